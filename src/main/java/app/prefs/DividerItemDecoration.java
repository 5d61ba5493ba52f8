/*
 * Draws a drawable as a divider below and to the right of every visible RecyclerView child.
 * getItemOffsets reserves the drawable's intrinsic height under each item and its intrinsic width
 * to its right. onDraw then paints into that space, first a horizontal strip under each child and
 * then a vertical strip beside it.
 */
package app.prefs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// RecyclerView设置分割线
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
  public Drawable divider;
  public DividerItemDecoration(Context context, int drawableResId) {
    super();
    this.divider = androidx.core.content.ContextCompat.getDrawable(context, drawableResId);
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    outRect.bottom = divider.getIntrinsicHeight();
    outRect.right =  divider.getIntrinsicWidth();
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    drawHorizontal(c, parent);
    drawVertical(c, parent);
  }

  private void drawHorizontal(Canvas c, RecyclerView parent) {
    final int childCount = parent.getChildCount();

    for (int i = 0; i < childCount; i++) {
      final View child = parent.getChildAt(i);

      final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
      final int left = child.getLeft() - params.leftMargin;
      // The bottom strip runs past the child's right edge by the divider width, so it also covers
      // the corner under the vertical strip.
      final int right = child.getRight() + divider.getIntrinsicWidth() + params.rightMargin;
      final int top = child.getBottom() + params.bottomMargin;
      final int bottom = top + divider.getIntrinsicHeight();

      divider.setBounds(left, top, right, bottom);
      divider.draw(c);
    }
  }

  private void drawVertical(Canvas c, RecyclerView parent) {
    final int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      final View child = parent.getChildAt(i);

      final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
      final int top = child.getTop() - params.topMargin;
      final int bottom = child.getBottom() + params.bottomMargin;
      // The vertical strip starts past the child's right margin and spans only the child's height
      // plus its bottom margin. The corner below it is left to the horizontal strip.
      final int left = child.getRight() + params.rightMargin;
      final int right = left + divider.getIntrinsicWidth();
      divider.setBounds(left, top, right, bottom);
      divider.draw(c);
    }
  }
}
