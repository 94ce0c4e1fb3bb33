/*
 * Request for the device change records of one order, extending PageReq.
 */
package com.alronor.android.lease.rider.http.services.apicode.request

import androidx.annotation.Keep
import com.alronor.android.lease.rider.http.bean.PageReq

/**
 * Both filters are nullable and default to null.
 */
@Keep
class GetOrderDeviceChangeRecordsReq(
    var orderId: Long? = null,
    var orderType: Int? = null
) : PageReq()
