// Stand-in for Weex (com.taobao.weex), not served on Maven Central: image load options.
package com.taobao.weex.common;

public class WXImageStrategy {
    public String placeHolder;
}
