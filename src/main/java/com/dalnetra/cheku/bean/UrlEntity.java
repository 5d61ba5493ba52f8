package com.dalnetra.cheku.bean;

import android.graphics.Bitmap;

/**
 * Carries a downloaded share image from the loading thread to its observer.
 */
public class UrlEntity {
    /**
     * Set on the loading thread before the entity is emitted; BitmapObserver scales it at once.
     */
    public Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
