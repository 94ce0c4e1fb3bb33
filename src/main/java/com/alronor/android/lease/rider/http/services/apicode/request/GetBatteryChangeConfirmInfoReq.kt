/*
 * Request body that names one service order by id, defaulting to zero.
 */
package com.alronor.android.lease.rider.http.services.apicode.request

import androidx.annotation.Keep

@Keep
data class GetBatteryChangeConfirmInfoReq(
    var serviceOrderId: Long = 0
)
