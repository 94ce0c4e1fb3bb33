// Stand-in for AgentWeb (com.just.agentweb), not served on Maven Central: the WebView's lifecycle hooks.
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
