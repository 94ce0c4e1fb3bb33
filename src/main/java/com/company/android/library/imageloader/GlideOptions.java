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
    /**
     * Each override only narrows the return type to GlideOptions so chained calls keep this type.
     * Each cast holds only while the superclass returns a GlideOptions.
     */
    @Override
    public GlideOptions F() {
        // Unlike the others, F ignores the superclass result and always returns this same object.
        super.F();
        return this;
    }
    @Override
    public GlideOptions G() {
        return (GlideOptions) super.G();
    }
    @Override
    public GlideOptions H() {
        return (GlideOptions) super.H();
    }
    @Override
    public GlideOptions I() {
        return (GlideOptions) super.I();
    }
    @Override
    public GlideOptions b(boolean b) {
        return (GlideOptions) super.b(b);
    }
    @Override
    public GlideOptions c(int i) {
        return (GlideOptions) super.c(i);
    }
    /**
     * Cloneable allows configured options to be copied. The copy is cast back so it stays a
     * GlideOptions.
     */
    @Override
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }
    @Override
    public GlideOptions a(float v) {
        return (GlideOptions) super.a(v);
    }
    @Override
    public GlideOptions a(DiskCacheStrategy diskCacheStrategy) {
        return (GlideOptions) super.a(diskCacheStrategy);
    }
    @Override
    public GlideOptions a(Priority priority) {
        return (GlideOptions) super.a(priority);
    }
    @Override
    public GlideOptions a(int i) {
        return (GlideOptions) super.a(i);
    }
    @Override
    public GlideOptions a(boolean b) {
        return (GlideOptions) super.a(b);
    }
    @Override
    public GlideOptions a(int i, int i1) {
        return (GlideOptions) super.a(i, i1);
    }
    @Override
    public GlideOptions a(Key key) {
        return (GlideOptions) super.a(key);
    }
    @Override
    public <Y> GlideOptions a(Option<Y> option, Y y) {
        return (GlideOptions) super.a(option, y);
    }
    @Override
    public GlideOptions a(Class<?> aClass) {
        return (GlideOptions) super.a(aClass);
    }
    @Override
    public GlideOptions a(DownsampleStrategy downsampleStrategy) {
        return (GlideOptions) super.a(downsampleStrategy);
    }
    @Override
    public GlideOptions a(Transformation<Bitmap> transformation) {
        return (GlideOptions) super.a(transformation);
    }
    /**
     * Merging another options object still yields a GlideOptions for further chaining.
     */
    @Override
    public GlideOptions a(BaseRequestOptions<?> baseRequestOptions) {
        return (GlideOptions) super.a(baseRequestOptions);
    }
    @Override
    public GlideOptions a() {
        return (GlideOptions) super.a();
    }
}
