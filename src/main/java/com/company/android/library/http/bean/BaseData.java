package com.company.android.library.http.bean;

import androidx.annotation.Keep;

/**
 * 业务对象数据
 */
@Keep
public class BaseData<T> extends BaseData2<T, Void> {

}
