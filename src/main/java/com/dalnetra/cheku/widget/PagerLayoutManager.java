/*
 * Linear layout manager that makes a RecyclerView scroll one item per page. It creates a
 * PagerSnapHelper in its constructor and attaches it to the view in onAttachedToWindow. It also
 * registers a child attach listener whose callbacks are empty. When scrolling becomes idle, it
 * looks up the adapter position of the snapped view.
 */
package com.dalnetra.cheku.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.PagerSnapHelper;

/**
 * recycler view 分页
 */
public class PagerLayoutManager extends LinearLayoutManager {

    /**
     * Created in the constructor, so it is never null by the time onAttachedToWindow or
     * onScrollStateChanged runs.
     */
    public PagerSnapHelper helper;

    public RecyclerView.OnChildAttachStateChangeListener mChildAttachStateChangeListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {

                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {

                }
            };

    public PagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        init(context);

    }

    private void init(Context context) {
        // The override only delegates to super, so fling targeting stays the PagerSnapHelper
        // default.
        helper = new PagerSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                return super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
            }
        };
    }

    /**
     * super runs first so the manager is bound to the view before helper attaches; the child
     * listener is added on every window attach, after any copy from an earlier attach is removed.
     */
    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        helper.attachToRecyclerView(view);
        view.removeOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
        view.addOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        switch (state) {
            // Only the idle state is handled; dragging and settling get nothing beyond the super
            // call.
            case RecyclerView.SCROLL_STATE_IDLE: {
                // findSnapView can return null, for example when no children are laid out.
                View view = helper.findSnapView(PagerLayoutManager.this);
                // Falls back to NO_POSITION (-1) when nothing is snapped.
                int position = view != null ? getPosition(view) : RecyclerView.NO_POSITION;
                break;
            }
        }
    }
}
