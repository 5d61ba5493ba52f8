/*
 * Relative layout whose dispatchDraw override only forwards to the superclass, so children draw as
 * in a plain RelativeLayout.
 */
package com.ui.widget;

import android.graphics.Canvas;
import android.widget.RelativeLayout;

public final class PassthroughLayout extends RelativeLayout {
  
  @Override
  public final void dispatchDraw (Canvas paramCanvas) {
    super.dispatchDraw(paramCanvas);
  }

  protected PassthroughLayout () {
    super(null);
  }
  
}
