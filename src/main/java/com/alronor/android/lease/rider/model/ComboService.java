/*
 * Holds one service item of a package, filled by Gson from either its primary or alternate JSON
 * keys and carried between components as a Parcelable. The three String fields go out and come
 * back in one order: comboId, id, name.
 */
package com.alronor.android.lease.rider.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.StringUtils;

/**
 * 套餐服务项
 */
@Keep
public class ComboService implements Parcelable {
    @SerializedName(value = "comboId", alternate = {"packageId"})
    public String comboId;
    @SerializedName(value = "id", alternate = {"serviceItemId"})
    public String id;
    @SerializedName(value = "name", alternate = {"serviceItemName"})
    public String name;

    public ComboService() {
    }

    /**
     * Must read in the order writeToParcel writes, or the three strings land in the wrong fields.
     */
    public ComboService(Parcel in) {
        comboId = in.readString();
        id = in.readString();
        name = in.readString();
    }

    public static final Creator<ComboService> CREATOR = new Creator<ComboService>() {
        @Override
        public ComboService createFromParcel(Parcel in) {
            return new ComboService(in);
        }

        @Override
        public ComboService[] newArray(int size) {
            return new ComboService[size];
        }
    };

    /**
     * Unlike getId and getName, returns the raw field, so a missing comboId comes back as null
     * rather than as an empty string.
     */
    public String getComboId() {
        return comboId;
    }

    public String getId() {
        return StringUtils.defaultString(id);
    }

    public String getName() {
        return StringUtils.defaultString(name);
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(comboId);
        dest.writeString(id);
        dest.writeString(name);
    }
}
