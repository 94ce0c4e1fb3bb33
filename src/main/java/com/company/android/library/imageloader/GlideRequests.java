/*
 * `RequestManager` subclass that hands out `GlideRequest` builders instead of plain
 * `RequestBuilder`, so chains started here keep the custom types. `asGif`, `asBitmap`,
 * `asDrawable` and the `load` overloads delegate to `RequestManager`. Their casts hold when the
 * superclass builds its requests through `as`, which is overridden here.
 */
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
        // Lifecycle and tree node go straight to `RequestManager`.
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @Override
    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        // Builds the request with this manager's `glide` and `context`, and passes the manager
        // itself, so each request is tied to it.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    /**
     * The load overloads narrow the superclass result to GlideRequest.
     */
    @Override
    public GlideRequest<Drawable> load(Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @Override
    public GlideRequest<Drawable> load(String url) {
        return (GlideRequest<Drawable>) super.load(url);
    }

    @Override
    public GlideRequest<Drawable> load(Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @Override
    public GlideRequest<Drawable> load(Object object) {
        return (GlideRequest<Drawable>) super.load(object);
    }

    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        // Options already of type `GlideOptions` are kept as they are; any other options are
        // copied into a new `GlideOptions` through `apply`, so later casts to `GlideOptions` hold.
        if (requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideOptions().apply(requestOptions));
        }
    }
}
