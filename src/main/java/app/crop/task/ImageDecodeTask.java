/*
 * Decodes an image in two passes on a background thread. The first pass reads only the image size,
 * and the second decodes with a power-of-two sample size. The result travels out of doInBackground
 * as either a Bitmap or an Exception, and onPostExecute sends it to the matching callback method
 * on the main thread.
 */
package app.crop.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.InputStream;

import app.crop.callback.ImageDecodeCallback;

/**
 * Decodes the image at inputUri, sampled down to about the required size, off the main thread.
 */
public class ImageDecodeTask extends AsyncTask<Void, Void, Object> {
    private final Context context;
    private final Uri inputUri;
    private final Uri outputUri;
    private final int requiredWidth;
    private final int requiredHeight;
    private final ImageDecodeCallback callback;

    public ImageDecodeTask(Context context, Uri inputUri, Uri outputUri, int requiredWidth,
                           int requiredHeight, ImageDecodeCallback callback) {
        this.context = context;
        this.inputUri = inputUri;
        this.outputUri = outputUri;
        this.requiredWidth = requiredWidth;
        this.requiredHeight = requiredHeight;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Void... voids) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Decoding only the bounds reads the stream without building pixels, so a second
            // stream is opened for the real decode below.
            try (InputStream in = context.getContentResolver().openInputStream(inputUri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            // Doubles the sample size while both halved sides still reach the required size. For a
            // 4000x3000 image with 1000x750 required: 2 gives 2000x1500, 4 gives 1000x750, and 8
            // would give 500 width, so 4 is kept.
            while (options.outWidth / (sample * 2) >= requiredWidth
                    && options.outHeight / (sample * 2) >= requiredHeight) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            try (InputStream in = context.getContentResolver().openInputStream(inputUri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
                // decodeStream returns null when the data is not a decodable image; this case is
                // reported through onFailure, the same way as a thrown error.
                if (bitmap == null) {
                    return new IllegalArgumentException("Cannot decode " + inputUri);
                }
                return bitmap;
            }
        } catch (Exception e) {
            // Failures are returned rather than thrown, so onPostExecute can hand them to the
            // callback.
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result instanceof Bitmap) {
            callback.onBitmapLoaded((Bitmap) result);
        } else {
            callback.onFailure((Exception) result);
        }
    }
}
