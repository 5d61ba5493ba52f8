/*
 * Lets a screen freeze its app bar: while scrollable is false, both touch interception and the
 * start of a nested scroll are refused before the stock behavior sees them.
 */
package com.dalnetra.cheku.widget;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout behaviour whose dragging and nested scrolling can be switched off.
 */
public class AppBarLayoutBehavior extends AppBarLayout.Behavior {
    public boolean scrollable = true;

    /**
     * Takes effect from the next touch or nested scroll start; a scroll already under way is not
     * stopped here.
     */
    public void canScroll(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull MotionEvent ev) {
        return scrollable && super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull View directTargetChild,
                                       @NonNull View target, int nestedScrollAxes, int type) {
        return scrollable && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }
}
