/*
 * Holds a snapshot of two integer screen dimensions and four float density values as a mutable
 * bean. Every value can be written through its public field or its setter, and read through the
 * field, its getter or toString, so all three paths share the same state with no validation.
 */
package com.lorritor.module;

public class MatchInfo {

    /**
     * Defaults to 0 until set; nothing here rejects zero or negative sizes, so callers that divide
     * by these must guard against that themselves.
     */
    public int screenWidth;
    public int screenHeight;
    public float appDensity;
    public float appDensityDpi;
    public float appScaledDensity;
    public float appXdpi;

    public float getAppDensity() {
        return appDensity;
    }

    public float getAppDensityDpi() {
        return appDensityDpi;
    }

    public float getAppScaledDensity() {
        return appScaledDensity;
    }

    public float getAppXdpi() {
        return appXdpi;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setAppDensity(float appDensity) {
        this.appDensity = appDensity;
    }

    public void setAppDensityDpi(float appDensityDpi) {
        this.appDensityDpi = appDensityDpi;
    }

    public void setAppScaledDensity(float appScaledDensity) {
        this.appScaledDensity = appScaledDensity;
    }

    public void setAppXdpi(float appXdpi) {
        this.appXdpi = appXdpi;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    @Override
    public String toString() {
        // Floats print in Java's default form, so a fresh instance yields MatchInfo{screenWidth=0,
        // screenHeight=0, appDensity=0.0, and so on.
        return "MatchInfo{" +
                "screenWidth=" + screenWidth +
                ", screenHeight=" + screenHeight +
                ", appDensity=" + appDensity +
                ", appDensityDpi=" + appDensityDpi +
                ", appScaledDensity=" + appScaledDensity +
                ", appXdpi=" + appXdpi +
                '}';
    }
}
