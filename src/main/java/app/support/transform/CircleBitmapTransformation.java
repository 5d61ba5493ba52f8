/*
 * A Glide transformation that cuts the largest centred circle out of an image into a square pooled
 * bitmap, then strokes a ring of the set colour and width just inside its edge. The cache key
 * joins the class name with the colour and width, so differently bordered results are cached
 * apart.
 */
package app.support.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Crops the image to a centred circle and draws a ring of the given colour and width around it.
 */
public class CircleBitmapTransformation extends BitmapTransformation {
    private final int borderColor;
    private final float borderWidth;

    public CircleBitmapTransformation(Context context, int borderColor, int borderWidth) {
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The output side is the shorter edge. For example, a 300x200 source gives a 200x200
        // result with r = 100.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Shifts the canvas so the source centre lands on the output centre. For 300x200 the shift
        // is -50 in x and 0 in y, so the circle drawn at (150,100) appears at (100,100).
        canvas.translate(-(toTransform.getWidth() - size) / 2f, -(toTransform.getHeight() - size) / 2f);
        paint.setShader(shader);
        float r = size / 2f;
        canvas.drawCircle(toTransform.getWidth() / 2f, toTransform.getHeight() / 2f, r, paint);
        Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
        border.setStyle(Paint.Style.STROKE);
        border.setColor(borderColor);
        border.setStrokeWidth(borderWidth);
        // A stroke straddles its path, so pulling the radius in by half the width keeps the whole
        // ring inside the bitmap. With width 4 and r = 100, the path radius is 98 and the ring
        // spans 96 to 100.
        canvas.drawCircle(toTransform.getWidth() / 2f, toTransform.getHeight() / 2f, r - borderWidth / 2f, border);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("CircleBitmapTransformation" + borderColor + borderWidth).getBytes());
    }
}
