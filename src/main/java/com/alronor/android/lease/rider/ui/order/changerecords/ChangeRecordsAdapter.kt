/*
 * Binds each order change record to a list item by rebuilding its label/value rows on every bind.
 * Subclasses supply isBatteryType, which picks the two id labels and decides which name fills the
 * person row. OrderChangeRecordsActivity implements it from its launch extra.
 */
package com.alronor.android.lease.rider.ui.order.changerecords

import android.graphics.Color
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.company.android.base.utility.DateUtils
import com.company.android.component.widget.view.LRTextView
import com.alronor.android.lease.rider.R
import com.alronor.android.lease.rider.model.OrderChangeRecord

abstract class ChangeRecordsAdapter
    : BaseQuickAdapter<OrderChangeRecord, BaseViewHolder>(R.layout.order_change_records_item) {

    abstract fun isBatteryType(): Boolean

    override fun convert(holder: BaseViewHolder, item: OrderChangeRecord) {
        val llInfo = holder.itemView.findViewById<LinearLayout>(R.id.order_change_records_item)
        // Item views are recycled, so the previous record's rows are removed before this record's
        // rows are added.
        llInfo.removeAllViews()

        val makeInfo = { title: CharSequence, content: CharSequence ->
            LRTextView(context).apply {
                this.setLeftText(title, Color.parseColor("#999999"), 14, 0.4f, true)
                this.setRightText(content, Color.parseColor("#333333"), 14, 0.6f, true)
            }
        }

        // Battery and vehicle records use different labels for the same oldBatterySn and
        // newBatterySn fields.
        val beforeChangeIdTitle = if (isBatteryType()) "更换前编码" else "更换前车辆码"
        llInfo.addView(makeInfo(beforeChangeIdTitle, item.oldBatterySn.orEmpty()))

        val afterChangeIdTitle = if (isBatteryType()) "更换后编码" else "更换后车辆码"
        llInfo.addView(makeInfo(afterChangeIdTitle, item.newBatterySn.orEmpty()))

        if (isBatteryType()) {
            // For battery records, organizeType 1 shows storeName and any other value shows
            // changeName. Vehicle records always show storeName.
            val changeName = if (item.organizeType == 1) item.storeName else item.changeName
            llInfo.addView(makeInfo("更换人", changeName.orEmpty()))
        } else {
            llInfo.addView(makeInfo("更换人", item.storeName.orEmpty()))
        }

        val changeTime =
                DateUtils.formatSeconds(item.changeTime ?: 0L, "yyyy.MM.dd HH:mm:ss")
        llInfo.addView(makeInfo("更换时间", changeTime))

        // The remark row is added only when remark is non-null; an empty string still adds a row.
        item.remark?.let {
            llInfo.addView(makeInfo("备注", it))
        }
    }
}
