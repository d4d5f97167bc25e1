/*
 * Wraps Glide for two uses: loading a URL straight into an ImageView with an optional placeholder,
 * and decoding a URL to a Bitmap handed to an ImageLoadCallback. The callback variants all funnel
 * into loadImageWithOptions, which normalizes the target size and forwards Glide's target events
 * to the callback. In both paths a null Context falls back to the application context from
 * AppContextUtil.
 */
package com.velvania.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class ImageLoader {

    public final static String TAG = "ImageLoader";

    public static void loadImageInto(Context context, String url, ImageView imageView) {
        loadImageWithPlaceholder(context, url, imageView, 0);
    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int promptId) {
        if (context == null) {
            context = AppContextUtil.getAppContext();
        }

        // Glide ties the request to the lifecycle of the given context; when it is the application
        // context the request lives as long as the app.
        Glide.with(context).load(url).placeholder(promptId).into(imageView);
    }

    /**
     * @param width  缩放后的宽度
     * @param height 缩放后的高度
     */
    public static void loadImage(Context context, String url, int width, int height, final ImageLoadCallback callback) {
        // A fresh RequestOptions adds nothing beyond Glide's defaults; width and height still go
        // through the size check in loadImageWithOptions.
        loadImageWithOptions(context, url, width, height, new RequestOptions(), callback);
    }

    public static void loadImageWithCallback(Context context, String url, final ImageLoadCallback callback) {
        // Integer.MIN_VALUE fails the positive-size check and is reset to the same value, which
        // Glide reads as its original-size marker, so the bitmap keeps its full dimensions.
        loadImage(context, url, Integer.MIN_VALUE, Integer.MIN_VALUE, callback);
    }

    public static void loadImageWithOptions(Context context, final String url, int width, int height, RequestOptions requestOptions, final ImageLoadCallback callback) {
        // If either dimension is zero or negative both become Integer.MIN_VALUE; for example 300
        // by 0 loads at the image's original size rather than 300 wide.
        if (width <= 0 || height <= 0) {
            LogUtil.debugWithTag(TAG, "loadImage() called with: url = [" + url + "], width , height == " + Integer.MIN_VALUE);
            width = Integer.MIN_VALUE;
            height = Integer.MIN_VALUE;
        }
        if (context == null) {
            context = AppContextUtil.getAppContext();
        }

        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(requestOptions)
                .into(new CustomTarget<Bitmap>(width, height) {

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        if (callback != null) {
                            callback.onLoadStarted();
                        }
                    }

                    // Logs the url, then forwards to onLoadingFailed.
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        LogUtil.errorWithTag(TAG, "onLoadFailed() called with: url = [" + url + "]");
                        if (callback != null) {
                            callback.onLoadingFailed(url);
                        }
                    }

                    // Clearing only logs; nothing reaches the callback, so callers are not told
                    // when Glide releases the bitmap it delivered.
                    @Override
                    public void onLoadCleared(Drawable errorDrawable) {
                        LogUtil.debugWithTag(TAG, "onLoadCleared() called with: url = [" + url + "]");
                    }

                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        LogUtil.debugWithTag(TAG, "onLoadingSuccess() called with: url = [" + url);
                        // The null check guards only the size log; the callback still receives the
                        // bitmap exactly as given, null included.
                        if(bitmap!=null) {
                            LogUtil.debugWithTag(TAG, "onResourceReady() called with: getWidth = [" + bitmap.getWidth() + "], getHeight = [" + bitmap.getHeight() + "]");
                        }

                        if (callback != null) {
                            callback.onLoadingSuccess(url, bitmap);
                        }
                    }
                });
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Only onLoadingSuccess must be overridden; the failure hook defaults to an error log and the
     * start hook to nothing. No hook runs when the callback is null.
     */
    public interface ImageLoadCallback {
        void onLoadingSuccess(String url, Bitmap bitmap);

        /**
         * This default logs through LogUtil.error, which prints nothing while isDebug returns
         * false.
         */
        default void onLoadingFailed(String url) {
            LogUtil.error("onLoadingFailed() called with: url = [" + url + "]");
        }

        default void onLoadStarted() {
        }
    }
}
