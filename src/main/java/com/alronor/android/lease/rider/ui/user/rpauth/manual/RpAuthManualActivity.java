/*
 * Collects a rider's identity details for manual review (name, ID number, region, ethnicity, sex,
 * birthday, phone with an SMS code, and three ID photos) and submits them. Each picker writes into
 * the activity's fields and then calls refreshDisplay, which redraws the form from that state. A
 * photo goes from the image picker through Luban compression to uploadFile, and the returned URI
 * lands in the slot chosen by the request code. The region tree is fetched once in init and
 * flattened into the parallel name lists the three-level picker needs. Submitting runs
 * validateForm first, which copies typed text into the fields submitForm reads; on success the
 * cached user is updated and the result page opens.
 */
package com.alronor.android.lease.rider.ui.user.rpauth.manual;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.company.android.base.core.util.AndroidUtils;
import com.company.android.base.core.util.ToastUtils;
import com.company.android.base.utility.DateUtils;
import com.company.android.base.utility.WidgetUtils;
import com.company.android.component.widget.segment.SegmentItem;
import com.company.android.component.widget.titlebar.TitleBar;
import com.company.android.library.http.bean.BaseData;
import com.company.android.library.http.bean.BaseResp;
import com.company.android.library.imageloader.GlideApp;
import com.company.android.library.util.security.SecurityUtils;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;
import com.alronor.android.lease.rider.http.bean.BaseInfo;
import com.alronor.android.lease.rider.http.services.apicode.request.SendRpAuthManualVCodeReq;
import com.alronor.android.lease.rider.http.services.apicode.request.SubmitRpAuthManualReq;
import com.alronor.android.lease.rider.http.services.lease.response.UploadFileResp;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;
import com.alronor.android.lease.rider.model.Region;
import com.alronor.android.lease.rider.model.User;
import com.alronor.android.lease.rider.util.SPUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Registered with ARouter under this path, so other screens open it by route string rather than by
 * class.
 */
@Route(path = "/ui/user/rpAuthManual", name = "个人信息")
public class RpAuthManualActivity extends AppBaseActivity {

    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.si_name)
    public SegmentItem siName;
    @BindView(R.id.si_id_card_no)
    public SegmentItem siIdCardNo;
    @BindView(R.id.si_area)
    public SegmentItem siArea;
    @BindView(R.id.si_nation)
    public SegmentItem siNation;
    @BindView(R.id.si_sex)
    public SegmentItem siSex;
    @BindView(R.id.si_birthday)
    public SegmentItem siBirthday;
    @BindView(R.id.si_phone)
    public SegmentItem siPhone;
    @BindView(R.id.si_vcode)
    public SegmentItem siVcode;
    @BindView(R.id.iv_id_card_front)
    public ImageView ivIdCardFront;
    @BindView(R.id.iv_id_card_back)
    public ImageView ivIdCardBack;
    @BindView(R.id.iv_id_card_people)
    public ImageView ivIdCardPeople;
    @BindView(R.id.btn_send_vcode)
    public Button btnSendVcode;
    @BindView(R.id.btn_submit)
    public Button btnSubmit;

    /**
     * Subscription of the running resend countdown, kept so that starting a new countdown can
     * dispose of the old one.
     */
    public Disposable countdownDisposable;

    /**
     * Raw three-level tree from getRegionTree. showAreaPicker indexes it by the picker's option
     * positions, so its order must match provinceNames, cityNames and areaNames.
     */
    public List<Region<Region<Region>>> regions = new ArrayList<>();
    /**
     * Holds index i as the name of province i; cityNames.get(i) and areaNames.get(i) hold the
     * matching lower levels.
     */
    public List<String> provinceNames = new ArrayList<>();
    public List<List<String>> cityNames = new ArrayList<>();
    /**
     * Holds areaNames.get(i).get(j) as the area names of city j in province i; "-" placeholders
     * keep every level non-empty.
     */
    public List<List<List<String>>> areaNames = new ArrayList<>();

    /**
     * Province, city and area names joined with no separator. It is shown in siArea and is not
     * sent to the server.
     */
    public String areaText;
    /**
     * A value of 0 means not chosen; showAreaPicker resets all three ids to 0 before filling them
     * from a new pick.
     */
    public long provinceId;
    public long cityId;
    public long areaId;

    /**
     * Defaults to the first nationNames entry, so the form starts with a valid value that
     * refreshDisplay shows at once.
     */
    public String nation = "汉族";
    /**
     * 1 means 男 and 2 means 女, matching picker index + 1; refreshDisplay and validateForm treat 0
     * as unset.
     */
    public int sex = 1;
    /**
     * Epoch seconds, not milliseconds; 0 means unset.
     */
    public long birthday;

    /**
     * These four are copied from the text inputs only when validatePhone or validateForm runs, so
     * they can be stale until then.
     */
    public String phone;
    public String verificationCode;
    public String name;
    public String idCardNo;

    /**
     * Server URIs from uploadImage, null until an upload succeeds. refreshDisplay also uses them
     * as the Glide image sources.
     */
    public String idCardFrontUrl;
    public String idCardBackUrl;
    public String idCardPeopleUrl;

    /**
     * Array order defines the picker index-to-value mapping in showNationPicker; inserting or
     * reordering entries changes which value a given index selects.
     */
    public static final String[] nationNames = {
        "汉族",
        "蒙古族",
        "回族",
        "藏族",
        "维吾尔族",
        "苗族",
        "彝族",
        "壮族",
        "布依族",
        "朝鲜族",
        "满族",
        "侗族",
        "瑶族",
        "白族",
        "土家族",
        "哈尼族",
        "哈萨克族",
        "傣族",
        "黎族",
        "僳僳族",
        "佤族",
        "畲族",
        "高山族",
        "拉祜族",
        "水族",
        "东乡族",
        "纳西族",
        "景颇族",
        "柯尔克孜族",
        "土族",
        "达斡尔族",
        "仫佬族",
        "羌族",
        "布朗族",
        "撒拉族",
        "毛南族",
        "仡佬族",
        "锡伯族",
        "阿昌族",
        "普米族",
        "塔吉克族",
        "怒族",
        "乌孜别克族",
        "俄罗斯族",
        "鄂温克族",
        "德昂族",
        "保安族",
        "裕固族",
        "京族",
        "塔塔尔族",
        "独龙族",
        "鄂伦春族",
        "赫哲族",
        "门巴族",
        "珞巴族",
        "基诺族"
    };

    public static String[] getNations() {
        return nationNames;
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_rp_auth_manual_activity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setupInputLimits();
        refreshDisplay();
        loadRegions();
    }

    @Override
    public void onBackPressed() {
        new XPopup.Builder(context)
            .asConfirm(
                "提示",
                "请确认是否放弃人工审核，您已填写的内容将不做保存",
                "取消",
                "确认",
                new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }
                },
                null,
                false
            ).show();
    }

    @OnClick({R.id.left_tv, R.id.si_area, R.id.si_nation, R.id.si_sex, R.id.si_birthday, R.id.btn_send_vcode, R.id.iv_id_card_front, R.id.iv_id_card_back, R.id.iv_id_card_people, R.id.btn_submit})
    public void onViewClicked(View vi) {
        AndroidUtils.hideKeyboard(titleBar);
        switch (vi.getId()) {
            case R.id.left_tv: {
                onBackPressed();
                break;
            }
            case R.id.si_area: {
                showAreaPicker();
                break;
            }
            case R.id.si_nation: {
                showNationPicker();
                break;
            }
            case R.id.si_sex: {
                showSexPicker();
                break;
            }
            case R.id.si_birthday: {
                showBirthdayPicker();
                break;
            }
            case R.id.btn_send_vcode: {
                if (validatePhone()) {
                    sendVcode();
                }
                break;
            }
            case R.id.iv_id_card_front: {
                // The request codes 20001, 20002 and 20003 name the front, back and handheld photo
                // slots. onActivityResult and uploadImage check the same numbers, so all three
                // places must stay in sync.
                openImagePicker(20001);
                break;
            }
            case R.id.iv_id_card_back: {
                openImagePicker(20002);
                break;
            }
            case R.id.iv_id_card_people: {
                openImagePicker(20003);
                break;
            }
            case R.id.btn_submit: {
                if (validateForm()) {
                    submitForm();
                }
                break;
            }
            default:
                break;
        }
    }

    public final void showAreaPicker() {
        // Maps the chosen indices back into the regions tree. Example: options (2, 0, 3) give
        // provinceId = regions[2].id, cityId = its child 0's id and areaId = that city's child 3's
        // id, and areaText joins the three names. A city with no areas leaves areaId at 0 and
        // appends nothing for the "-" column.
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (regions != null) {
                    // The reset stops a shallower pick from keeping a deeper id from an earlier
                    // selection.
                    provinceId = 0;
                    cityId = 0;
                    areaId = 0;
                    StringBuilder strBuilder = new StringBuilder();
                    if (regions.size() > 0) {
                        Region province = regions.get(options1);
                        provinceId = province.getId();
                        strBuilder.append(province.getName());
                        if (regions.get(options1).getChildren() != null && regions.get(options1).getChildren().size() > 0) {
                            Region city = regions.get(options1).getChildren().get(options2);
                            cityId = city.getId();
                            strBuilder.append(city.getName());
                            if (regions.get(options1).getChildren().get(options2).getChildren() != null
                                    && regions.get(options1).getChildren().get(options2).getChildren().size() > 0) {
                                Region area = regions.get(options1).getChildren().get(options2).getChildren().get(options3);
                                areaId = area.getId();
                                strBuilder.append(area.getName());
                            }
                        }
                    }
                    areaText = strBuilder.toString();
                }
                refreshDisplay();
            }
        }).build();
        pickerView.setTitleText("地区");
        // Picker data is set only once regions have loaded; before that the picker opens with no
        // options.
        if (provinceNames.size() > 0 && cityNames.size() > 0 && areaNames.size() > 0) {
            pickerView.setPicker(provinceNames, cityNames, areaNames);
        }
        pickerView.show();
    }

    public final void showNationPicker() {
        OptionsPickerView nationPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes the same array that setPicker received, so the index maps
                // directly to the chosen name.
                nation = getNations()[options1];
                refreshDisplay();
            }
        }).build();
        nationPickerView.setPicker(Arrays.asList(nationNames));
        nationPickerView.setTitleText("民族");
        nationPickerView.show();
    }

    public final void showSexPicker() {
        OptionsPickerView sexPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Index 0 becomes 1 (男) and index 1 becomes 2 (女), the values refreshDisplay
                // decodes.
                sex = options1 + 1;
                refreshDisplay();
            }
        }).build();
        sexPickerView.setTitleText("性别");
        sexPickerView.setPicker(Arrays.asList("男", "女"));
        sexPickerView.show();
    }

    public final void showBirthdayPicker() {
        // The range runs from 1950-01-01 up to endDate, which keeps the current time, so future
        // dates cannot be picked; the picker opens on 1990-01-01.
        Calendar selectedDate = (Calendar) Calendar.getInstance().clone();
        Calendar startDate = (Calendar) Calendar.getInstance().clone();
        Calendar endDate = (Calendar) Calendar.getInstance().clone();
        // 设置默认选中位置
        selectedDate.set(1990, 0, 1, 0, 0, 0);
        // 设置最小日期
        startDate.set(1950, 0, 1, 0, 0, 0);

        TimePickerBuilder birthdayPickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Integer division drops the milliseconds, e.g. 1234567890123 ms becomes
                // 1234567890 s, the unit DateUtils.formatSeconds and the request expect.
                birthday = (date.getTime() / 1000);
                refreshDisplay();
            }
        });
        // Only the year, month and day columns are shown; the last three labels belong to the
        // hidden time columns.
        birthdayPickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
        birthdayPickerBuilder.setTitleText("出生日期");
        birthdayPickerBuilder.setDate(selectedDate);
        birthdayPickerBuilder.setRangDate(startDate, endDate);
        birthdayPickerBuilder.setLabel("年", "月", "日", "时", "分", "秒");
        TimePickerView birthdayPickerView = birthdayPickerBuilder.build();
        birthdayPickerView.show();
    }

    public final void openImagePicker(int requestCode) {
        // Single-select and no-crop are set on the instance returned by getInstance, then
        // ImageGridActivity opens. The request code comes back in onActivityResult to identify the
        // slot.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);
        Intent intent = new Intent(RpAuthManualActivity.this, ImageGridActivity.class);
        startActivityForResult(intent, requestCode);
    }

    @SuppressLint("CheckResult")
    public final void startCountdown() {
        Observable
            .interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .take(61)
            .map(v -> 60 - v)
            .doOnSubscribe(disposable -> {
                // Any earlier countdown is disposed so two timers never write the button label.
                // addDisposable ties the new one to the activity's cleanup. The tag mirrors the
                // enabled state.
                if (countdownDisposable != null) {
                    countdownDisposable.dispose();
                }
                countdownDisposable = disposable;
                addDisposable(disposable);
                btnSendVcode.setTag(false);
                btnSendVcode.setEnabled(false);
            })
            .doOnComplete(() -> {
                // View updates are wrapped in try/catch; a failing tick disposes the countdown
                // instead of throwing.
                try {
                    btnSendVcode.setTag(true);
                    btnSendVcode.setEnabled(true);
                    btnSendVcode.setText(R.string.resend);
                } catch (Exception e) {
                }
            })
            .subscribe(countdown -> {
                try {
                    btnSendVcode.setText(String.format(Locale.getDefault(), "发送验证码(%ds)", countdown));
                } catch (Exception e) {
                    countdownDisposable.dispose();
                }
            });
    }

    public final void setupInputLimits() {
        // The limits line up with validation: 18 is the upper end of the 15–18 ID range checked in
        // validateForm, and 11 is the exact phone length validatePhone requires.
        WidgetUtils.setMaxLength(siName.getRightEditText(), 10);
        WidgetUtils.setMaxLength(siIdCardNo.getRightEditText(), 18);
        WidgetUtils.setMaxLength(siPhone.getRightEditText(), 11);
        WidgetUtils.setMaxLength(siVcode.getRightEditText(), 8);
        String digitsStr = getResources().getString(R.string.digits_number_letter);
        siName.getRightEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        siIdCardNo.getRightEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        siPhone.getRightEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        siVcode.getRightEditText().setInputType(InputType.TYPE_CLASS_TEXT);
    }

    public final void refreshDisplay() {
        // Text is updated only for values that are set, so unset rows keep their layout defaults;
        // the method is safe to call after any single change.
        if (StringUtils.isNotEmpty(areaText)) {
            siArea.setRightText(areaText);
        }
        if (StringUtils.isNotEmpty(nation)) {
            siNation.setRightText(nation);
        }
        if (sex > 0) {
            siSex.setRightText(sex == 1 ? "男" : "女");
        }
        if (birthday > 0) {
            siBirthday.setRightText(DateUtils.formatSeconds(birthday, "yyyy年MM月dd日"));
        }
        // When the URL is null, Glide shows the placeholder drawable, so each slot shows its
        // sample image until its upload succeeds.
        GlideApp.with(context).load(idCardFrontUrl).placeholder(R.drawable.user_rp_auth_ic_id_card_front).fitCenter().into(ivIdCardFront);
        GlideApp.with(context).load(idCardBackUrl).placeholder(R.drawable.user_rp_auth_ic_id_card_back).fitCenter().into(ivIdCardBack);
        GlideApp.with(context).load(idCardPeopleUrl).placeholder(R.drawable.user_rp_auth_ic_id_card_people).fitCenter().into(ivIdCardPeople);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results for the three photo request codes are handled; other codes and
        // cancellations fall through to the superclass alone.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && (requestCode == 20001 || requestCode == 20002 || requestCode == 20003)) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images != null && images.size() > 0) {
                String path = images.get(0).path;
                // Only the first selected image is used. Luban skips compressing files under 500
                // KB and writes output to the external cache directory. The request code is passed
                // on as the upload type.
                Luban.with(context).load(path).ignoreBy(500).setTargetDir(context.getExternalCacheDir().getAbsolutePath())
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            uploadImage(file, requestCode);
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.show(e.getMessage());
                        }
                    }).launch();
            }
        }
    }

    public final void loadRegions() {
        // Network work runs on the io scheduler and callbacks on the main thread; addDisposable
        // ties the request to the activity.
        apiCodeService.getRegionTree(new BaseInfo()).subscribeOn(Schedulers.io()).doOnSubscribe(this::addDisposable).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ApiSubscriber<BaseResp<BaseData<List<Region<Region<Region>>>>>>(context) {
                @Override
                public void onNext(BaseResp<BaseData<List<Region<Region<Region>>>>> response) {
                    List<Region<Region<Region>>> _regions = response.getContent().getData();
                    regions.clear();
                    if (_regions != null) {
                        regions.addAll(_regions);
                    }
                    if (regions != null) {
                        // Flattens the tree for the picker. Example: a province whose city A has
                        // areas x and y and whose city B has none adds cityNames [A, B] and
                        // areaNames [[x, y], ["-"]]; a province with no cities adds ["-"] and
                        // [["-"]]. Every level stays indexable by the picker.
                        for (Region province : regions) {
                            List<String> _cityNames = new ArrayList<>();
                            List<List<String>> _areaNames = new ArrayList<>();
                            if (province.getChildren() != null) {
                                for (Region city : (List<Region>) province.getChildren()) {
                                    List<String> __areaNames = new ArrayList<>();
                                    if (city.getChildren() != null) {
                                        for (Region area : (List<Region>) city.getChildren()) {
                                            __areaNames.add(area.getName());
                                        }
                                    }
                                    _cityNames.add(city.getName());
                                    if (__areaNames.isEmpty()) {
                                        __areaNames = Arrays.asList("-");
                                    }
                                    _areaNames.add(__areaNames);
                                }
                            }
                            provinceNames.add(province.getName());
                            cityNames.add(_cityNames.isEmpty() ? Collections.singletonList("-") : _cityNames);
                            areaNames.add(_areaNames.isEmpty() ? Collections.singletonList(Collections.singletonList("-")) : _areaNames);
                        }
                    }
                }
            });
    }

    public final boolean validateForm() {
        // Checks run in a fixed order and return false at the first failure, so the user sees one
        // toast at a time. The method also stores name, idCardNo, phone and verificationCode,
        // which submitForm sends; it must therefore run before submitForm.
        name = siName.getRightEditText().getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            ToastUtils.show("请输入姓名");
            return false;
        }

        idCardNo = siIdCardNo.getRightEditText().getText().toString().trim();
        if (StringUtils.isEmpty(idCardNo)) {
            ToastUtils.show("请输入身份证号");
            return false;
        }
        // Only the length is checked: 15 and 18 characters pass, while 14 and 19 fail.
        if (idCardNo.length() < 15 || idCardNo.length() > 18) {
            ToastUtils.show("请输入正确的身份证号码");
            return false;
        }

        if (provinceId == 0 && cityId == 0 && areaId == 0) {
            ToastUtils.show("请选择省/请选择市/请选择区");
            return false;
        }

        if (StringUtils.isEmpty(nation)) {
            ToastUtils.show("请选择民族");
            return false;
        }

        if (sex == 0) {
            ToastUtils.show("请选择性别");
            return false;
        }

        if (birthday == 0) {
            ToastUtils.show("请选择出生日期");
            return false;
        }

        if (!validatePhone()) {
            return false;
        }

        verificationCode = siVcode.getRightEditText().getText().toString().trim();
        if (StringUtils.isEmpty(verificationCode)) {
            ToastUtils.show("请输入验证码");
            return false;
        }

        if (StringUtils.isEmpty(idCardFrontUrl)) {
            ToastUtils.show("请上传身份证人像面");
            return false;
        }

        if (StringUtils.isEmpty(idCardBackUrl)) {
            ToastUtils.show("请上传身份证国徽面");
            return false;
        }

        if (StringUtils.isEmpty(idCardPeopleUrl)) {
            ToastUtils.show("请上传手持证件照");
            return false;
        }

        return true;
    }

    public final boolean validatePhone() {
        // Also stores the trimmed phone that sendVcode signs and sends. Only the exact length of
        // 11 is checked here; the phone input type limits what can be typed.
        phone = siPhone.getRightEditText().getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
            return false;
        }
        if (phone.length() != 11) {
            ToastUtils.show("请输入正确手机号");
            return false;
        }
        return true;
    }

    public final void sendVcode() {
        SendRpAuthManualVCodeReq vcodeReq = new SendRpAuthManualVCodeReq();
        vcodeReq.setPhone(phone);

        // One seconds-based timestamp goes into both the request and the signed string, so the two
        // always match.
        long timestamp = System.currentTimeMillis() / 1000;
        vcodeReq.setTimestamp(timestamp);
        // The signature is the MD5 of the phone, the timestamp and a fixed string, concatenated in
        // that order.
        String sign = SecurityUtils.md5(phone + timestamp + "API_SECRET_PLACEHOLDER");
        vcodeReq.setSign(sign);

        apiCodeService.sendRpAuthManualVCode(vcodeReq).subscribeOn(Schedulers.io()).doOnSubscribe(this::addDisposable).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ApiSubscriber<BaseResp>(context) {
                @Override
                public void onNext(BaseResp response) {
                    ToastUtils.show("验证码已发送");
                    // The countdown starts only after the server accepts the request, so a failed
                    // send leaves the button enabled for another try.
                    startCountdown();
                }
            });
    }

    public final void uploadImage(File file, int type) {
        // The compressed file is sent as a raw octet-stream body with no file name or slot
        // information; the slot is chosen locally from type once the response arrives.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);

        apiService.uploadFile(requestBody).subscribeOn(Schedulers.io()).doOnSubscribe(this::addDisposable).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ApiSubscriber<BaseResp<BaseData<UploadFileResp>>>(context) {
                @Override
                public void onNext(BaseResp<BaseData<UploadFileResp>> response) {
                    UploadFileResp fileResp = response.getContent().getData();
                    String fileURI = fileResp.getFileURI();
                    // An unknown type stores nothing, but the display is still refreshed.
                    switch (type) {
                        case 20001: {
                            idCardFrontUrl = fileURI;
                            break;
                        }
                        case 20002: {
                            idCardBackUrl = fileURI;
                            break;
                        }
                        case 20003: {
                            idCardPeopleUrl = fileURI;
                            break;
                        }
                        default:
                            break;
                    }
                    refreshDisplay();
                }

                @Override
                public boolean shouldSuppressError(Exception e) {
                    return super.shouldSuppressError(e);
                }

                @Override
                public boolean isRetryable() {
                    return true;
                }
            });
    }

    public final void submitForm() {
        // Every value comes from fields filled by validateForm and the pickers; nothing is read
        // from the views here.
        SubmitRpAuthManualReq submitReq = new SubmitRpAuthManualReq();
        submitReq.setName(name);
        submitReq.setIdCardNo(idCardNo);
        submitReq.setProvinceId(provinceId);
        submitReq.setCityId(cityId);
        submitReq.setAreaId(areaId);
        submitReq.setNation(nation);
        submitReq.setSex(sex);
        submitReq.setBirthday(birthday);
        submitReq.setPhone(phone);
        submitReq.setVerificationCode(verificationCode);
        submitReq.setIdCardFrontUrl(idCardFrontUrl);
        submitReq.setIdCardBackUrl(idCardBackUrl);
        submitReq.setIdCardPeopleUrl(idCardPeopleUrl);

        apiCodeService.submitRpAuthManual(submitReq).subscribeOn(Schedulers.io()).doOnSubscribe(this::addDisposable).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ApiSubscriber<BaseResp>(context) {
                @Override
                public void onNext(BaseResp response) {
                    // The locally stored user gets the new authentication value and is written
                    // back through SPUtils before the result page opens.
                    User user = SPUtils.getUser();
                    user.setIsAuthentication(3);
                    SPUtils.setUser(user);
                    openResultPage();
                }

                @Override
                public boolean isRetryable() {
                    return true;
                }
            });
    }

    public final void openResultPage() {
        // Opens the result route with action type 2, then finishes so that back from the result
        // page does not return to the filled form.
        ARouter.getInstance()
            .build("/ui/user/rpAuthResult")
            .withInt("EXTRA_ACTION_TYPE", 2)
            .navigation(context);
        finish();
    }
}
