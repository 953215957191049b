package com.norribex.temconnect.tools;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

/**
 * Loads the face pictures of the zoomable preview with Glide.
 */
public class ImageLoader implements IZoomMediaLoader {

    @Override
    public void displayImage(Fragment context, String path, ImageView imageView, final MySimpleTarget simpleTarget) {
        Glide.with(context).load(path).into(new ImageViewTarget<Drawable>(imageView) {
            @Override
            protected void setResource(@Nullable Drawable resource) {
                view.setImageDrawable(resource);
            }

            @Override
            public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);
                simpleTarget.onResourceReady();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                simpleTarget.onLoadFailed(errorDrawable);
            }
        });
    }

    @Override
    public void onStop(Fragment context) {
        Glide.with(context).onStop();
    }

    @Override
    public void clearMemory(Context c) {
        Glide.get(c).clearMemory();
    }
}
