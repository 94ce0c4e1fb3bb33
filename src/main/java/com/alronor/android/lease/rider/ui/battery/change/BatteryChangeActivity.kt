/*
 * Runs the battery replacement screen for a service order, taking the order, store device and old
 * battery from the launching intent. A new battery code is typed or scanned and then sent to the
 * server by checkBattery. A passing check stores the new battery's id and number, then leads
 * through loadConfirmInfo and showConfirmDialog to submitBatteryChange. showResult then shows a
 * result panel and counts down three seconds before closing. Each step reads the id fields set by
 * earlier steps, and every Rx subscription is handed to addDisposable as it subscribes.
 */
package com.alronor.android.lease.rider.ui.battery.change

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.company.android.base.core.mvp.BasePresenter
import com.company.android.component.widget.action_edittext.ActionEditText
import com.company.android.component.widget.titlebar.TitleBar
import com.company.android.library.http.bean.BaseData
import com.company.android.library.http.bean.BaseResp
import com.company.android.library.util.SpannableUtils
import com.alronor.android.lease.rider.R
import com.alronor.android.lease.rider.base.AppBaseActivity
import com.alronor.android.lease.rider.http.services.apicode.request.CheckBatteryChangeReq
import com.alronor.android.lease.rider.http.services.apicode.request.GetBatteryChangeConfirmInfoReq
import com.alronor.android.lease.rider.http.services.apicode.request.SubmitBatteryChangeReq
import com.alronor.android.lease.rider.http.services.apicode.response.CheckBatteryChangeResp
import com.alronor.android.lease.rider.http.services.apicode.response.GetBatteryChangeConfirmInfoResp
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber
import com.alronor.android.lease.rider.ui.main.ScanQrCodeActivity
import com.alronor.android.lease.rider.util.StringUtil
import com.jakewharton.rxbinding2.widget.RxTextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.interfaces.XPopupCallback
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 电池更换 首页
 */
@Route(
    path = "/ui/battery/change",
    name = "电池更换"
)
/**
 * Implements View.OnClickListener so bindClickListeners can pass this for all three buttons, and
 * onClick tells them apart by view id.
 */
class BatteryChangeActivity<P : BasePresenter> : AppBaseActivity<P>(), View.OnClickListener {

    /**
     * These ids hold 0 and the numbers hold an empty string until readIntentExtras or a passing
     * check sets them.
     */
    var serviceOrderId: Long = 0        // 工单ID
    var storeInsId: Long = 0            // 设备ID
    var oldDeviceId: Long = 0           // 老电池ID
    var oldBatteryNumber: String = ""   // 老电池编号
    /**
     * Stays 0 until checkBattery gets resultType 0, and submitBatteryChange sends whatever value
     * it holds.
     */
    var newDeviceId: Long = 0           // 新电池ID
    var newBatteryNumber: String = ""   // 新电池编号
    /**
     * Set from addLeftIcon's return value, then switched between the default, ok and error
     * drawables to show the latest check result.
     */
    var editIconView: AppCompatImageView? = null // 更换电池输入框左侧图标

    override fun getLayoutId(): Int {
        return R.layout.battery_change_activity
    }

    /**
     * Extras must be read before initViews, because initViews displays oldBatteryNumber.
     */
    override fun initialize(savedInstanceState: Bundle?) {
        readIntentExtras()
        initViews()
        bindClickListeners()
        observeButtonEnabled()
    }

    /**
     * 读取intent数据
     */
    private fun readIntentExtras() {
        // A missing extra gives 0 for the ids and an empty string for the old battery number.
        serviceOrderId = intent.getLongExtra(EXTRA_SERVICE_ORDER_ID, 0)
        storeInsId = intent.getLongExtra(EXTRA_STORE_INS_ID, 0)
        oldDeviceId = intent.getLongExtra(EXTRA_BATTERY_ID, 0)
        oldBatteryNumber = intent.getStringExtra(EXTRA_BATTERY_NUMBER) ?: ""
    }

    /**
     * 初始化当前页面view
     */
    private fun initViews() {
        //填充旧电池电池编号
        findViewById<TextView>(R.id.tv_old_battery).text = oldBatteryNumber

        // 增加edit左边的校验icon
        val leftIcon: Drawable? =
            AppCompatResources.getDrawable(this, R.drawable.battery_change_ic_edit_default)
        val paddingLeft: Int =
            resources.getDimensionPixelOffset(R.dimen.dp_30)
        // Keeps the left icon view so checkBattery and showResult can later swap its image.
        editIconView = findViewById<ActionEditText>(R.id.aet_new_battery).addLeftIcon(
            leftIcon, paddingLeft,
            null
        )

        // 增加edit右边的扫码icon
        val rightIcon: Drawable? =
            AppCompatResources.getDrawable(this, R.drawable.app_input_ic_scan_grey)
        val paddingRight =
            resources.getDimensionPixelOffset(R.dimen.dp_36)
        // The scan icon on the right of the same input opens the scanner instead of checking the
        // text.
        findViewById<ActionEditText>(R.id.aet_new_battery).addRightIcon(
            rightIcon, paddingRight,
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    navigateToScanner()
                }
            }
        )

        // The result panel stays hidden until showResult makes it visible.
        findViewById<LinearLayout>(R.id.battery_change_layout_result).visibility = View.GONE
    }

    /**
     * 为当前页面view绑定click事件
     */
    private fun bindClickListeners() {
        // 返回按钮
        findViewById<TitleBar>(R.id.title_bar).getLeftTv()
            .setOnClickListener(this)
        // 提交
        findViewById<Button>(R.id.btn_submit)
            .setOnClickListener(this)
        // 返回我的设备
        findViewById<Button>(R.id.btn_go_back_devices)
            .setOnClickListener(this)
    }

    /**
     * 启动扫码Activity界面
     */
    private fun navigateToScanner() {
        // Starts the scanner with REQUEST_CODE_SCAN_BATTERY_QR_CODE, and its answer comes back
        // through onActivityResult.
        ARouter.getInstance().build("/ui/main/scanQRCode").navigation(
            mContext,
            REQUEST_CODE_SCAN_BATTERY_QR_CODE
        )
    }

    /**
     * 当扫码完成以后读取扫码结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful scan with data is handled, so a cancelled scan leaves the field and
        // icon unchanged.
        if (requestCode == REQUEST_CODE_SCAN_BATTERY_QR_CODE && resultCode == RESULT_OK && data != null) {
            // 填充设备编号
            val url = ScanQrCodeActivity.getScanResult(data)
            // The field shows the id pulled out of the scanned URL, or nothing if none is found,
            // but checkBattery is given the whole URL.
            findViewById<ActionEditText>(R.id.aet_new_battery).editText.setText(
                StringUtil.getIdFromUrl(url) ?: ""
            )
            // 查询设备编号
            checkBattery(url, true)
        }
    }

    override fun onBackPressed() {
        finishPage()
    }

    private fun finishPage() {
        finish()
    }

    /**
     * 校验扫描电池的结果
     */
    private fun checkBattery(code: String?, isOnlyCheckScanCode: Boolean) {
        // type is 2 for a scanned code and 1 for a typed one. For example, a scan result sends
        // type 2, while the submit button sends type 1 with the field's text.
        val req = CheckBatteryChangeReq().apply {
            batteryQRCode = code
            this.storeInsId = this@BatteryChangeActivity.storeInsId
            type = if (isOnlyCheckScanCode) 2 else 1
        }

        // The request runs on the io scheduler and its result is handled on the main thread, where
        // the views are touched.
        apiCodeService.checkBatteryChange(req)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                addDisposable(it)
            }
            .observeOn(AndroidSchedulers.mainThread()) // main thread
            .subscribe(object : ApiSubscriber<BaseResp<BaseData<CheckBatteryChangeResp>>>(
                mContext
            ) {
                override fun onNext(t: BaseResp<BaseData<CheckBatteryChangeResp>>) {
                    // Only resultType 0 counts as a pass, and any other value is treated as a
                    // failure that shows the server's errorMessage.
                    val resp = t!!.content.data
                    val resultType = resp.resultType
                    val resultMsg = resp.errorMessage
                    val batteryId = resp.batteryId
                    val batteryNumber = resp.batterySn

                    if (resultType == 0) {
                        // 电池校验 通过
                        newDeviceId = batteryId
                        // The field is overwritten with the server's batterySn, so after a pass it
                        // shows the server's number rather than what was typed or scanned.
                        newBatteryNumber = batteryNumber
                        findViewById<ActionEditText>(R.id.aet_new_battery).editText.setText(
                            newBatteryNumber
                        )
                        editIconView?.setImageResource(R.drawable.battery_change_ic_edit_ok)
                        // 校验成功，获取确认信息
                        loadConfirmInfo()
                    } else {
                        // 电池校验 不通过
                        editIconView?.setImageResource(R.drawable.battery_change_ic_edit_error)
                        // A null error message becomes an empty tip rather than skipping the
                        // popup.
                        showErrorTips(resultMsg ?: "")
                    }
                }

                override fun isRetryable(): Boolean {
                    return true
                }
            })
    }

    /**
     * 校验错误tips
     */
    private fun showErrorTips(resultMsg: CharSequence?) {
        // The tip popup is made as wide as the input so it lines up under it.
        val errorTipsPopupView = ErrorTipsPopupView(mContext)
        errorTipsPopupView.setTipsText(resultMsg ?: "")
        errorTipsPopupView.setPopupWidth(findViewById<ViewGroup>(R.id.aet_new_battery).width)
        // Anchored below the input with moveUpToKeyboard(false), so the tip stays under the field
        // while the keyboard is open.
        XPopup.Builder(mContext)
            .atView(findViewById<ActionEditText>(R.id.aet_new_battery))
            .moveUpToKeyboard(false)
            .popupPosition(PopupPosition.Bottom)
            .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
            .asCustom(errorTipsPopupView)
            .show()
    }

    /**
     * 获取电池更换的'确认信息'
     */
    private fun loadConfirmInfo() {
        val getBatteryChangeConfirmInfoReq =
            GetBatteryChangeConfirmInfoReq()
        // Only the service order id is sent, and the old and new battery numbers are added locally
        // in showConfirmDialog.
        getBatteryChangeConfirmInfoReq.serviceOrderId = serviceOrderId

        apiCodeService.getBatteryChangeConfirmInfo(getBatteryChangeConfirmInfoReq)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                addDisposable(it)
            }
            .observeOn(AndroidSchedulers.mainThread()) // main thread
            .subscribe(object : ApiSubscriber<BaseResp<BaseData<GetBatteryChangeConfirmInfoResp>>>(
                mContext
            ) {
                override fun onNext(t: BaseResp<BaseData<GetBatteryChangeConfirmInfoResp>>) {
                    // content is read with a safe call, so resp may be null and is passed on as
                    // is.
                    val resp = t!!.content?.data
                    // 增加老的和新的设备编号信息
                    showConfirmDialog(resp)
                }

                override fun isRetryable(): Boolean {
                    return true
                }
            })
    }

    /**
     * 显示确认弹窗
     */
    private fun showConfirmDialog(resp: GetBatteryChangeConfirmInfoResp?) {
        // The response's device numbers are replaced with the locally held ones. When resp is null
        // nothing is set and the dialog receives null.
        resp?.oldDeviceSn = this@BatteryChangeActivity.oldBatteryNumber
        resp?.newDeviceSn = this@BatteryChangeActivity.newBatteryNumber
        val dialog =
            BatteryChangeConfirmDialog(
                mContext
            )
        dialog.listener = object :
            BatteryChangeConfirmDialog.OnEventListener {
            override fun onCancel(view: BasePopupView) {
                view.dismiss()
            }

            // The submit request starts before the dialog closes, and the dialog is dismissed
            // whatever the request's outcome.
            override fun onConfirm(view: BasePopupView) {
                submitBatteryChange()
                view.dismiss()
            }
        }
        XPopup.Builder(mContext)
            .setPopupCallback(object : XPopupCallback {
                override fun onCreated() {
                    // The dialog is filled only once XPopup reports it created, not right after
                    // construction.
                    dialog.setupInfos(resp)
                }

                override fun beforeShow() {}
                override fun onShow() {}
                override fun onDismiss() {}
                override fun onBackPressed(): Boolean {
                    return false
                }
            })
            .asCustom(dialog)
            .show()
    }

    /**
     * 提交电池更换，并跳转到‘成功’或者‘失败’页面
     */
    private fun submitBatteryChange() {
        val submitBatteryChangeReq =
            SubmitBatteryChangeReq()
        // The request's id field carries the service order id.
        submitBatteryChangeReq.id = serviceOrderId
        submitBatteryChangeReq.storeInsId = storeInsId

        submitBatteryChangeReq.oldDeviceId = oldDeviceId
        // oldDeviceId comes from the intent and newDeviceId from the last passing check.
        submitBatteryChangeReq.newDeviceId = newDeviceId

        apiCodeService.submitBatteryChange(submitBatteryChangeReq)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { addDisposable(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<BaseResp<Void>>(mContext) {
                override fun onNext(t: BaseResp<Void>) {
                    showResult(true)
                }

                // A failed submit shows the failure panel with the exception's message. Because
                // that message is passed explicitly, a null message overrides the default text.
                override fun shouldSuppressError(rte: Exception?): Boolean {
                    showResult(false, rte?.message)
                    return true
                }

                override fun isRetryable(): Boolean {
                    return true
                }
            })
    }

    /**
     * 电池更换结果展示页面
     */
    @SuppressLint("CheckResult")
    private fun showResult(isSuccess: Boolean, msg: String? = "电池更换失败") {
        // The input icon is set to the ok drawable for both success and failure.
        editIconView?.setImageResource(R.drawable.battery_change_ic_edit_ok)
        findViewById<LinearLayout>(R.id.battery_change_layout_result).visibility = View.VISIBLE
        // Hiding the title bar's back control leaves the countdown, the go-back button or the
        // system back key as ways out.
        findViewById<TitleBar>(R.id.title_bar).getLeftTv().visibility = View.GONE


        // Picks the success or failure image for the result message.
        var drawable: Drawable?
        if (isSuccess) {
            //设置成功
            drawable = AppCompatResources.getDrawable(
                mContext,
                R.drawable.battery_change_result_ic_success
            )
        } else {
            //设置失败
            drawable = AppCompatResources.getDrawable(mContext, R.drawable.battery_change_result_ic_fail)
        }

        // setCompoundDrawables uses the drawable's existing bounds, so without setBounds the image
        // would not be drawn.
        if (drawable != null) {
            drawable.setBounds(
                0,
                0,
                drawable.intrinsicWidth,
                drawable.intrinsicHeight
            )
        }

        findViewById<TextView>(R.id.tv_result_msg).setCompoundDrawables(
            null,
            drawable,
            null,
            null
        )

        // interval emits 0, 1, 2, 3 at 0s, 1s, 2s and 3s, take(4) stops after those, and map turns
        // them into 3, 2, 1, 0.
        val second: Long = 3
        Observable.interval(0, 1, TimeUnit.SECONDS, Schedulers.io())
            .doOnSubscribe {
                addDisposable(it)
            }
            .take(second + 1)
            .map {
                (second - it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { current: Long ->

                if (mContext == null) {
                    return@subscribe
                }

                // Each tick rebuilds the whole text: the message, a newline, then a grey size-12
                // "Ns" countdown line.
                findViewById<TextView>(R.id.tv_result_msg).text =
                    if (isSuccess) "电池更换成功" else msg

                findViewById<TextView>(R.id.tv_result_msg).append("\n")
                findViewById<TextView>(R.id.tv_result_msg).append(
                    SpannableUtils.createColoredSpannable(
                        mContext, "${current}s" + "后自动返回我的设备页面",
                        Color.parseColor("#999999"),
                        12
                    )
                )

                // When the count reaches 0, about three seconds after the result appears, the page
                // closes.
                if (current == 0L) {
                    finishPage()
                }
            }
    }

    /**
     * Empty text shows a tip and blocks the check. The submit button is also disabled while the
     * field is empty.
     */
    private fun validateInput(): Boolean {
        val newBatteryEt =
            findViewById<ActionEditText>(R.id.aet_new_battery).editText
        if (newBatteryEt.text.toString().isEmpty()) {
            showErrorTips("请输入设备码/得威码/电池码")
            return false
        }
        return true
    }

    /**
     * left_tv is the id of the title bar's left view, which bindClickListeners registered.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.left_tv -> {
                // title left icon
                onBackPressed()
            }

            R.id.btn_submit -> {
                // 提交按钮
                if (validateInput()) {
                    // 输入有效，进行网络请求
                    val scanningBatteryCode =
                        findViewById<ActionEditText>(R.id.aet_new_battery).editText
                    // Typed codes go through the same checkBattery path as scans, but with type 1.
                    checkBattery(scanningBatteryCode.text.toString(), false)
                }
            }

            R.id.btn_go_back_devices -> {
                // 返回到我的设备页面
                finishPage()
            }
        }
    }


    /**
     * Keeps the submit button enabled only while the input has text.
     */
    @SuppressLint("CheckResult")
    private fun observeButtonEnabled() {
        // RxBinding's textChanges emits the current text on subscribe, so the button starts
        // disabled when the field is empty.
        RxTextView.textChanges(
            (findViewById<ActionEditText>(R.id.aet_new_battery)).editText
        )
            .doOnSubscribe {
                addDisposable(it)
            }
            .map { charSequence ->
                charSequence.isNotEmpty()
            }
            .subscribe(Consumer<Boolean> { enabled ->
                findViewById<Button>(R.id.btn_submit).isEnabled = enabled
            })
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise the scanner's result.
         */
        const val REQUEST_CODE_SCAN_BATTERY_QR_CODE = 10001
        /**
         * These keys are read by readIntentExtras, and a caller that omits one gets 0 or an empty
         * string.
         */
        const val EXTRA_BATTERY_NUMBER = "EXTRA_BATTERY_NUMBER"
        const val EXTRA_BATTERY_ID = "EXTRA_BATTERY_ID"
        const val EXTRA_STORE_INS_ID = "EXTRA_STORE_INS_ID"
        const val EXTRA_SERVICE_ORDER_ID = "EXTRA_SERVICE_ORDER_ID"
    }
}
