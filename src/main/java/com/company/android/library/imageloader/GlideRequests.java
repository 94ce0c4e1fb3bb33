package com.company.android.library.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide加载请求
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(Glide glide, Lifecycle lifecycle
            , RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.d();
    }

    @Override
    public GlideRequest<Bitmap> b() {
        return (GlideRequest<Bitmap>) super.b();
    }

    @Override
    public GlideRequest<Drawable> c() {
        return (GlideRequest<Drawable>) super.c();
    }

    /**
     * Builders are created here as GlideRequest. The casts elsewhere in this class rely on
     * builders being of that type.
     */
    @Override
    public <ResourceType> GlideRequest<ResourceType> a(Class<ResourceType> resourceClass) {
        return new GlideRequest<>(a, this, resourceClass, b);
    }

    /**
     * loadBitmap, loadResourceId and loadObject give distinct names to overloads of the superclass
     * a.
     */
    public GlideRequest<Drawable> loadBitmap(Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.a(bitmap);
    }

    @Override
    public GlideRequest<Drawable> a(String url) {
        return (GlideRequest<Drawable>) super.a(url);
    }

    public GlideRequest<Drawable> loadResourceId(Integer resourceId) {
        return (GlideRequest<Drawable>) super.a(resourceId);
    }

    public GlideRequest<Drawable> loadObject(Object object) {
        return (GlideRequest<Drawable>) super.a(object);
    }

    @Override
    public void a(RequestOptions requestOptions) {
        // Options that are not already GlideOptions are merged into a new GlideOptions, so only
        // that type is passed up.
        if (requestOptions instanceof GlideOptions) {
            super.a(requestOptions);
        } else {
            super.a(new GlideOptions().a(requestOptions));
        }
    }
}
