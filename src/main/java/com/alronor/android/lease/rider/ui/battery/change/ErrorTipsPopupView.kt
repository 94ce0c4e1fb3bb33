/*
 * An anchored popup that shows a tip text set through setTipsText. Its width is whatever
 * setPopupWidth last stored, which getPopupWidth hands to the base class.
 */
package com.alronor.android.lease.rider.ui.battery.change

import android.content.Context
import com.alronor.android.lease.rider.R
import com.alronor.android.lease.rider.view.view.ExTextView
import com.lxj.xpopup.core.AttachPopupView

@Suppress("DEPRECATION")
class ErrorTipsPopupView(context: Context) : AttachPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.battery_change_layout_error_tips
    }

    /**
     * Stays 0 until setPopupWidth is called.
     */
    private var popupWidth = 0

    fun setTipsText(text: CharSequence) {
        findViewById<ExTextView>(R.id.tv_tips).text = text
    }

    fun setPopupWidth(width: Int) {
        popupWidth = width
    }

    override fun getPopupWidth(): Int {
        return popupWidth
    }


}
