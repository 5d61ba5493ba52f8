/*
 * Maps whole-number positions to pixels with xOf and back again with positionAt; both inset the
 * track by the thumb radius so the thumbs stay inside the view. onDraw paints the grey full track,
 * the blue selected span and both thumbs from minValue and maxValue. onTouchEvent moves one thumb
 * per gesture, chosen on ACTION_DOWN, and keeps minValue no greater than maxValue.
 */
package com.dalnetra.cheku.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalnetra.cheku.R;

/**
 * A two-thumb range slider over the integer positions 0..steps (steps from the dsbSteps attribute).
 * On release the callback gets the two positions.
 */
public class DoubleSeekBarView extends View {
    /**
     * Subclass this and override onEndTouch; the default does nothing.
     */
    public static class DhdBarCallBack {
        public void onEndTouch(float min, float max) {
        }
    }

    public int steps;
    public int minValue;
    public int maxValue;
    /**
     * Set on ACTION_DOWN and kept for the rest of the gesture.
     */
    public boolean draggingMin;
    public DhdBarCallBack callBack;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DoubleSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DoubleSeekBarView);
        // Kept at least 1 so that xOf and positionAt never divide by zero.
        steps = Math.max(1, a.getInt(R.styleable.DoubleSeekBarView_dsbSteps, 1));
        a.recycle();
        // Starts with the whole range selected, 0 to steps.
        maxValue = steps;
    }

    public void setCallBack(DhdBarCallBack callBack) {
        this.callBack = callBack;
    }

    public void setMinValue(int value) {
        minValue = value;
        invalidate();
    }

    public void setMaxValue(int value) {
        maxValue = value;
        invalidate();
    }

    /**
     * The thumb radius is a third of the view height.
     */
    public float radius() {
        return getHeight() / 3f;
    }

    public float xOf(int position) {
        float r = radius();
        // Example: width 200, height 30 and steps 10 give radius 10, so position 5 sits at 10 +
        // 180 * 5 / 10 = 100.
        return r + (getWidth() - 2 * r) * position / steps;
    }

    public int positionAt(float x) {
        float r = radius();
        int p = Math.round((x - r) / (getWidth() - 2 * r) * steps);
        // Rounds to the nearest position and clamps it, so touches past either end land on 0 or
        // steps.
        return Math.max(0, Math.min(steps, p));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setColor(Color.parseColor("#D5D5D5"));
        canvas.drawRect(xOf(0), cy - 3, xOf(steps), cy + 3, paint);
        paint.setColor(Color.parseColor("#1E6FD9"));
        canvas.drawRect(xOf(minValue), cy - 3, xOf(maxValue), cy + 3, paint);
        canvas.drawCircle(xOf(minValue), cy, radius(), paint);
        canvas.drawCircle(xOf(maxValue), cy, radius(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int p = positionAt(event.getX());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Takes the nearer thumb. When both thumbs sit on one position the distances tie, so a
            // touch left of them takes the min thumb and any other touch takes the max thumb,
            // which lets stacked thumbs be pulled apart in either direction.
            draggingMin = Math.abs(event.getX() - xOf(minValue)) < Math.abs(event.getX() - xOf(maxValue))
                    || (minValue == maxValue && p < minValue);
        }
        if (draggingMin) {
            // Each thumb stops at the other one, so minValue never passes maxValue.
            minValue = Math.min(p, maxValue);
        } else {
            maxValue = Math.max(p, minValue);
        }
        invalidate();
        // Only the release reports, and it passes the positions as floats.
        if (event.getAction() == MotionEvent.ACTION_UP && callBack != null) {
            callBack.onEndTouch(minValue, maxValue);
        }
        return true;
    }
}
