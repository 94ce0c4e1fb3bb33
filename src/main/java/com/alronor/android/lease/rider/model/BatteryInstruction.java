/*
 * Wraps a single integer battery-control instruction type so it can be built from JSON and passed
 * between Android components as a Parcelable. instructType is the only value written to and read
 * back from the parcel, and the Parcel constructor reads it in the same position. A
 * default-constructed instance carries instructType 0.
 */
package com.alronor.android.lease.rider.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class BatteryInstruction implements Parcelable {

    /**
     * 控制电池指令
     */
    public int instructType;

    public int getInstructType() {
        return instructType;
    }

    public void setInstructType(int instructType) {
        this.instructType = instructType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.instructType);
    }

    public BatteryInstruction() {
    }

    public BatteryInstruction(Parcel in) {
        this.instructType = in.readInt();
    }

    public static final Parcelable.Creator<BatteryInstruction> CREATOR = new Parcelable.Creator<BatteryInstruction>() {
        @Override
        public BatteryInstruction createFromParcel(Parcel source) {
            return new BatteryInstruction(source);
        }

        @Override
        public BatteryInstruction[] newArray(int size) {
            return new BatteryInstruction[size];
        }
    };
}
