/*
 * Serves the photo browser's image-loading hook by handing each address to Glide, which loads it
 * straight into the given ImageView with its default options.
 */
package com.dalnetra.cheku.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.maning.imagebrowserlibrary.ImageEngine;

/**
 * Loads the photo browser's pictures with Glide.
 */
public class GlideImageEngine implements ImageEngine {
    @Override
    public void loadImage(Context context, String url, ImageView imageView, View progressView) {
        Glide.with(context).load(url).into(imageView);
    }
}
