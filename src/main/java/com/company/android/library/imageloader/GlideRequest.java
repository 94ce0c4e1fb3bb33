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
     * Instances are made by GlideRequests.a(Class) with its own request manager and context.
     */
    public GlideRequest(Glide glide, RequestManager requestManager
            , Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * dontTransition, dontAnimate, autoClone and centerInside are readable names for the
     * superclass methods d, e, b and c. Each casts the result back to this type.
     */
    public GlideRequest<TranscodeType> dontTransition() {
        return (GlideRequest<TranscodeType>) super.d();
    }

    public GlideRequest<TranscodeType> dontAnimate() {
        return (GlideRequest<TranscodeType>) super.e();
    }

    /**
     * The overrides below only narrow the return type so chains stay GlideRequest. A cast fails if
     * the superclass returns a builder of another class.
     */
    @Override
    public GlideRequest<TranscodeType> G() {
        return (GlideRequest<TranscodeType>) super.G();
    }

    @Override
    public GlideRequest<TranscodeType> H() {
        return (GlideRequest<TranscodeType>) super.H();
    }

    @Override
    public GlideRequest<TranscodeType> I() {
        return (GlideRequest<TranscodeType>) super.I();
    }

    @Override
    public GlideRequest<TranscodeType> b(boolean b) {
        return (GlideRequest<TranscodeType>) super.b(b);
    }

    @Override
    public GlideRequest<TranscodeType> c(int i) {
        return (GlideRequest<TranscodeType>) super.c(i);
    }

    public GlideRequest<TranscodeType> autoClone() {
        return (GlideRequest<TranscodeType>) super.b();
    }

    public GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest<TranscodeType>) super.c();
    }

    /**
     * Cloneable allows a configured request to be copied. The copy keeps this type so it can be
     * changed without touching the original.
     */
    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequest<TranscodeType> a(float v) {
        return (GlideRequest<TranscodeType>) super.a(v);
    }

    @Override
    public GlideRequest<TranscodeType> a(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequest<TranscodeType>) super.a(diskCacheStrategy);
    }

    @Override
    public GlideRequest<TranscodeType> a(Priority priority) {
        return (GlideRequest<TranscodeType>) super.a(priority);
    }

    @Override
    public GlideRequest<TranscodeType> a(int i) {
        return (GlideRequest<TranscodeType>) super.a(i);
    }

    @Override
    public GlideRequest<TranscodeType> a(boolean b) {
        return (GlideRequest<TranscodeType>) super.a(b);
    }

    @Override
    public GlideRequest<TranscodeType> a(int i, int i1) {
        return (GlideRequest<TranscodeType>) super.a(i, i1);
    }

    @Override
    public GlideRequest<TranscodeType> a(Key key) {
        return (GlideRequest<TranscodeType>) super.a(key);
    }

    @Override
    public <Y> GlideRequest<TranscodeType> a(Option<Y> option, Y y) {
        return (GlideRequest<TranscodeType>) super.a(option, y);
    }

    @Override
    public GlideRequest<TranscodeType> a(Class<?> aClass) {
        return (GlideRequest<TranscodeType>) super.a(aClass);
    }

    @Override
    public GlideRequest<TranscodeType> a(DownsampleStrategy downsampleStrategy) {
        return (GlideRequest<TranscodeType>) super.a(downsampleStrategy);
    }

    @Override
    public GlideRequest<TranscodeType> a(Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.a(transformation);
    }

    @Override
    public GlideRequest<TranscodeType> a(BaseRequestOptions<?> o) {
        return (GlideRequest<TranscodeType>) super.a(o);
    }

    /**
     * This one, a(Object) and a(String) call the superclass but return this rather than its
     * result. The chain therefore continues on this very object.
     */
    @Override
    public GlideRequest<TranscodeType> a(RequestListener<TranscodeType> requestListener) {
        super.a(requestListener);
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> a(Object o) {
        super.a(o);
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> a(Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.a(bitmap);
    }

    @Override
    public GlideRequest<TranscodeType> a(String url) {
        super.a(url);
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> a(Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.a(resourceId);
    }
}
