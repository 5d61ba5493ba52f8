/*
 * Receives an ImageDecodeTask's result on the main thread: either the bitmap or the failure.
 */
package app.crop.callback;

import android.graphics.Bitmap;

/**
 * Result of ImageDecodeTask.
 */
public interface ImageDecodeCallback {
    void onBitmapLoaded(Bitmap bitmap);

    void onFailure(Exception e);
}
