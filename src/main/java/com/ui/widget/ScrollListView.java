/*
 * List view that reports its vertical scroll offset to a ScrollOffsetListener whenever the
 * framework computes it, and draws no dividers, cache tint or selection highlight. The constructor
 * binds a ListScrollOffsetListener to this list. computeVerticalScrollOffset forwards each offset
 * with 0 as the second argument and returns it unchanged.
 */
package com.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;

import frame.view.base.scroll.ListScrollOffsetListener;
import frame.view.base.scroll.ScrollOffsetListener;

public final class ScrollListView extends ListView {
  public ScrollOffsetListener scrollListener;
  
  public boolean atTop;
  
  public ScrollListView (Context paramContext) {
    super(paramContext);
    setCacheColorHint(Color.TRANSPARENT);
    setSelector(new ColorDrawable());
    setDividerHeight(0);
    this.scrollListener = new ListScrollOffsetListener(this);
  }
  
  @Override
  public final int computeVerticalScrollOffset () {
    int offset = super.computeVerticalScrollOffset();
    // A caller can null the public field, so the callback runs only while a listener is attached.
    if (this.scrollListener != null) {
      this.scrollListener.onScrollOffsetChanged(offset, 0);
    }
    return offset;
  }
}
