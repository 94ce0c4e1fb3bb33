/*
 * Shows a centered popup with the details of a battery swap, so the rider can confirm or cancel
 * it. onCreate wires the two buttons to the optional listener and passes the popup itself, so the
 * listener decides what happens next. setupInfos clears the info group and rebuilds it from a
 * response on each call. Missing text fields show a dash.
 */
package com.alronor.android.lease.rider.ui.battery.change

import android.content.Context
import android.graphics.Color
import android.widget.Button
import android.widget.LinearLayout
import com.company.android.base.utility.DateUtils
import com.company.android.base.utility.DigitalUtils
import com.company.android.component.widget.view.LRTextView
import com.alronor.android.lease.rider.R
import com.alronor.android.lease.rider.http.services.apicode.response.GetBatteryChangeConfirmInfoResp
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

@Suppress("DEPRECATION")
class BatteryChangeConfirmDialog(context: Context) : CenterPopupView(context) {

    /**
     * Both callbacks receive this popup, and the click handlers do nothing beyond calling them, so
     * any dismissing is up to the implementer.
     */
    interface OnEventListener {
        fun onCancel(c: BasePopupView)
        fun onConfirm(c: BasePopupView)
    }

    override fun getImplLayoutId(): Int = R.layout.battery_change_dialog_confirm

    /**
     * While null, clicks on either button have no effect.
     */
    var listener: OnEventListener? = null

    override fun onCreate() {
        super.onCreate()
        findViewById<Button>(R.id.btn_cancel).setOnClickListener {
            listener?.onCancel(this)
        }
        findViewById<Button>(R.id.btn_ok).setOnClickListener {
            listener?.onConfirm(this)
        }
    }

    fun setupInfos(resp: GetBatteryChangeConfirmInfoResp?) {
        val llInfo = findViewById<LinearLayout>(R.id.ll_info_group)
        // Clearing first makes a repeated call replace the rows instead of appending a second set.
        llInfo.removeAllViews()

        // Builds one label/value row: a grey label and a darker value, both at text size 13.
        val makeInfo = { title: CharSequence, content: CharSequence ->
            LRTextView(context).apply {
                this.setLeftText(title, Color.parseColor("#999999"), 13, 0.4f, true)
                this.setRightText(content, Color.parseColor("#333333"), 13, 0.65f, true)
            }
        }

        llInfo.addView(makeInfo("骑手姓名", resp?.driverName ?: "-"))
        llInfo.addView(makeInfo("订单号", resp?.serviceOrderSn ?: "-"))
        llInfo.addView(makeInfo("享受服务", resp?.enjoyService ?: "-"))
        // Missing deposit or rent amounts show as the formatted 0.0, not as the dash used for text
        // fields.
        llInfo.addView(makeInfo("套餐押金", DigitalUtils.formatDecimal(resp?.deposit ?: 0.0)))
        llInfo.addView(makeInfo("套餐租金", DigitalUtils.formatDecimal(resp?.amount ?: 0.0)))
        // startTime and endTime are strings of epoch seconds. Each null or empty one becomes an
        // empty string, so with only a start time the row reads "<start>\n-" and with neither it
        // reads just "\n-".
        val timeRange = (resp?.startTime.orEmpty()).let {
            if(it.isEmpty()) {
                ""
            } else DateUtils.formatSeconds(it.toLong(), "yyyy.MM.dd HH:mm:ss")
        } + "\n-" + (resp?.endTime.orEmpty()).let {
            if(it.isEmpty()) {
                ""
            } else DateUtils.formatSeconds(it.toLong(), "yyyy.MM.dd HH:mm:ss")
        }
        llInfo.addView(makeInfo("租赁周期", timeRange))
        llInfo.addView(makeInfo("更换前电池编号", resp?.oldDeviceSn ?: "-"))
        llInfo.addView(makeInfo("更换后电池编号", resp?.newDeviceSn ?: "-"))
    }
}
