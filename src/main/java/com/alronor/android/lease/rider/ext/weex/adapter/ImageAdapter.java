package com.alronor.android.lease.rider.ext.weex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.company.android.library.imageloader.GlideApp;
import com.company.android.library.imageloader.GlideRequest;
import com.company.android.library.imageloader.GlideRequests;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;

/**
 * 通过 Glide 加载图片
 */
public class ImageAdapter implements IWXImgLoaderAdapter
{

    @Override
    public void setImage(final String url, final ImageView imageView, WXImageQuality quality, final WXImageStrategy imageStrategy) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (imageView == null
                    || imageView.getLayoutParams() == null) {
                    return;
                }

                // Views whose width or height is not a positive pixel size are skipped, and that
                // includes MATCH_PARENT (-1) and WRAP_CONTENT (-2).
                if (imageView.getLayoutParams().width <= 0 || imageView.getLayoutParams().height <= 0) {
                    return;
                }

                Context context = WXEnvironment.getApplication();
                GlideRequests glideRequests = GlideApp.with(context);
                GlideRequest<Drawable> glideRequest = null;

                if (TextUtils.isEmpty(url)) {
                    glideRequest = glideRequests.load("");
                }
                else if (url.startsWith("weex:///")) {
                    String resourceName = url.substring(8); // 从 weex:/// 后面的位置开始截取, 加载本地的资源文件
                    int idInt = context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());

                    glideRequest = glideRequests.load(idInt);
                }
                else if (url.startsWith("gif:///")) {
                    String resourceName = url.substring(7);
                    int idInt = context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());

                    GlideApp
                        .with(context)
                        .asGif()
                        .load(idInt)
                        .into(imageView);
                    // The GIF branch binds its own request and returns here, so no placeholder is
                    // ever applied to it.
                    return;
                }
                else if (url.startsWith("//")) {
                    glideRequest = glideRequests.load("http:" + url);
                }
                else {
                    glideRequest = glideRequests.load(url);
                }

                if (imageStrategy != null && !TextUtils.isEmpty(imageStrategy.placeHolder)) {
                    if (imageStrategy.placeHolder.startsWith("weex:///")) {
                        String resourceName = imageStrategy.placeHolder.substring(8); // 从 weex:/// 后面的位置开始截取, 加载本地的资源文件
                        int idInt = context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());

                        glideRequest.placeholder(idInt);
                    }

                    // View.setTag with an int key rejects keys whose top byte is below 2, so the
                    // placeholder hash is used as a tag key only when it passes that test.
                    if ((imageStrategy.placeHolder.hashCode() >>> 24) >= 2) {
                        imageView.setTag(imageStrategy.placeHolder.hashCode(), glideRequests);
                    }
                }

                glideRequest.into(imageView);
            }
        };

        // Glide's into() must be called on the main thread, so the Runnable runs directly when
        // already there and is posted otherwise.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        }
        else {
            WXSDKManager.getInstance().postOnUiThread(runnable, 0);
        }
    }

}
