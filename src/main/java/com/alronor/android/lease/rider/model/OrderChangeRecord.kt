/*
 * Carries one battery-swap record between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must stay in step, with the same fields in the same order.
 */
package com.alronor.android.lease.rider.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class OrderChangeRecord(
        /**
         * 换电站点
         */
        var storeName: String? = null,
        /**
         * 门店名称
         */
        var changeName: String? = null,
        /**
         * 旧电池ID
         */
        var oldBatterySn: String? = null,
        /**
         * 新电池ID
         */
        var newBatterySn: String? = null,
        /**
         * 换电设备
         */
        var remark: String? = null,
        /**
         * 换电时间
         */
        var changeTime: Long? = null,
        /**
         * 车行组织类型
         */
        var organizeType: Int? = null
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(storeName)
        parcel.writeString(changeName)
        parcel.writeString(oldBatterySn)
        parcel.writeString(newBatterySn)
        parcel.writeString(remark)
        // Parcel has no nullable Long, so an int flag goes first. A null changeTime writes only 0,
        // while 1700 writes 1 and then 1700.
        if (changeTime != null) {
            parcel.writeInt(1)
            parcel.writeLong(changeTime!!)
        } else {
            parcel.writeInt(0)
        }
        // Uses the same 1/0 flag scheme so that a null organizeType can be told apart from a
        // stored value.
        if (organizeType != null) {
            parcel.writeInt(1)
            parcel.writeInt(organizeType!!)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OrderChangeRecord?> = object : Parcelable.Creator<OrderChangeRecord?> {
            override fun createFromParcel(source: Parcel): OrderChangeRecord {
                // Reads the five strings, then each flag, and reads a value only after a nonzero
                // flag.
                return OrderChangeRecord(
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        if (source.readInt() != 0) source.readLong() else null,
                        if (source.readInt() != 0) source.readInt() else null
                )
            }

            // Gives an empty array for the framework to fill.
            override fun newArray(size: Int): Array<OrderChangeRecord?> {
                return arrayOfNulls(size)
            }
        }
    }
}
