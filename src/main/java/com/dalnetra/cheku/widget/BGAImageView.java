package com.dalnetra.cheku.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The photo cell image of the photo grid (a plain ImageView).
 */
public class BGAImageView extends AppCompatImageView {
    /**
     * Only the inflation constructor exists, so this view comes from layouts.
     */
    public BGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
