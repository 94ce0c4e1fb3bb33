/*
 * Request body for submitting a battery change, pairing old and new device ids and serial numbers
 * with rider, store, remark and service order details.
 */
package com.alronor.android.lease.rider.http.services.apicode.request

import androidx.annotation.Keep

/**
 * Every field defaults to null.
 */
@Keep
data class SubmitBatteryChangeReq(
    var oldDeviceId: Long? = null,
    var newDeviceId: Long? = null,
    var storeInsId: Long? = null,
    var remark: String? = null,
    var oldDeviceSn: String? = null,
    var newDeviceSn: String? = null,
    var driverName: String? = null,
    var phone: String? = null,
    var driverId: String? = null,
    var id: Long? = null,
    var serviceOrderSn: String? = null
)
