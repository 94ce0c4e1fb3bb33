// Stand-in for Weex (com.taobao.weex), not served on Maven Central: image quality levels.
package com.taobao.weex.dom;

public enum WXImageQuality {
    ORIGINAL, LOW, NORMAL, HIGH, AUTO
}
