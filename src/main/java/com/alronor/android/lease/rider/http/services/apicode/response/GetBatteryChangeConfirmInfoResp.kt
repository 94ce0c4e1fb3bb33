/*
 * Response for confirming a battery change: service order, rider identity and phone, change fee
 * and deposit, service enjoyed, old and new battery ids and serials, and start and end times as
 * strings.
 */
package com.alronor.android.lease.rider.http.services.apicode.response

import androidx.annotation.Keep

/**
 * All fields default to null, so it can be built without arguments.
 */
@Keep
data class GetBatteryChangeConfirmInfoResp(
    var serviceOrderSn: String? = null,
    var id: Long? = null,
    var driverId: Long? = null,
    var driverPhone: String? = null,
    var driverName: String? = null,//骑手姓名
    var amount: Double? = null, //换电费
    var deposit: Double? = null, //押金
    var enjoyService: String? = null, //享受服务
    var oldDeviceSn: String? = null,//老电池
    var newDeviceSn: String? = null,//新电池
    var oldDeviceId: Long? = null,
    var newDeviceId: Long? = null,
    var startTime: String? = null,
    var endTime: String? = null,
)
