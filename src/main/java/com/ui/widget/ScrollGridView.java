/*
 * Grid view that reports its vertical scroll offset to a ScrollOffsetListener each time the
 * framework computes it, and shows no scroll cache tint or selection highlight. The constructor
 * binds a GridScrollOffsetListener to this grid. computeVerticalScrollOffset passes each computed
 * offset with a second argument of 0, then returns it unchanged.
 */
package com.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.GridView;

import frame.view.base.scroll.GridScrollOffsetListener;
import frame.view.base.scroll.ScrollOffsetListener;

public final class ScrollGridView extends GridView {
  public boolean atTop;
  
  public ScrollOffsetListener scrollListener;
  
  public ScrollGridView (Context paramContext) {
    super(paramContext);
    // A transparent hint and an empty selector drop the scroll cache tint and the selection
    // highlight.
    setCacheColorHint(Color.TRANSPARENT);
    setSelector(new ColorDrawable());
    scrollListener = new GridScrollOffsetListener(this);
  }
  
  @Override
  public final int computeVerticalScrollOffset () {
    int offset = super.computeVerticalScrollOffset();
    // The field is public and may be cleared, so the listener is only called when one is set.
    if (scrollListener != null) {
      scrollListener.onScrollOffsetChanged(offset, 0);
    }
    return offset;
  }
}
