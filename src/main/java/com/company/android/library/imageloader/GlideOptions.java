/*
 * `RequestOptions` subclass whose overrides narrow each builder call's return type to
 * `GlideOptions`, so chained calls keep this type. Each override delegates to `RequestOptions` and
 * casts what comes back. A cast holds only while the superclass returns an object of this runtime
 * class, and otherwise fails with `ClassCastException` at the call.
 * `GlideRequests.setRequestOptions` turns plain options into this type, so managers store options
 * of this type.
 */
package com.company.android.library.imageloader;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide可选配置项
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
    @Override
    public GlideOptions lock() {
        // Unlike the others, lock ignores the superclass result and returns this same object.
        super.lock();
        return this;
    }
    @Override
    public GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }
    @Override
    public GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }
    @Override
    public GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }
    /**
     * When true, the load is served only from caches and fails rather than fetching the source.
     */
    @Override
    public GlideOptions onlyRetrieveFromCache(boolean b) {
        return (GlideOptions) super.onlyRetrieveFromCache(b);
    }
    /**
     * Takes a drawable resource id, shown while the load is in progress.
     */
    @Override
    public GlideOptions placeholder(int i) {
        return (GlideOptions) super.placeholder(i);
    }
    /**
     * The cast relies on the copy keeping this object's runtime class.
     */
    @Override
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }
    @Override
    public GlideOptions sizeMultiplier(float v) {
        return (GlideOptions) super.sizeMultiplier(v);
    }
    @Override
    public GlideOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideOptions) super.diskCacheStrategy(diskCacheStrategy);
    }
    @Override
    public GlideOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }
    /**
     * Takes a drawable resource id, shown when the load fails.
     */
    @Override
    public GlideOptions error(int i) {
        return (GlideOptions) super.error(i);
    }
    @Override
    public GlideOptions skipMemoryCache(boolean b) {
        return (GlideOptions) super.skipMemoryCache(b);
    }
    /**
     * Target width, then height, in pixels.
     */
    @Override
    public GlideOptions override(int i, int i1) {
        return (GlideOptions) super.override(i, i1);
    }
    /**
     * The key becomes part of the cache key, so changing it makes earlier cached results miss.
     */
    @Override
    public GlideOptions signature(Key key) {
        return (GlideOptions) super.signature(key);
    }
    /**
     * The type parameter ties the value to the option's own type at compile time.
     */
    @Override
    public <Y> GlideOptions set(Option<Y> option, Y y) {
        return (GlideOptions) super.set(option, y);
    }
    @Override
    public GlideOptions decode(Class<?> aClass) {
        return (GlideOptions) super.decode(aClass);
    }
    @Override
    public GlideOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideOptions) super.downsample(downsampleStrategy);
    }
    /**
     * Accepts only bitmap transformations.
     */
    @Override
    public GlideOptions transform(Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }
    /**
     * Merges another options object into this one; `GlideRequests` uses it to turn plain
     * `RequestOptions` into `GlideOptions`.
     */
    @Override
    public GlideOptions apply(BaseRequestOptions<?> baseRequestOptions) {
        return (GlideOptions) super.apply(baseRequestOptions);
    }
    @Override
    public GlideOptions disallowHardwareConfig() {
        return (GlideOptions) super.disallowHardwareConfig();
    }
}
