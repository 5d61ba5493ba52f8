/*
 * An RxJava consumer that stores the received image, scaled to 266x200, in WebActivity.bitmap,
 * where ShareOptionListener takes it as the share thumbnail.
 */
package com.cheku.app.ui;

import android.graphics.Bitmap;

import com.dalnetra.cheku.bean.UrlEntity;
import com.dalnetra.cheku.ui.WebActivity;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Keeps the downloaded thumbnail, scaled to 266x200, for sharing the page.
 */
public class BitmapObserver implements Consumer<UrlEntity> {
    public final WebActivity activity;

    public BitmapObserver(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(UrlEntity entity) {
        activity.bitmap = Bitmap.createScaledBitmap(entity.getBitmap(), 266, 200, true);
    }
}
