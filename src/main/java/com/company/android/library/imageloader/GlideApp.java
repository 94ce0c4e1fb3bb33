/*
 * Static entry points to Glide that cast its request managers to `GlideRequests`; the casts
 * succeed only when Glide is set up to create `GlideRequests` managers.
 */
package com.company.android.library.imageloader;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Glide加载图片引擎
 */
public final class GlideApp {

    public static Glide getGlide(Context context) {
        return Glide.get(context);
    }

    public static GlideRequests with(Context context) {
        return (GlideRequests) Glide.with(context);
    }

    public static GlideRequests withActivity(Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

}
