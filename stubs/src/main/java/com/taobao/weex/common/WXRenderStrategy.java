// Stand-in for Weex (com.taobao.weex), not served on Maven Central: render strategies.
package com.taobao.weex.common;

public enum WXRenderStrategy {
    APPEND_ASYNC
}
