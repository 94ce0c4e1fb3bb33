/*
 * Generic JSON envelope with a payload under "data" and metadata read from "meta" or its alternate
 * "pageInfo"; each field stays null when its key is absent.
 */
package com.company.android.library.http.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class BaseData2<T, M> {
    @SerializedName(value = "data")
    public T data;

    @SerializedName(value = "meta", alternate = {"pageInfo"})
    public M meta;

    public T getData() {
        return data;
    }

    public M getMeta() {
        return meta;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMeta(M meta) {
        this.meta = meta;
    }
}
