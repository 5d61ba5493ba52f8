/*
 * Lets the user drag the image with one finger and pinch-zoom it with two by editing a copy of the
 * view's image matrix. onTouch snapshots the image matrix into matrix and savedMatrix on down.
 * Each move rebuilds matrix from savedMatrix plus either the translation since startPoint (modes 1
 * and 2) or a scale about the fingers' midpoint (mode 3), then applies it with setImageMatrix.
 * Pointer down and up events re-snapshot savedMatrix and switch mode, so each phase continues from
 * where the last one ended. A down and up with no movement in mode 1 counts as a click, and any
 * throwable is logged while the event is still reported as handled.
 */
package com.ui.widget;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.veldevia.proxy.yjyz.LoggerHolder;

public final class ZoomImageView extends ImageView implements View.OnTouchListener {
  /**
   * Holds the squared distance between the two fingers when the pinch began, not the distance
   * itself.
   */
  public float oldDist;
  public Matrix matrix;
  public Matrix savedMatrix;
  public float[] startPoint;
  /**
   * 0 means idle, 1 a one-finger drag, 2 a drag by the finger left after a lift, and 3 a pinch.
   */
  public int mode;
  
  @Override
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
    try {
      int action = paramMotionEvent.getAction();
      switch (action) {
        case MotionEvent.ACTION_DOWN: {
          this.matrix = new Matrix();
          this.matrix.set(getImageMatrix());
          this.savedMatrix = new Matrix();
          this.savedMatrix.set(this.matrix);
          this.startPoint = new float[]{paramMotionEvent.getX(0), paramMotionEvent.getY(0)};
          this.mode = 1;
          break;
        }
        case MotionEvent.ACTION_UP: {
          float dx = paramMotionEvent.getX(0) - this.startPoint[0];
          float dy = paramMotionEvent.getY(0) - this.startPoint[1];
          // The threshold is zero, so any movement at all between down and up suppresses the
          // click.
          if ((this.mode == 1) && (dy * dy + dx * dx <= 0.0F)) {
            performClick();
          }
          this.mode = 0;
          break;
        }
        case MotionEvent.ACTION_MOVE: {
          if (this.mode == 1) {
            float[] point = new float[]{paramMotionEvent.getX(0), paramMotionEvent.getY(0)};
            // Starting from savedMatrix on every move keeps translations from accumulating across
            // events.
            this.matrix.set(this.savedMatrix);
            this.matrix.postTranslate(point[0] - this.startPoint[0], point[1] - this.startPoint[1]);
          } else if (this.mode == 2) {
            // Mode 2 follows the finger remaining after the first one lifted, now pointer index 0.
            float[] point = new float[]{paramMotionEvent.getX(0), paramMotionEvent.getY(0)};
            this.matrix.set(this.savedMatrix);
            this.matrix.postTranslate(point[0] - this.startPoint[0], point[1] - this.startPoint[1]);
          } else if (this.mode == 3) {
            float[] firstPoint = new float[]{paramMotionEvent.getX(0), paramMotionEvent.getY(0)};
            float[] secondPoint = new float[]{paramMotionEvent.getX(1), paramMotionEvent.getY(1)};
            float dx = firstPoint[0] - secondPoint[0];
            float dy = firstPoint[1] - secondPoint[1];
            this.matrix.set(this.savedMatrix);
            // The square root of the ratio of squared distances gives the distance ratio; fingers
            // 100 px apart at start (oldDist 10000) and 200 px apart now give sqrt(40000 / 10000)
            // = 2.
            float scale = (float)Math.sqrt((dy * dy + dx * dx) / this.oldDist);
            float[] midPoint = new float[]{(firstPoint[0] + secondPoint[0]) / 2.0F, (firstPoint[1] + secondPoint[1]) / 2.0F};
            this.matrix.postScale(scale, scale, midPoint[0], midPoint[1]);
          }
          break;
        }
        case MotionEvent.ACTION_POINTER_DOWN: {
          float[] firstPoint = new float[]{paramMotionEvent.getX(0), paramMotionEvent.getY(0)};
          float[] secondPoint = new float[]{paramMotionEvent.getX(1), paramMotionEvent.getY(1)};
          float dx = firstPoint[0] - secondPoint[0];
          float dy = firstPoint[1] - secondPoint[1];
          this.oldDist = (dy * dy + dx * dx);
          // Snapshotting here makes the pinch scale the image as it was at the moment the second
          // finger landed.
          this.savedMatrix.set(this.matrix);
          this.mode = 3;
          break;
        }
        case MotionEvent.ACTION_POINTER_UP: {
          this.startPoint = new float[]{paramMotionEvent.getX(1), paramMotionEvent.getY(1)};
          // Re-snapshotting lets the remaining drag continue from the zoomed image instead of
          // jumping back.
          this.savedMatrix.set(this.matrix);
          this.mode = 2;
          break;
        }
        case 261: {
          // 261 is the second pointer going down, handled the same as ACTION_POINTER_DOWN.
          float[] firstPoint = new float[]{paramMotionEvent.getX(0), paramMotionEvent.getY(0)};
          float[] secondPoint = new float[]{paramMotionEvent.getX(1), paramMotionEvent.getY(1)};
          float dx = firstPoint[0] - secondPoint[0];
          float dy = firstPoint[1] - secondPoint[1];
          this.oldDist = (dy * dy + dx * dx);
          this.savedMatrix.set(this.matrix);
          this.mode = 3;
          break;
        }
        // 262 is the second pointer lifting; the first finger becomes the drag anchor and mode
        // returns to a one-finger drag.
        case 262: {
          this.startPoint = new float[]{paramMotionEvent.getX(0), paramMotionEvent.getY(0)};
          this.savedMatrix.set(this.matrix);
          this.mode = 1;
          break;
        }
        default:
          // Unhandled actions return false without touching the image matrix.
          return false;
      }
      // The rebuilt matrix is applied once, after whichever action was handled.
      setImageMatrix(this.matrix);
    } catch (Throwable throwable) {
      LoggerHolder.getLogger().error(throwable);
    }
    return true;
  }

  protected ZoomImageView () {
    super(null);
  }
}
