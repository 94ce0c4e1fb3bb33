/*
 * Describes one store category as a numeric type code, a display name and a checked flag. Gson
 * reads the code from either type or storeType, the object travels as a Parcelable, and
 * getIconDrawableResId maps the code to a drawable resource.
 */
package com.alronor.android.lease.rider.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.alronor.android.lease.rider.R;
import com.google.gson.annotations.SerializedName;

@Keep
public class StoreType implements Parcelable {

    public static final Creator<StoreType> CREATOR = new Creator<StoreType>() {

        public StoreType createFromParcel(Parcel parcel) {
            return new StoreType(parcel);
        }

        public StoreType[] newArray(int i) {
            return new StoreType[i];
        }
    };
    public boolean isChecked;
    public String name;
    @SerializedName(
            alternate = {"storeType"},
            value = "type"
    )
    public int type;

    public StoreType() {

    }

    /**
     * Code 1 gives the repair icon, 2 the vehicle icon and 3 the battery icon. Any other code, for
     * example 8, fails all three tests and returns 0, which is not a valid resource id.
     */
    public int getIconDrawableResId() {
        if (type == 1) {
            return R.drawable.btn_home_tab_repair;
        }
        if (type != 2) {
            return type != 3 ? 0 : R.drawable.btn_home_tab_battery;
        }
        return R.drawable.btn_home_tab_vehicle;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The boolean goes out as a single byte, 1 or 0, and the constructor reads it back as true for
     * any non-zero byte. The order type, name, flag must match on both sides.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.type);
        parcel.writeString(this.name);
        parcel.writeByte(this.isChecked ? (byte) 1 : 0);
    }

    public StoreType(Parcel parcel) {
        this.type = parcel.readInt();
        this.name = parcel.readString();
        this.isChecked = parcel.readByte() != 0;
    }
}
