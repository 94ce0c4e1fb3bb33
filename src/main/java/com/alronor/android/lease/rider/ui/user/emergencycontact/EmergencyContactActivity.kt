/*
 * Shows and edits a single emergency contact, made of a name and a phone number. initData sets up
 * the two input fields and the click listeners, then fetches the stored contact and keeps it in
 * name and phone as a baseline. The phone can be typed in or picked from the device contacts after
 * the READ_CONTACTS permission is granted. A picked entry fills the fields only if its number
 * passes validatePhone. Save runs the same phone rules plus name checks before submitting, and
 * back navigation compares the fields with the baseline and asks for confirmation when they
 * differ.
 */
package com.alronor.android.lease.rider.ui.user.emergencycontact

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Html
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.company.android.base.core.mvp.BasePresenter
import com.company.android.base.utility.WidgetUtils
import com.company.android.component.widget.action_edittext.ActionEditText
import com.company.android.component.widget.titlebar.TitleBar
import com.company.android.library.http.bean.BaseData
import com.company.android.library.http.bean.BaseResp
import com.alronor.android.lease.rider.R
import com.alronor.android.lease.rider.base.AppBaseActivity
import com.alronor.android.lease.rider.http.bean.BaseInfo
import com.alronor.android.lease.rider.http.services.apicode.request.SubmitEmergencyContactReq
import com.alronor.android.lease.rider.http.services.apicode.response.GetEmergencyContactResp
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber
import com.alronor.android.lease.rider.util.SPUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * 紧急联系人 Activity
 */
@Route(name = "紧急联系人", path = "/ui/user/emergencyContact")
class EmergencyContactActivity<P : BasePresenter> : AppBaseActivity<P>(), View.OnClickListener {

    /**
     * Baseline values from the last successful load; onBackPressed compares the field text against
     * them to detect unsaved edits. Both stay empty until the load returns, so any non-empty input
     * counts as unsaved before then.
     */
    var name = ""
    var phone = ""

    companion object {
        /**
         * Spread into RxPermissions.request each time the picker is opened.
         */
        private val permissions = arrayOf(Manifest.permission.READ_CONTACTS)
    }

    override fun getLayoutId(): Int {
        return R.layout.user_emergency_contact_activity
    }

    /**
     * Missing content or fields become empty strings, so the baseline is never null. When the
     * response arrives it overwrites both fields, including anything typed before then.
     */
    private fun loadEmergencyContact() {
        apiCodeService.getEmergencyContact(BaseInfo()).subscribeOn(Schedulers.io())
            .doOnSubscribe {
                addDisposable(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<BaseResp<BaseData<GetEmergencyContactResp>>>(mContext) {
                override fun onNext(response: BaseResp<BaseData<GetEmergencyContactResp>>) {
                    name = response.getContent()?.data?.name ?: ""
                    phone = response.getContent()?.data?.phone ?: ""

                    val contactName = findViewById<ActionEditText>(R.id.aet_contact_name)
                    contactName.editText.setText(name)

                    val contactPhone = findViewById<ActionEditText>(R.id.aet_contact_phone)
                    contactPhone.editText.setText(phone)
                }

                override fun isRetryable(): Boolean {
                    return true
                }
            })
    }

    private fun setupPhoneField() {
        val contactPhone = findViewById<ActionEditText>(R.id.aet_contact_phone)
        contactPhone.addRightText("通讯录",
            14F,
            resources.getColor(R.color.textColorPrimary),
            resources.getDimensionPixelOffset(R.dimen.dp_50),
            View.OnClickListener {
                selectContact()
            })

        val drawable = resources.getDrawable(R.drawable.user_emergency_contact_ic_arrow_right)
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            contactPhone.addRightIcon(drawable,
                resources.getDimensionPixelOffset(R.dimen.dp_7),
                View.OnClickListener {
                    selectContact()
                })
        }
    }

    /**
     * The 11 and 20 limits match the length checks in validatePhone and validateForm.
     */
    private fun setupInputTypes() {
        val contactPhone = findViewById<ActionEditText>(R.id.aet_contact_phone)
        contactPhone.editText.setInputType(InputType.TYPE_CLASS_PHONE)
        WidgetUtils.setMaxLength(contactPhone.editText, 11)

        val contactName = findViewById<ActionEditText>(R.id.aet_contact_name)
        contactName.editText.setInputType(InputType.TYPE_CLASS_TEXT)
        WidgetUtils.setMaxLength(contactName.editText, 20)
    }

    private fun bindClickListeners() {
        findViewById<Button>(R.id.btn_save).setOnClickListener(this)

        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        titleBar.leftTv.setOnClickListener(this)
    }

    @SuppressLint("CheckResult")
    private fun selectContact() {
        RxPermissions(this)
            .request(*permissions)
            .subscribe(Consumer<Boolean> { granted ->
                if (granted) {
                    val intent = Intent(Intent.ACTION_PICK)
                    intent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
                    startActivityForResult(intent, 10001)
                } else {
                    Toast.makeText(this, "获取联系人权限失败", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * Rules run in order and each failure shows its own toast. An empty number fails first, then
     * any number that is not 11 characters starting with "1": "13800000000" passes, while
     * "+8613800000000" has 14 characters and fails. Last, the number may not equal the logged-in
     * user's mobile.
     */
    private fun validatePhone(phone: String): Boolean {
        if (phone.isEmpty()) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show()
            return false
        }

        if (phone.length != 11 || !phone.startsWith("1")) {
            Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show()
            return false
        }

        // The contact may not be the account's own mobile number
        if (phone == SPUtils.getUser()?.mobile) {
            Toast.makeText(this, "该手机号已绑定您的账号", Toast.LENGTH_SHORT).show()
            return false
        }

        return true
    }

    private fun initViews() {
        setupPhoneField()
        setupInputTypes()

        val emergencyContactPhone = findViewById<TextView>(R.id.tv_emergency_contact_phone_tips)
        // The tip text is a string resource parsed as HTML, so markup inside it is rendered.
        emergencyContactPhone.text = Html.fromHtml(resources.getString(R.string.emergency_contact_name_tips))
    }

    @SuppressLint("CheckResult")
    override fun initData(savedInstanceState: Bundle?) {
        // The views and listeners are set up first, and the network load runs last.
        initViews()
        bindClickListeners()
        loadEmergencyContact()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores results from other requests and cancelled picks.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            if (null == data) {
                return
            }

            val resolver = contentResolver
            // Queries the picked URI with no projection, so every column is returned; only the
            // first row is read.
            val cursor = data.data?.let { resolver.query(it, null, null, null, null) }
            if (null != cursor) {
                // An empty result closes the cursor and leaves the fields unchanged.
                if (!cursor.moveToFirst()) {
                    cursor.close()
                    return
                }

                val index = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                // If a column is missing, the name becomes null and the phone becomes an empty
                // string, which then fails validatePhone.
                val displayName = if (index >= 0) cursor.getString(index) else null

                val indexPhone = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                val selectPhone = (if (indexPhone >= 0) cursor.getString(indexPhone) else null)
                    ?.replace("\\s".toRegex(), "") ?: ""
                // If the number fails validation, the toast is the only effect and neither field
                // is changed.
                if (validatePhone(selectPhone)) {
                    val contactPhone = findViewById<ActionEditText>(R.id.aet_contact_phone)
                    contactPhone.editText.setText(selectPhone)

                    val contactName = findViewById<ActionEditText>(R.id.aet_contact_name)
                    contactName.editText.setText(displayName)
                }

                // Reached after the validation branch on the non-empty path, so the cursor is
                // closed there too.
                cursor.close()
            }
        }
    }

    override fun onBackPressed() {
        val contactPhone = findViewById<ActionEditText>(R.id.aet_contact_phone)
        val currentPhone = contactPhone.editText.text.toString()

        val contactName = findViewById<ActionEditText>(R.id.aet_contact_name)
        val currentName = contactName.editText.text.toString()

        // Compares the raw field text with the loaded baseline; an edit that is typed and then
        // reverted counts as unchanged.
        if (phone == currentPhone && name == currentName) {
            super.onBackPressed()
        } else {
            MaterialDialog(this@EmergencyContactActivity).show {
                title(R.string.tips)
                message(text = "你还未保存紧急联系人信息，是否要离开？")
                // Confirming calls finish() directly instead of super.onBackPressed; the negative
                // button only closes the dialog.
                positiveButton(R.string.ok) {
                    finish()
                }
                negativeButton(R.string.cancel)
            }
        }
    }

    override fun onClick(view: View?) {
        when {
            // The title bar's left text goes through onBackPressed, so it gets the same
            // unsaved-changes prompt.
            view?.id == R.id.left_tv -> {
                onBackPressed()
            }

            view?.id == R.id.btn_save -> {
                if (validateForm()) {
                    val contactName = findViewById<ActionEditText>(R.id.aet_contact_name)
                    // These locals shadow the name and phone fields; the baseline is not updated
                    // on save.
                    val name = contactName.editText.text.toString()

                    val contactPhone = findViewById<ActionEditText>(R.id.aet_contact_phone)
                    val phone = contactPhone.editText.text.toString()
                    submitContact(name, phone)
                }
            }
        }
    }

    /**
     * The phone is checked before the name, so a form with both wrong shows only the phone
     * message.
     */
    private fun validateForm(): Boolean {
        val contactPhone = findViewById<ActionEditText>(R.id.aet_contact_phone)
        val currentPhone = contactPhone.editText.text.toString()

        if (!validatePhone(currentPhone)) {
            return false
        }

        val contactName = findViewById<ActionEditText>(R.id.aet_contact_name)
        val currentName = contactName.editText.text.toString()

        if (currentName.isEmpty()) {
            Toast.makeText(this, "请输入备注信息", Toast.LENGTH_SHORT).show()
            return false
        }

        // Mirrors the 20-character limit set on the name field in setupInputTypes.
        if (currentName.length > 20) {
            Toast.makeText(this, "备注信息请勿超过20字符", Toast.LENGTH_SHORT).show()
            return false
        }

        return true
    }

    /**
     * On a successful response it shows a toast and closes the screen, so the unchanged baseline
     * is never compared again.
     */
    private fun submitContact(name: String, phone: String) {
        val req = SubmitEmergencyContactReq()
        req.name = name
        req.phone = phone

        // The safe calls mean that if apiCodeService is null nothing is sent and no message
        // appears.
        apiCodeService?.submitEmergencyContact(req)?.subscribeOn(Schedulers.io())?.doOnSubscribe {
            addDisposable(it)
        }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ApiSubscriber<BaseResp<*>>(mContext) {
                override fun onNext(baseResp: BaseResp<*>) {
                    Toast.makeText(this@EmergencyContactActivity, "保存成功！", Toast.LENGTH_SHORT).show()
                    finish()
                }

                override fun isRetryable(): Boolean {
                    return true
                }
            })
    }
}
