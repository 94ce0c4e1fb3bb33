package com.company.android.library.http.bean;

import androidx.annotation.Keep;

/**
 * 请求基本对象
 */
@Keep
public class BaseReq {

}
