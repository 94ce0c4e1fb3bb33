/*
 * Shows one battery as a page inside a parent MyDevicesFragment pager: a header with image and
 * status chip, an animated charge bar, cards for battery and store details and a rider notice, and
 * buttons for swapping, enabling or disabling, and returning the battery. The page index and
 * Battery are read from the arguments once in initData, and populateCards then rebuilds every part
 * of the page from the battery field. Return and cancel-return requests change battery.rentStatus
 * locally and call populateCards again. Pull-to-refresh, paging and the enable dialog's dismissal
 * hand work to the parent fragment. Every lookup goes through requireView, so this work needs the
 * fragment's view to exist.
 */
package com.alronor.android.lease.rider.ui.device.battery

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.company.android.base.core.mvp.BasePresenter
import com.company.android.base.core.util.AndroidUtils
import com.company.android.base.core.util.DensityUtils
import com.company.android.base.core.util.ToastUtils
import com.company.android.base.eventbus.RxBus
import com.company.android.base.utility.DateUtils
import com.company.android.component.widget.imagespan.VerticalImageSpan
import com.company.android.component.widget.statuslayout.StatusLayout
import com.company.android.component.widget.view.LRTextView
import com.company.android.library.http.bean.BaseResp
import com.company.android.library.imageloader.GlideApp
import com.company.android.library.util.SpannableUtils
import com.alronor.android.lease.rider.R
import com.alronor.android.lease.rider.base.AppBaseFragment
import com.alronor.android.lease.rider.http.services.apicode.request.ApplyReturnBatteryReq
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber
import com.alronor.android.lease.rider.model.Battery
import com.alronor.android.lease.rider.ui.device.MyDevicesFragment
import com.alronor.android.lease.rider.widget.dialog.BatteryEnableDialog
import com.lxj.xpopup.XPopup
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.math.roundToInt

import org.apache.commons.lang3.StringUtils

import razerdp.basepopup.QuickPopupBuilder
import razerdp.basepopup.QuickPopupConfig

/**
 * 我的电池设备Fragment
 */
class MyBatteryFragment<P : BasePresenter> : AppBaseFragment<P>(), View.OnClickListener {

    /**
     * Zero-based index of this page in the parent pager; updateBanner uses it to decide which
     * arrow buttons to show.
     */
    private var position: Int = 0
    /**
     * Device shown on this page; null leads to the empty layout, and each card and button step
     * then does nothing because they all run inside battery?.let.
     */
    private var battery: Battery? = null

    companion object {
        /**
         * Builds the fragment with its page index and battery in the arguments Bundle; a null
         * battery is allowed and produces the empty state when the arguments are loaded.
         */
        fun newInstance(position: Int, battery: Battery?): MyBatteryFragment<BasePresenter> {
            return MyBatteryFragment<BasePresenter>().apply {
                arguments = Bundle().apply {
                    putInt("EXTRA_POSITION", position)
                    putParcelable("EXTRA_BATTERY", battery)
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        initialize()
    }

    /**
     * Besides returning the layout, this registers the fragment with RxBus as a side effect, so it
     * registers again each time the layout id is asked for.
     */
    override fun getLayoutId(): Int {
        RxBus.getDefault().register(this)
        return R.layout.device_battery_fragment
    }

    /**
     * Arrow clicks are forwarded to the parent pager; the cast throws if the parent exists but is
     * not a MyDevicesFragment.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_banner_left -> {
                // 向左翻页
                if (parentFragment != null) {
                    (parentFragment as MyDevicesFragment).showPreviousPage()
                }
            }
            R.id.iv_banner_right -> {
                // 向右翻页
                if (parentFragment != null) {
                    (parentFragment as MyDevicesFragment).showNextPage()
                }
            }
        }
    }

    /**
     * Order matters: loadArguments must fill position and battery before setupRefresh runs,
     * because setupRefresh ends with populateCards, which reads both fields.
     */
    private fun initialize() {
        loadArguments()
        setupRefresh()
        bindBannerClicks()
    }

    /**
     * 加载 fragment 参数
     */
    private fun loadArguments() {
        // Missing arguments leave position at 0 and battery null.
        arguments?.let {
            position = it.getInt("EXTRA_POSITION")
            battery = it.getParcelable("EXTRA_BATTERY")
        }

        // The empty layout is shown, but initialization still goes on; every card and button step
        // below guards with battery?.let, so nothing more is filled in.
        if (battery == null) {
            // 如果电池设备为空，则显示空布局
            requireView().findViewById<StatusLayout>(R.id.status_layout)!!.showEmpty()
        }
    }

    /**
     * 下拉刷新
     */
    private fun setupRefresh() {
        // Only pull-to-refresh is used; a refresh asks the parent to reload its data instead of
        // fetching here.
        requireView().findViewById<SmartRefreshLayout>(R.id.batter_refresh_layout).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.batter_refresh_layout)
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    if (parentFragment != null) {
                        (parentFragment as MyDevicesFragment).reload()
                    }
                }
            })

        // Draws the cards once the refresh listener is set up, so the first render happens during
        // initialization.
        populateCards()
    }

    /**
     * 左右切换按钮点击
     */
    private fun bindBannerClicks() {
        // Both arrows share this fragment's onClick, which tells them apart by view id.
        requireView().findViewById<ImageView>(R.id.iv_banner_left)!!.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_banner_right)!!.setOnClickListener(this)
    }

    /**
     * 填充卡片布局
     */
    private fun populateCards() {
        // 更新banner
        updateBanner()

        // 清空Card  显示新的Card
        requireView().findViewById<LinearLayout>(R.id.ll_card_group)!!.removeAllViews()

        // 更新头部
        updateHeader()

        // 更新电量
        updatePowerCard()

        // 更新电池信息
        addBatteryInfoCard()

        // 更新门店信息
        addStoreInfoCard()

        // 新增提醒
        addWarningCard()

        // 底部Buttons
        setupActionButtons()
    }

    /**
     * 底部Buttons
     */
    private fun setupActionButtons() {
        // Button state is derived entirely from the battery: rentStatus gates the swap and return
        // buttons, and status, instructList and overdueStatus gate the enable/disable button.
        battery?.let {
            // 电池更换
            if (it.isSupportChange) {
                requireView().findViewById<Button>(R.id.btn_change_battery).apply {
                    visibility = View.VISIBLE
                    text = "电池更换"
                    // Swapping is disabled while rentStatus is 4 or 5, the same value that
                    // applyReturnBattery sets after a successful return request.
                    isEnabled = !(it.rentStatus == 4 || it.rentStatus == 5)
                    setOnClickListener {
                        navigateToChangeBattery()
                    }
                }
            } else {
                requireView().findViewById<Button>(R.id.btn_change_battery).apply {
                    visibility = View.GONE
                    setOnClickListener(null)
                }
            }

            // 电池启停：指令类型 5 为启用，6 为关闭
            val instructs = it.instructList
            // Status 4 or an empty or null instruction list hides the enable/disable button
            // whatever the other fields hold.
            if (it.status == 4 || instructs.isNullOrEmpty()) {
                requireView().findViewById<Button>(R.id.btn_enable_battery).apply {
                    visibility = View.GONE
                }
                requireView().findViewById<Button>(R.id.btn_return_battery).apply {
                    setOnClickListener(null)
                }
            } else {
                // Collects the instruction types so the checks below only need to know whether
                // types 5 and 6 are present.
                val instructTypes = mutableListOf<Int>()
                instructs.forEach { instruct ->
                    instructTypes.add(instruct.instructType)
                }

                val start = instructTypes.contains(5)
                val stop = instructTypes.contains(6)

                // Only type 5 present: the button always offers enabling, and is active only for
                // status 1 or 5, rentStatus 3 or 4, and overdueStatus 0.
                if (start && !stop) {
                    requireView().findViewById<Button>(R.id.btn_enable_battery).apply {
                        visibility = View.VISIBLE
                        text = "电池启用"
                        isEnabled =
                            (it.status == 1 || it.status == 5) && (it.rentStatus == 3 || it.rentStatus == 4) && (it.overdueStatus == 0)
                        setOnClickListener {
                            showEnableDialog(true)
                        }
                    }
                } else if (!start && stop) {
                    // Only type 6 present: the button always offers disabling, and is active only
                    // for status 2, 3 or 5, rentStatus 3, and overdueStatus 0.
                    requireView().findViewById<Button>(R.id.btn_enable_battery).apply {
                        visibility = View.VISIBLE
                        text = "电池关闭"
                        isEnabled =
                            (it.status == 2 || it.status == 3 || it.status == 5) && (it.rentStatus == 3) && (it.overdueStatus == 0)
                        setOnClickListener {
                            showEnableDialog(false)
                        }
                    }
                } else if (start && stop) {
                    // Both types present: status picks the action. For example, types [5, 6] with
                    // status 2 give disabling, active only when rentStatus is 3 and overdueStatus
                    // is 0.
                    when (it.status) {
                        1, 5 -> {
                            requireView().findViewById<Button>(R.id.btn_enable_battery).apply {
                                visibility = View.VISIBLE
                                text = "电池启用"
                                isEnabled =
                                    (it.rentStatus == 3 || it.rentStatus == 4) && (it.overdueStatus == 0)
                                setOnClickListener {
                                    showEnableDialog(true)
                                }
                            }
                        }
                        2, 3 -> {
                            requireView().findViewById<Button>(R.id.btn_enable_battery).apply {
                                visibility = View.VISIBLE
                                text = "电池关闭"
                                isEnabled =
                                    (it.rentStatus == 3) && (it.overdueStatus == 0)
                                setOnClickListener {
                                    showEnableDialog(false)
                                }
                            }
                        }
                        else -> {
                            requireView().findViewById<Button>(R.id.btn_enable_battery).apply {
                                visibility = View.GONE
                            }
                            requireView().findViewById<Button>(R.id.btn_return_battery).apply {
                                setOnClickListener(null)
                            }
                        }
                    }
                } else if (!start && !stop) {
                    requireView().findViewById<Button>(R.id.btn_enable_battery).apply {
                        visibility = View.GONE
                    }
                    requireView().findViewById<Button>(R.id.btn_return_battery).apply {
                        setOnClickListener(null)
                    }
                }
            }

            // 根据租赁状态设置归还按钮
            val returnOptions = it.rentStatus
            // Return button by rentStatus: 3 or 5 offers a return request, 4 offers to cancel one,
            // and any other value leaves it disabled with no listener.
            when (returnOptions) {
                3, 5 -> {
                    requireView().findViewById<Button>(R.id.btn_return_battery).apply {
                        isEnabled = true
                        text = "归还电池"
                        // The lambda parameter is ignored so that it refers to the battery from
                        // the outer let; serviceOrderId is read when the button is clicked.
                        setOnClickListener { _ ->
                            showApplyReturnDialog(it.serviceOrderId)
                        }
                    }
                }
                4 -> {
                    requireView().findViewById<Button>(R.id.btn_return_battery).apply {
                        isEnabled = true
                        text = "取消归还"
                        setOnClickListener { _ ->
                            showCancelReturnDialog(it.serviceOrderId)
                        }
                    }
                }
                else -> {
                    requireView().findViewById<Button>(R.id.btn_return_battery).apply {
                        isEnabled = false
                        text = "归还电池"
                        setOnClickListener(null)
                    }
                }
            }
        }
    }

    /**
     * 更新banner
     */
    private fun updateBanner() {
        // 是否显示左切换
        requireView().findViewById<ImageView>(R.id.iv_banner_left)!!.visibility =
            if (position > 0) View.VISIBLE else View.GONE
        // Right arrow shows only when a later page exists: with pageCount 3, position 1 shows it
        // and position 2 hides it.
        try {
            // With no parent, pageCount is 0, so position < -1 is false and the arrow hides; a
            // parent of another type throws ClassCastException, which the catch also turns into a
            // hidden arrow.
            val pageCount = (parentFragment as MyDevicesFragment?)?.pageCount ?: 0
            // 是否显示右切换
            requireView().findViewById<ImageView>(R.id.iv_banner_right)!!.visibility =
                if (position < (pageCount - 1)) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            requireView().findViewById<ImageView>(R.id.iv_banner_right)!!.visibility = View.GONE
        }
    }

    private fun updateHeader() {
        // 电池图片
        GlideApp.with(mContext)
            .load(battery?.imageUrl)
            .placeholder(R.drawable.device_battery_ic_placeholder)
            .fitCenter()
            .into(requireView().findViewById<ImageView>(R.id.iv_banner_image)!!)

        // 更新状态
        var statusColor = "#BDBEC0"
        // Status values 1 to 5 choose the chip color; null or any other value keeps the default
        // assigned just above.
        when (battery?.status) {
            1 -> {
                statusColor = "#BDBEC0"
            }
            2 -> {
                statusColor = "#6797FA"
            }
            3 -> {
                statusColor = "#03C233"
            }
            4 -> {
                statusColor = "#FF7D00"
            }
            5 -> {
                statusColor = "#EB5E54"
            }
        }
        // Chip background gets left-side rounding only, from createRoundedBackground; its text is
        // the server-supplied statusStr.
        val statusBackground = createRoundedBackground(Color.parseColor(statusColor))
        requireView().findViewById<TextView>(R.id.tv_banner_status)!!.apply {
            background = statusBackground
            text = battery?.statusStr
        }
    }

    /**
     * 创建电量Card
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun updatePowerCard() {
        battery?.let {
            // 电量
            val power = it.power ?: 0.0

            // Rounds to the nearest integer, so 19.5 becomes 20 and falls in the yellow band. A
            // NaN power would make roundToInt throw.
            val progress = power.roundToInt()

            // 电量 < 20% 红色
            // 20% <= 电量 < 70% 黄色
            // 70% <= 电量 绿色
            var progressDrawable: Drawable? = null
            // Bands are checked from the lowest up: 15 is red, 20 to 69 yellow, and 70 and above
            // green.
            progressDrawable = when {
                progress < 20 -> {
                    resources.getDrawable(R.drawable.device_battery_pb_power_red)
                }
                progress < 70 -> {
                    resources.getDrawable(R.drawable.device_battery_pb_power_yellow)
                }
                else -> {
                    resources.getDrawable(R.drawable.device_battery_pb_power_green)
                }
            }

            // 设置 ProgressBar 的进度填充色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // setProgressDrawableTiled exists from API 21 (Lollipop), so older devices fall
                // back to setProgressDrawable.
                requireView().findViewById<ProgressBar>(R.id.pb_battery_power)!!
                    .setProgressDrawableTiled(progressDrawable)
            } else {
                requireView().findViewById<ProgressBar>(R.id.pb_battery_power)!!
                    .setProgressDrawable(progressDrawable)
            }

            // 设置 ProgressBar 的进度
            ObjectAnimator.ofInt(requireView().findViewById<ProgressBar>(R.id.pb_battery_power), "progress", 0, progress).start()

            // 充电状态
            requireView().findViewById<ImageView>(R.id.iv_battery_power_charging)!!.visibility =
                if (it.isCharging) View.VISIBLE else View.GONE
            // Charging icon visibility follows isCharging, while the label text is shown exactly
            // as chargeStatusStr supplies it.
            requireView().findViewById<TextView>(R.id.tv_battery_charge_status)!!.text = it.chargeStatusStr

            // 电量
            requireView().findViewById<TextView>(R.id.tv_battery_power_value)!!.text = "$progress"
        }
    }

    /**
     * 电池信息
     */
    private fun addBatteryInfoCard() {
        battery?.let {
            // Only 0 and 1 map to labels; null or any other value shows "--".
            val onlineStatus = when (it.onlineStatus) {
                0 -> {
                    "离线"
                }
                1 -> {
                    "在线"
                }
                else -> {
                    "--"
                }
            }
            // Each metric tile has the same shape: a colored value span followed by a newline and
            // its label, appended as plain text.
            requireView().findViewById<TextView>(R.id.tv_online_status).apply {
                text =
                    SpannableUtils.createColoredSpannable(
                        mContext,
                        onlineStatus,
                        Color.parseColor("#333333"),
                        25
                    )
                append("\n在线状态")
            }

            // Nullable numbers are formatted to one decimal, so 12.34 shows "12.3AH"; null shows
            // "--AH" because the unit is appended either way.
            val current = it.electricity?.let {
                String.format("%.1f", it)
            } ?: "--"
            requireView().findViewById<TextView>(R.id.tv_electricity).apply {
                text =
                    SpannableUtils.createColoredSpannable(
                        mContext,
                        "${current}AH",
                        Color.parseColor("#333333"),
                        25
                    )
                append("\n电流")
            }

            val voltage = it.realVoltage?.let {
                String.format("%.1f", it)
            } ?: "--"
            requireView().findViewById<TextView>(R.id.tv_voltage).apply {
                text =
                    SpannableUtils.createColoredSpannable(
                        mContext,
                        "${voltage}V",
                        Color.parseColor("#333333"),
                        25
                    )
                append("\n电压")
            }

            // Temperature follows the same pattern written as an if, so null shows "--℃".
            val temperature = if (it.temperature == null) {
                "--"
            } else {
                String.format("%.1f", it.temperature)
            }
            requireView().findViewById<TextView>(R.id.tv_temperature).apply {
                text =
                    SpannableUtils.createColoredSpannable(
                        mContext,
                        "${temperature}℃",
                        Color.parseColor("#333333"),
                        25
                    )
                append("\n温度")
            }

            // Keys and values are matched by index in createCard, so values must be added in this
            // exact order; rows 3 and 5 depend on their place in the list.
            val keys = mutableListOf("品牌", "名称", "编号", "信号强度", "最后通讯时间", "电池定位")
            val values = mutableListOf<CharSequence>()
            values.add(it.brandName ?: "")
            values.add(it.name ?: "")
            values.add(it.number ?: "")
            // "img" is placeholder text only: the span over characters 0 to 3 covers all of it, so
            // only the signal icon is drawn.
            SpannableString("img").apply {
                // The mapping runs in reverse: signal 1 gives the signal_3 icon and 3 gives
                // signal_1, while anything outside 1 to 3 gives signal_0.
                val drawableId = when (it.getSignal()) {
                    1 -> {
                        R.drawable.device_battery_ic_signal_3
                    }
                    2 -> {
                        R.drawable.device_battery_ic_signal_2
                    }
                    3 -> {
                        R.drawable.device_battery_ic_signal_1
                    }
                    else -> {
                        R.drawable.device_battery_ic_signal_0
                    }
                }
                setSpan(VerticalImageSpan(mContext, drawableId), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                values.add(this)
            }

            // 最后通讯时间
            val lastCommunicationTime = if (it.lastCommunicationTime == 0L) {
                "-"
            } else {
                // Zero is the no-data marker and shows "-"; any other value goes to
                // DateUtils.formatSeconds with this pattern.
                DateUtils.formatSeconds(it.lastCommunicationTime, "yyyy.MM.dd HH:mm:ss")
            }

            values.add(lastCommunicationTime)

            // A null address shows "-".
            val batteryPosition = StringUtils.defaultString(it.batteryAddress, "-")
            values.add(batteryPosition)

            // 条目点击事件
            val rightClickMap = SparseArray<View.OnClickListener>()
            // Index 5 is the "电池定位" row, the last key, so only that row opens the location screen.
            rightClickMap.put(5, View.OnClickListener {
                // 电池定位
                navigateToLocation()
            })
            // Tapping the card outside a row opens the QR code screen.
            requireView().findViewById<LinearLayout>(R.id.ll_card_group)!!.addView(
                createCard(
                    "电池信息",
                    R.drawable.vehicle_mine_ic_battery,
                    keys,
                    values,
                    R.drawable.vehicle_mine_ic_qrcode,
                    View.OnClickListener { showQrCode() },
                    rightClickMap
                )
            )
        }
    }

    /***
     * 门店信息Card
     */
    private fun addStoreInfoCard() {
        battery?.let {
            val keys = mutableListOf("门店地址", "营业时间", "联系电话")
            val values = mutableListOf<CharSequence>()
            values.add(it.storeAddress ?: "")
            // Missing hours become empty strings around the dash, so with neither set the row
            // shows just "-".
            values.add("${it.storeBusinessHourBegin ?: ""}-${it.storeBusinessHourEnd ?: ""}")
            // Phone text is drawn colored and underlined so it looks like a link; a null phone
            // gives an empty span over zero characters.
            SpannableString(it.storePhone ?: "").apply {
                setSpan(ForegroundColorSpan(Color.parseColor("#4581FF")), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(UnderlineSpan(), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                values.add(this)
            }

            // 联系电话点击事件
            val rightClickMap = SparseArray<View.OnClickListener>()
            // Index 2 is the "联系电话" row. The empty check happens at click time, so a missing phone
            // gives a toast and no dial.
            rightClickMap.put(2, View.OnClickListener { _ ->
                // 拨打电话
                if (StringUtils.isEmpty(it.storePhone)) {
                    ToastUtils.show(R.string.tips_no_call_phone)
                    return@OnClickListener
                }
                AndroidUtils.dialPhone(mContext, it.storePhone)
            })
            requireView().findViewById<LinearLayout>(R.id.ll_card_group)!!.addView(
                createCard(
                    "门店信息",
                    R.drawable.vehicle_mine_ic_store,
                    keys,
                    values,
                    R.drawable.vehicle_mine_ic_location,
                    View.OnClickListener {
                        // 门店位置
                        navigateToStoreMap()
                    },
                    rightClickMap
                )
            )
        }
    }

    /**
     * 提示Card
     */
    private fun addWarningCard() {
        // Empty key and value lists make createCard hide the row area and divider, and icon
        // resource 0 leaves the action image empty, so only the title and card tap remain.
        battery?.let {
            val rightClickMap = SparseArray<View.OnClickListener>()
            requireView().findViewById<LinearLayout>(R.id.ll_card_group)!!.addView(
                createCard(
                    "骑手须知",
                    R.drawable.device_battery_ic_label_warning,
                    mutableListOf(),
                    mutableListOf(),
                    0,
                    View.OnClickListener {
                        showWarningDialog()
                    },
                    rightClickMap
                )
            )
        }
    }

    private fun showWarningDialog() {
        // The popup's OK button is set to dismiss it with no extra action; the null listener means
        // clicking only closes it.
        val quickBuilder = QuickPopupBuilder.with(mContext)
        quickBuilder.contentView(R.layout.device_battery_dialog_warning)
        val popupConfig = QuickPopupConfig().apply {
            gravity(Gravity.CENTER)
            withClick(
                com.company.android.library.R.id.btn_ok, null, true
            )
        }
        quickBuilder.config(popupConfig)
        quickBuilder.show()
    }

    /**
     * 电池更换
     */
    private fun navigateToChangeBattery() {
        // Missing ids are sent as 0L and a missing number as null, so the target screen has to
        // handle those defaults.
        ARouter.getInstance()
            .build("/ui/battery/change")
            .withLong(
                "EXTRA_SERVICE_ORDER_ID",
                battery?.serviceOrderId ?: 0L
            )
            .withLong(
                "EXTRA_STORE_INS_ID",
                battery?.storeInsId ?: 0L
            )
            .withString(
                "EXTRA_BATTERY_NUMBER",
                battery?.number
            )
            .withLong(
                "EXTRA_BATTERY_ID",
                battery?.id ?: 0L
            )
            .navigation(mContext)
    }

    /**
     * 电池位置
     */
    private fun navigateToLocation() {
        // The early return stops navigation when there is no battery; the number passed as the SN
        // can still be null.
        if (battery == null) return
        ARouter.getInstance()
            .build("/ui/battery/location")
            .withString("EXTRA_BATTERY_SN", battery?.number)
            .navigation(mContext)
    }

    /**
     * 二维码
     */
    private fun showQrCode() {
        ARouter.getInstance()
            .build("/ui/user/myQRCode")
            .withString(
                "EXTRA_TITLE", "电池二维码"
            )
            .withString(
                "EXTRA_QRCODE_IMAGE_URL", "https://${battery?.qrcode}"
            )
            .navigation(mContext)
    }

    /**
     * 门店位置
     */
    private fun navigateToStoreMap() {
        // Store id is sent as a string, and the flag tells the map screen it was opened for a
        // battery rental.
        if (battery == null) return
        ARouter.getInstance()
            .build("/ui/store/map")
            .withString("EXTRA_STORE_ID", battery?.storeId.toString())
            .withBoolean("EXTRA_IS_BATTERY_RENT_TYPE", true)
            .navigation(mContext)
    }

    /**
     * 弹出电池启停框
     */
    private fun showEnableDialog(action: Boolean) {
        // true asks the dialog to send an enable instruction and false a disable one; a missing
        // battery id is sent as 0L.
        val dialog = BatteryEnableDialog(mContext)
        dialog.setBatteryId(battery?.id ?: 0L)
        dialog.setIsEnabledInstruction(action)
        // Dismissing the dialog always reloads the parent, so the buttons redraw from fresh server
        // data instead of local changes.
        dialog.setOnEventListener(object : BatteryEnableDialog.OnEventListener {
            override fun onDismiss() {
                if (parentFragment != null) {
                    (parentFragment as MyDevicesFragment).reload()
                }
            }
        })
        // Builder options turn off the shadow and block dismissal by back press or outside touch;
        // asCustom attaches the dialog to this builder before show.
        val popupBuilder = XPopup.Builder(mContext)
        popupBuilder.hasShadowBg(false)
        popupBuilder.dismissOnBackPressed(false)
        popupBuilder.dismissOnTouchOutside(false)
        popupBuilder.asCustom(dialog)
        dialog.show()
    }

    /**
     * 显示申请归还电池对话框
     */
    private fun showApplyReturnDialog(serviceOrderId: Long) {
        val dialog = MaterialDialog(mContext).apply {
            title(R.string.tips)
            message(null, "请确认是否要归还电池？")
            // The request is sent only on confirmation; cancel just closes the dialog.
            positiveButton(R.string.ok, null) {
                applyReturnBattery(serviceOrderId)
            }
            negativeButton(R.string.cancel)
        }
        dialog.show()
    }

    /**
     * 申请归还电池
     */
    private fun applyReturnBattery(serviceOrderId: Long) {
        val req = ApplyReturnBatteryReq()
        req.setServiceOrderId(serviceOrderId)
        // isApply 1 marks a return request; cancelReturnBattery calls the same endpoint with 0.
        req.setIsApply(1)
        // Work runs on the IO scheduler and results arrive on the main thread, because onNext
        // touches views; the disposable is handed to addDisposable when subscribing.
        apiCodeService.applyReturnBattery(req)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { disposable -> addDisposable(disposable) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<BaseResp<*>>(mContext) {
                override fun isRetryable(): Boolean {
                    return true
                }

                override fun onNext(resp: BaseResp<*>) {
                    ToastUtils.show("申请还电池成功")
                    // On success rentStatus is set to 4 locally with no reload, and the page is
                    // redrawn so the return button becomes cancel-return and swapping is disabled.
                    battery?.rentStatus = 4
                    populateCards()
                }
            })
    }

    /**
     * 显示取消归还电池对话框
     */
    private fun showCancelReturnDialog(serviceOrderId: Long) {
        val dialog = MaterialDialog(mContext).apply {
            title(R.string.tips)
            message(null, "请确认是否要取消归还电池？")
            positiveButton(R.string.ok, null) {
                cancelReturnBattery(serviceOrderId)
            }
            negativeButton(R.string.cancel)
        }
        dialog.show()
    }

    /**
     * 取消归还电池
     */
    private fun cancelReturnBattery(serviceOrderId: Long) {
        val req = ApplyReturnBatteryReq()
        req.setServiceOrderId(serviceOrderId)
        req.setIsApply(0)
        apiCodeService.applyReturnBattery(req)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { disposable -> addDisposable(disposable) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<BaseResp<*>>(mContext) {
                override fun isRetryable(): Boolean {
                    return true
                }

                override fun onNext(resp: BaseResp<*>) {
                    ToastUtils.show("取消还电池成功")
                    // Setting rentStatus back to 3 restores the return-request button and enables
                    // swapping after populateCards redraws.
                    battery?.rentStatus = 3
                    populateCards()
                }
            })
    }

    /**
     * 创建详情Card布局
     */
    private fun createCard(
        title: CharSequence,
        titleDrawable: Int,
        starts: List<CharSequence>?,
        ends: List<CharSequence>?,
        itemActionDrawable: Int,
        itemActionListener: View.OnClickListener?,
        itemClickMap: SparseArray<View.OnClickListener>?
    ): View {
        // Inflates a fresh card each time with no parent, so every populateCards call builds new
        // views after ll_card_group is cleared.
        val cardView = View.inflate(mContext, R.layout.device_battery_item_card, null)
        val deviceCardView = cardView.findViewById<CardView>(R.id.device_battery_item_card)
        val tvTitle = cardView.findViewById<TextView>(R.id.tv_title)
        val ivAction = cardView.findViewById<ImageView>(R.id.iv_right_action)
        val detailsLayout = cardView.findViewById<LinearLayout>(R.id.ll_items)
        val lineH1 = cardView.findViewById<View>(R.id.line_h1)
        // The title icon is given its intrinsic bounds by hand because setCompoundDrawables,
        // unlike setCompoundDrawablesWithIntrinsicBounds, does not size it.
        val drawable = resources.getDrawable(titleDrawable)
        tvTitle.text = title
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            tvTitle.setCompoundDrawables(drawable, null, null, null)
        }
        ivAction.setImageResource(itemActionDrawable)
        // A tap anywhere on the card not taken by a row listener fires the card-level action.
        deviceCardView.setOnClickListener(itemActionListener)
        detailsLayout.removeAllViews()
        starts?.let {
            // One row per start entry; extra end entries beyond the start count are ignored.
            for (i in 0 until it.size) {
                val lrtextView = LRTextView(mContext)
                lrtextView.setLeftText(
                    it[i],
                    Color.parseColor("#757575"),
                    14,
                    0.4f,
                    true
                )
                // Right text is set only when ends has an entry at index i, so a shorter ends list
                // leaves later rows with a label alone.
                if (ends != null && ends.size - 1 >= i) {
                    lrtextView.setRightText(
                        ends[i],
                        Color.parseColor("#333333"),
                        14,
                        0.6f,
                        true
                    )
                }
                // SparseArray.get returns null for unmapped indexes, so rows with no entry get a
                // null listener.
                itemClickMap?.let { lrtextView.setOnClickListener(it.get(i)) }
                detailsLayout.addView(lrtextView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            }
        }
        // With no rows, the details area and the divider above it are hidden and the card shows
        // only its title bar.
        if (detailsLayout.childCount == 0) {
            detailsLayout.visibility = View.GONE
            lineH1.visibility = View.GONE
        }
        return cardView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // 通用方法：创建圆角背景
    private fun createRoundedBackground(color: Int): Drawable {
        // cornerRadii holds x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the left corners are rounded, by 100dp, which gives a tab-like shape on the left
        // edge.
        val background = GradientDrawable()
        background.setColor(color)
        background.cornerRadii = floatArrayOf(
            DensityUtils.dp2px(100f).toFloat(), DensityUtils.dp2px(100f).toFloat(),
            0f, 0f, 0f, 0f,
            DensityUtils.dp2px(100f).toFloat(), DensityUtils.dp2px(100f).toFloat()
        )
        return background
    }
}
