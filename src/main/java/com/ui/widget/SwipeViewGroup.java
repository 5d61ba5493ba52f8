/*
 * View group that detects horizontal swipes and tracks their velocity to decide how a swipe ends.
 * onInterceptTouchEvent feeds events into a shared VelocityTracker, records the touch position,
 * and claims the gesture by setting swipeState to 1 once horizontal travel exceeds vertical
 * travel. onTouchEvent then follows each move by comparing X with downX. On up or cancel it reads
 * the X velocity in pixels per second against a ±500 threshold and then clears swipeState. The
 * tracker is obtained lazily and recycled at the end of a gesture; State and StateMap.ORDER map
 * states to the case numbers used by the switches.
 */
package com.ui.widget;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;

public final class SwipeViewGroup extends ViewGroup {
  /**
   * Fraction of the view width; at width 1080 and ratio 0.5, the slow-release check compares
   * (int)(540) / 2 = 270 against zero.
   */
  public double swipeRatio;
  public boolean shouldSnap;
  /**
   * 0 means no swipe is claimed and 1 means a horizontal swipe is in progress; both the intercept
   * and touch paths read and reset it.
   */
  public int swipeState;
  public VelocityTracker velocityTracker;
  /**
   * Reassigned on each handled move, so after the first move it holds the last X seen rather than
   * the down position.
   */
  public float downX;
  public float downY;
  
  @Override
  public final void computeScroll () {
    throw null;
  }
  
  @Override
  public final void dispatchDraw (Canvas paramCanvas) {
    long drawingTime = getDrawingTime();
    int localState = StateMap.ORDER[-1];
    drawChild(paramCanvas, null, drawingTime);
    drawChild(paramCanvas, null, drawingTime);

    switch (StateMap.ORDER[-1]) {
      case 1:
        throw null;
      case 2:
        throw null;
      case 5:
      case 6:
        throw null;
      default:
        throw null;
    }
  }
  
  @Override
  public final boolean onInterceptTouchEvent (MotionEvent motionEvent) {
    boolean retval;
    int action = motionEvent.getAction();
    // Once a swipe is claimed, moves are intercepted directly without being added to the tracker
    // here.
    if ((action == MotionEvent.ACTION_MOVE) && (swipeState != 0)) {
      retval = true;
    } else {
      if (velocityTracker == null) {
        velocityTracker = VelocityTracker.obtain();
      }
      // Every other event is fed to the tracker so the release velocity reflects the whole
      // gesture.
      velocityTracker.addMovement(motionEvent);
      action = motionEvent.getAction();
      if (action != MotionEvent.ACTION_DOWN) {
        if (action != MotionEvent.ACTION_UP) {
          if (action != MotionEvent.ACTION_MOVE) {
            if (action != MotionEvent.ACTION_CANCEL) {
              retval = swipeState != 0;
            } else {
              // Recycling returns the tracker to the pool; nulling the field makes the next
              // gesture obtain a fresh one.
              if (velocityTracker != null) {
                velocityTracker.recycle();
                this.velocityTracker = null;
              }
              swipeState = 0;
              retval = swipeState != 0;
            }
          } else {
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            int dx = (int) Math.abs(x - downX);
            int dy = (int) Math.abs(y - downY);
            // A strict comparison leaves exact diagonals unclaimed; dx 12 and dy 5 claims, dx 5
            // and dy 5 does not. downX is reset so later deltas start from the claim point.
            if ((dy < dx) && (dx > 0)) {
              swipeState = 1;
              downX = x;
              retval = swipeState != 0;
            } else {
              retval = swipeState != 0;
            }
          }
        } else {
          if (velocityTracker != null) {
            velocityTracker.recycle();
            this.velocityTracker = null;
          }
          swipeState = 0;
          retval = swipeState != 0;
        }
      } else {
        downX = motionEvent.getX();
        downY = motionEvent.getY();
        throw null;
      }
    }
    return retval;
  }
  
  @Override
  public final void onLayout(boolean changed, int l, int t, int r, int b) {
    if (shouldSnap) {
      switch (StateMap.ORDER[-1]) {
        case 1:
          throw null;
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
          throw null;
        default:
          return;
      }
    }
    else {
      switch (StateMap.ORDER[-1]) {
        case 1:
          throw null;
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
          throw null;
        default:
          return;
      }
    }
  }
  
  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int width = getMeasuredWidth();
    int height = getMeasuredHeight();
    // EXACTLY pins the measured size for children.
    int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
    int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
    throw null;
  }
  
  @Override
  public final boolean onTouchEvent(MotionEvent paramMotionEvent) {
    if (velocityTracker == null) {
      velocityTracker = VelocityTracker.obtain();
    }
    velocityTracker.addMovement(paramMotionEvent);
    switch (paramMotionEvent.getAction()) {
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (swipeState == 1) {
          if (velocityTracker != null) {
            // Units of 1000 give pixels per second; values strictly between -500 and 500 take the
            // slow-release branch, values at or below -500 the next switch, and values at or above
            // 500 the last.
            velocityTracker.computeCurrentVelocity(1000);
            int xVelocity = (int) velocityTracker.getXVelocity();
            if (xVelocity < 500) {
              if (xVelocity > -500) {
                switch (StateMap.ORDER[-1]) {
                  case 1:
                  case 4:
                    throw null;
                  case 2:
                  case 6:
                    int i = getWidth();
                    throw null;
                  case 3:
                    throw null;
                  case 5:
                    throw null;
                  default:
                    if ((int) (getWidth() * swipeRatio) / 2 <= 0) {
                      throw null;
                    }
                    throw null;
                }
              }
              switch (StateMap.ORDER[-1]) {
                case 1:
                case 3:
                case 4:
                  throw null;
                case 2:
                case 5:
                case 6:
                  throw null;
                default:
                  break;
              }
            } else {
              switch (StateMap.ORDER[-1]) {
                case 1:
                case 3:
                case 4:
                  throw null;
                case 2:
                case 5:
                case 6:
                  throw null;
                default:
                  break;
              }
            }
            velocityTracker.recycle();
            velocityTracker = null;
          }
        }
        // The swipe state is cleared for every up or cancel, so the next gesture has to claim a
        // swipe again.
        swipeState = 0;
        break;
      case MotionEvent.ACTION_DOWN:
        if (swipeState != 0) {
          throw null;
        }
        break;
      case MotionEvent.ACTION_MOVE:
        float x;
        // Short-circuit order means intercept logic only runs when no swipe is active, and it can
        // claim the swipe on this very move.
        if (swipeState == 1 || onInterceptTouchEvent(paramMotionEvent) && swipeState == 1) {
          x = paramMotionEvent.getX();
          // Positive dx means the finger moved left since the previous event, negative means right.
          int dx = (int) (downX - x);
          if (dx < 0) {
            switch (StateMap.ORDER[-1]) {
              case 1:
                throw null;
              case 2:
                throw null;
              case 3:
                throw null;
              case 4:
                throw null;
              case 5:
                throw null;
              case 6:
                throw null;
              default:
                break;
            }
          } else {
            if (dx > 0) {
              switch (StateMap.ORDER[-1]) {
                case 1:
                  throw null;
                case 2:
                  throw null;
                case 3:
                  throw null;
                case 4:
                  throw null;
                case 5:
                  throw null;
                case 6:
                  throw null;
                default:
                  break;
              }
            }
          }
          // Updating downX turns the next dx into a per-event delta.
          downX = x;
        }
        break;
    }
    // Every event is reported as consumed, whatever its action or outcome.
    return true;
  }

  protected SwipeViewGroup () {
    super(null);
  }
  
  /**
   * VALUES lists the constants in numeric order, so FLINGING (4) precedes OPEN (5) even though
   * OPEN is declared first.
   */
  public static final class State {
    public static final int IDLE = 1;
    public static final int DRAGGING = 2;
    public static final int SETTLING = 3;
    public static final int OPEN = 5;
    public static final int FLINGING = 4;
    public static final int CLOSED = 6;
    public static final int[] VALUES = new int[] {1, 2, 3, 4, 5, 6};
    
    protected State () {
    }
  }

  // Maps each state to the case index used by the switches above.
  public static final class StateMap {
    /**
     * Sized to the six states; entry state - 1 holds that state's case number, for example
     * ORDER[OPEN - 1] = ORDER[4] = 4 and ORDER[FLINGING - 1] = ORDER[3] = 5.
     */
    public static final int[] ORDER = new int[State.VALUES.clone().length];

    static {
      ORDER[State.IDLE - 1] = 1;
      ORDER[State.DRAGGING - 1] = 2;
      ORDER[State.SETTLING - 1] = 3;
      ORDER[State.OPEN - 1] = 4;
      ORDER[State.FLINGING - 1] = 5;
      ORDER[State.CLOSED - 1] = 6;
    }
  }
  
}
