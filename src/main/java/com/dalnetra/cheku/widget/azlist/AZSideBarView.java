/*
 * A touch-driven vertical letter strip. setData stores the letters and redraws. onDraw splits the
 * view's height into one equal row per letter, and onTouchEvent maps a touch's y back to the same
 * row and reports that row's letter to the listener.
 */
package com.dalnetra.cheku.widget.azlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical letter index: touching a letter reports it to the listener.
 */
public class AZSideBarView extends View {
    public interface OnLetterChangeListener {
        void onLetterChange(String letter);
    }

    /**
     * setData stores the caller's list itself rather than a copy, and swaps null for an empty
     * list.
     */
    public List<String> letters = new ArrayList<>();
    public OnLetterChangeListener listener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AZSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#1E6FD9"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<String> data) {
        letters = data == null ? new ArrayList<>() : data;
        invalidate();
    }

    public void setOnLetterChangeListener(OnLetterChangeListener l) {
        listener = l;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (letters.isEmpty()) {
            return;
        }
        // This is the row height; a 520 px tall view with 26 letters gives 20 px per row.
        float h = (float) getHeight() / letters.size();
        for (int i = 0; i < letters.size(); i++) {
            // The baseline is the row's middle plus a third of the text size, which moves the
            // glyph down so it sits near the row's centre.
            canvas.drawText(letters.get(i), getWidth() / 2f, h * i + h / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty() || getHeight() == 0) {
            return false;
        }
        // This uses the same rows as onDraw: y 105 in a 520 px view with 26 letters gives 5.25,
        // which truncates to index 5. A y just above the top truncates to 0, and anything at or
        // past the bottom is out of range and reported to no one.
        int i = (int) (event.getY() / getHeight() * letters.size());
        // The letter is reported on down, move and cancel but not on up, and again on every move
        // event, even when the row has not changed.
        if (i >= 0 && i < letters.size() && listener != null && event.getAction() != MotionEvent.ACTION_UP) {
            listener.onLetterChange(letters.get(i));
        }
        // Consuming the down event keeps the following move events coming to this view.
        return true;
    }
}
