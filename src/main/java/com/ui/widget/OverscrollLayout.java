/*
 * Lets a relative layout be dragged vertically past its content by half the finger travel,
 * scrolling itself and hiding the drag from its children. dispatchTouchEvent records the touch Y
 * on down, adds half of each move's Y change to pullOffset and scrolls to its negation, and swaps
 * the event for a cancel through toCancelEvent while a pull is active. On up or cancel the offset
 * returns to zero. pullState decides which sign the offset may take: -1 keeps it at or below zero,
 * 1 keeps it at or above zero, and 0 lets an existing pull continue in its own direction.
 */
package com.ui.widget;

import android.view.MotionEvent;
import android.widget.RelativeLayout;

public final class OverscrollLayout extends RelativeLayout {
  /**
   * Takes -1, 0 or 1; releasing in state 0 switches it to 1 after a positive pull and to -1 after
   * a negative one.
   */
  public int pullState;
  public float lastY;
  /**
   * Pull distance in pixels; the layout scrolls to -pullOffset, so a positive value shifts the
   * content down.
   */
  public int pullOffset;

  // Turns the event into a cancel so children stop tracking the gesture while the layout is pulled.
  public static MotionEvent toCancelEvent (MotionEvent paramMotionEvent) {
    // Only the action changes; the times, coordinates and meta state come from the original event.
    return MotionEvent.obtain(paramMotionEvent.getDownTime(), paramMotionEvent.getEventTime(), MotionEvent.ACTION_CANCEL, paramMotionEvent.getX(), paramMotionEvent.getY(), paramMotionEvent.getMetaState());
  }
  
  @Override
  public final boolean dispatchTouchEvent (MotionEvent paramMotionEvent) {
    int action = paramMotionEvent.getAction();
    if (action != MotionEvent.ACTION_DOWN) {
      if (action != MotionEvent.ACTION_UP) {
        if (action == MotionEvent.ACTION_MOVE) {
          float y = paramMotionEvent.getY();
          int state = this.pullState;
          if (state != -1) {
            if (state != 1) {
              int offset = this.pullOffset;
              if (offset > 0) {
                // Half the per-event travel is added; with offset 20, lastY 100 and y 140 the
                // result is 20 + 40 / 2 = 40.
                this.pullOffset = ((int)((y - this.lastY) / 2.0f + offset));
                // The clamp makes a pull that is dragged back past its start stop at zero instead
                // of flipping to the other direction.
                if (this.pullOffset < 0) {
                  this.pullOffset = 0;
                }
                scrollTo(0, -this.pullOffset);
                paramMotionEvent = toCancelEvent(paramMotionEvent);
              } else if (offset < 0) {
                this.pullOffset = ((int)((y - this.lastY) / 2.0f + offset));
                if (this.pullOffset > 0) {
                  this.pullOffset = 0;
                }
                scrollTo(0, -this.pullOffset);
                paramMotionEvent = toCancelEvent(paramMotionEvent);
              } else {
                // With no pull yet in state 0, the travel since the last event is checked against
                // 10 px in each direction.
                float previousY = this.lastY;
                if (y - previousY > 10.0f) {
                  throw null;
                }
                if (previousY - y > 10.0f) {
                  throw null;
                }
              }
            } else {
              float offset = this.pullOffset;
              this.pullOffset = ((int)((y - this.lastY) / 2.0f + offset));
              if (this.pullOffset < 0) {
                this.pullOffset = 0;
              }
              scrollTo(0, -this.pullOffset);
              paramMotionEvent = toCancelEvent(paramMotionEvent);
            }
          } else {
            float offset = this.pullOffset;
            this.pullOffset = ((int)((y - this.lastY) / 2.0f + offset));
            if (this.pullOffset > 0) {
              this.pullOffset = 0;
            }
            scrollTo(0, -this.pullOffset);
            paramMotionEvent = toCancelEvent(paramMotionEvent);
          }
          // lastY moves on every event, so each delta is measured from the previous move and not
          // from the down position.
          this.lastY = y;
          return super.dispatchTouchEvent(paramMotionEvent);
        }
        if (action != MotionEvent.ACTION_CANCEL) {
          return super.dispatchTouchEvent(paramMotionEvent);
        }
      }
      // Finger lifted or gesture cancelled: release the pull.
      int state = this.pullState;
      // On release, states -1 and 1 simply snap the content back to zero offset.
      if (state == -1) {
        pullOffset = 0;
        scrollTo(0, -pullOffset);
      } else if (state == 0) {
        // In state 0 the sign of the pull picks the new state, and children receive a cancel
        // instead of the release.
        if (pullOffset > 0) {
          pullOffset = 0;
          scrollTo(0, -pullOffset);
          System.currentTimeMillis();
          pullState = 1;
          paramMotionEvent = toCancelEvent(paramMotionEvent);
        } else if (pullOffset < 0) {
          pullOffset = 0;
          scrollTo(0, -pullOffset);
          System.currentTimeMillis();
          pullState = -1;
          paramMotionEvent = toCancelEvent(paramMotionEvent);
        } else if (pullOffset != 0) {
          scrollTo(0, 0);
          pullOffset = 0;
        }
      } else if (state == 1) {
        pullOffset = 0;
        scrollTo(0, -pullOffset);
      }
    } else {
      // The down position is the base for the first move's delta.
      this.lastY = paramMotionEvent.getY();
    }
    return super.dispatchTouchEvent(paramMotionEvent);
  }

  protected OverscrollLayout () {
    super(null);
  }
  
}
