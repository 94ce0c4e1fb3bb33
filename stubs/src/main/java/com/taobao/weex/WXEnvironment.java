// Stand-in for Weex (com.taobao.weex), not served on Maven Central: the engine's environment.
package com.taobao.weex;

import android.app.Application;

public class WXEnvironment {
    static Application sApplication;

    public static Application getApplication() {
        return sApplication;
    }
}
