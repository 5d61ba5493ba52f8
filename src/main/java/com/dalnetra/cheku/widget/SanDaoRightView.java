/*
 * Custom view that fills its whole area with a tiled bitmap. onSizeChanged records the new size
 * and builds a paint whose shader repeats the image. onDraw then paints one rectangle of that
 * size, so drawing depends on a size change having happened first.
 */
package com.dalnetra.cheku.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.dalnetra.cheku.R;

public class SanDaoRightView extends View {
	public Bitmap mBitmap;
	public BitmapShader bitmapShader;

	public int width, height;
	public Paint mPaint;

	public SanDaoRightView(Context context) {
		super(context);
	}

	public SanDaoRightView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SanDaoRightView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The shader tiles from the view's top-left corner, so the rectangle shows whole tiles
		// starting at the origin.
		canvas.drawRect(0, 0, width, height, mPaint);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		width = w;
		height = h;

		// Each size change decodes the resource again and builds a new shader and paint.
		mBitmap = BitmapFactory.decodeResource(getContext().getResources(),
				R.mipmap.list_right);
		// REPEAT on both axes lets an image smaller than the view cover all of it.
		bitmapShader = new BitmapShader(mBitmap, Shader.TileMode.REPEAT,
				Shader.TileMode.REPEAT);

		mPaint = new Paint();
		mPaint.setShader(bitmapShader);

	}

}
