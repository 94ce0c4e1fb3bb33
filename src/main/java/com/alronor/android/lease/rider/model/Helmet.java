/*
 * Holds a helmet name and count for Gson and Parcel transfer. name comes from either name or
 * helmetName and num only from num, and both are written and read in the same order.
 */
package com.alronor.android.lease.rider.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 头盔
 */
@Keep
public class Helmet implements Parcelable {
    @SerializedName(value = "name", alternate = {"helmetName"})
    public String name;
    public int num;

    public Helmet() {
    }

    public Helmet(Parcel in) {
        name = in.readString();
        num = in.readInt();
    }

    public static final Creator<Helmet> CREATOR = new Creator<Helmet>() {
        @Override
        public Helmet createFromParcel(Parcel in) {
            return new Helmet(in);
        }

        @Override
        public Helmet[] newArray(int size) {
            return new Helmet[size];
        }
    };

    /**
     * Returns the raw field, so a missing name comes back as null rather than as an empty string.
     */
    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(num);
    }
}
