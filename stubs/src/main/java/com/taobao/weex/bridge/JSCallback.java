// Stand-in for Weex (com.taobao.weex), not served on Maven Central: a callback into JS.
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);
}
