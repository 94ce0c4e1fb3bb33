/*
 * `RequestBuilder` subclass that keeps fluent chains typed as `GlideRequest` for a given result
 * type, such as `Drawable`, `Bitmap` or `GifDrawable`. Each builder carries the request manager
 * that created it, and the result class fixes what the finished load produces. Each method
 * delegates to `RequestBuilder` and casts its return. That cast holds only while the superclass
 * hands back an object of this runtime class; otherwise a `ClassCastException` surfaces at the
 * call. Options such as `placeholder`, `error` and `override` shape the request, and a `load`
 * overload sets the source.
 */
package com.company.android.library.imageloader;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Glide加载请求
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Instances are made by GlideRequests.as(Class) with its own request manager and context.
     */
    public GlideRequest(Glide glide, RequestManager requestManager
            , Class<TranscodeType> transcodeClass, Context context) {
        // All four arguments go straight to `RequestBuilder`; `transcodeClass` is the type the
        // finished load delivers.
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * dontTransition (the superclass dontTransform), dontAnimate, autoClone and centerInside cast
     * the superclass result back to this type.
     */
    public GlideRequest<TranscodeType> dontTransition() {
        // Despite the name, this drops transformations rather than transitions, because it
        // delegates to `dontTransform`.
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }

    public GlideRequest<TranscodeType> dontAnimate() {
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    @Override
    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    @Override
    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    @Override
    public GlideRequest<TranscodeType> circleCrop() {
        // Crops the image to a circle inside the target bounds.
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    @Override
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean b) {
        // When true, only caches are consulted and the load fails instead of fetching the source.
        return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(b);
    }

    @Override
    public GlideRequest<TranscodeType> placeholder(int i) {
        // Drawable resource id shown while the load runs.
        return (GlideRequest<TranscodeType>) super.placeholder(i);
    }

    public GlideRequest<TranscodeType> autoClone() {
        // After this, each later option change works on a copy, so a shared builder is left as it
        // was.
        return (GlideRequest<TranscodeType>) super.autoClone();
    }

    public GlideRequest<TranscodeType> centerInside() {
        // Scales the image down to fit inside the target, without scaling it up.
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    @Override
    public GlideRequest<TranscodeType> clone() {
        // The cast relies on the copy keeping this runtime class; a cloned builder can seed
        // several loads with the same settings.
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequest<TranscodeType> sizeMultiplier(float v) {
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(v);
    }

    @Override
    public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        // Chooses which data, source or decoded result, is written to and read from the disk
        // cache.
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public GlideRequest<TranscodeType> priority(Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    @Override
    public GlideRequest<TranscodeType> error(int i) {
        // Drawable resource id shown when the load fails.
        return (GlideRequest<TranscodeType>) super.error(i);
    }

    @Override
    public GlideRequest<TranscodeType> skipMemoryCache(boolean b) {
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(b);
    }

    @Override
    public GlideRequest<TranscodeType> override(int i, int i1) {
        // Target width, then height, in pixels, instead of the view's measured size.
        return (GlideRequest<TranscodeType>) super.override(i, i1);
    }

    @Override
    public GlideRequest<TranscodeType> signature(Key key) {
        // The key joins the cache key, so changing it forces a fresh load instead of a cache hit.
        return (GlideRequest<TranscodeType>) super.signature(key);
    }

    @Override
    public <Y> GlideRequest<TranscodeType> set(Option<Y> option, Y y) {
        // The type parameter makes the value match the option's type at compile time.
        return (GlideRequest<TranscodeType>) super.set(option, y);
    }

    @Override
    public GlideRequest<TranscodeType> decode(Class<?> aClass) {
        return (GlideRequest<TranscodeType>) super.decode(aClass);
    }

    @Override
    public GlideRequest<TranscodeType> downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideRequest<TranscodeType>) super.downsample(downsampleStrategy);
    }

    @Override
    public GlideRequest<TranscodeType> transform(Transformation<Bitmap> transformation) {
        // Only bitmap transformations fit this overload.
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    @Override
    public GlideRequest<TranscodeType> apply(BaseRequestOptions<?> o) {
        // Merges the given options into this builder's own options.
        return (GlideRequest<TranscodeType>) super.apply(o);
    }

    /**
     * This one, load(Object) and load(String) return the superclass result. The chain therefore
     * continues on whichever object the superclass returns.
     */
    @Override
    public GlideRequest<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.listener(requestListener);
    }

    @Override
    public GlideRequest<TranscodeType> load(Object o) {
        // Accepts any model that Glide has a loader for; the other overloads cover the common
        // source types.
        return (GlideRequest<TranscodeType>) super.load(o);
    }

    @Override
    public GlideRequest<TranscodeType> load(Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.load(bitmap);
    }

    @Override
    public GlideRequest<TranscodeType> load(String url) {
        // The string is taken as a URL or file path.
        return (GlideRequest<TranscodeType>) super.load(url);
    }

    @Override
    public GlideRequest<TranscodeType> load(Integer resourceId) {
        // The integer is taken as a resource id.
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }
}
