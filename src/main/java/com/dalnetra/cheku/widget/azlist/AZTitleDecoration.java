/*
 * Draws a letter band above each row that starts a new letter group in a RecyclerView whose
 * adapter is an AZBaseAdapter. hasTitle decides per adapter position, getItemOffsets reserves
 * attributes.height pixels above each such row, and onDraw paints the background and letter into
 * that gap. Because both callbacks run the same test, the drawn band always lands in the space
 * that was reserved.
 */
package com.dalnetra.cheku.widget.azlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the letter header above the first row of each letter group of an AZBaseAdapter list.
 * The type names the list ("2" brands, "3" addresses, "4" series); the hot and location groups
 * (position 0 in those lists) get no header.
 */
public class AZTitleDecoration extends RecyclerView.ItemDecoration {
    /**
     * Sizes are pixels derived from screen density: at density 3, height is 72 and textSize is 39.
     */
    public static class TitleAttributes {
        public int height;
        public int textSize;
        public int backgroundColor = Color.parseColor("#F2F2F2");
        public int textColor = Color.parseColor("#333333");

        public TitleAttributes(Context context) {
            float d = context.getResources().getDisplayMetrics().density;
            height = (int) (24 * d);
            textSize = (int) (13 * d);
        }
    }

    public final String type;
    public final TitleAttributes attributes;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * With no type, position 0 can get a header as well.
     */
    public AZTitleDecoration(TitleAttributes attributes) {
        this(null, attributes);
    }

    public AZTitleDecoration(String type, TitleAttributes attributes) {
        this.type = type;
        this.attributes = attributes;
        paint.setTextSize(attributes.textSize);
    }

    public boolean hasTitle(RecyclerView parent, int position) {
        if (!(parent.getAdapter() instanceof AZBaseAdapter) || position == RecyclerView.NO_POSITION) {
            return false;
        }
        AZBaseAdapter<?> adapter = (AZBaseAdapter<?>) parent.getAdapter();
        String letter = adapter.getSortLetters(position);
        // A null letter, the "热" and "定" groups, and position 0 whenever any type is set never get
        // a header. The value of type itself is never examined.
        if (letter == null || (type != null && position == 0) || "热".equals(letter) || "定".equals(letter)) {
            return false;
        }
        // A header marks a group start: for letters A, A, B, positions 0 and 2 get one and
        // position 1 does not.
        return position == 0 || !letter.equals(adapter.getSortLetters(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the top is offset, by the full header height, and only for rows that pass hasTitle.
        outRect.set(0, hasTitle(parent, parent.getChildAdapterPosition(view)) ? attributes.height : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited, so headers are drawn just for rows currently laid
        // out.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!hasTitle(parent, position)) {
                continue;
            }
            int bottom = child.getTop();
            paint.setColor(attributes.backgroundColor);
            c.drawRect(parent.getPaddingLeft(), bottom - attributes.height, parent.getWidth() - parent.getPaddingRight(), bottom, paint);
            paint.setColor(attributes.textColor);
            // The cast holds because hasTitle has already returned false for any other adapter.
            String letter = ((AZBaseAdapter<?>) parent.getAdapter()).getSortLetters(position);
            // With height 72, the letter starts 36 px in from the left padding and its baseline
            // sits 24 px above the row's top.
            c.drawText(letter, parent.getPaddingLeft() + attributes.height / 2f, bottom - attributes.height / 3f, paint);
        }
    }
}
