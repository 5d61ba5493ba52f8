/*
 * Spaces out, and paints the gaps between, the items of a grid or staggered-grid RecyclerView.
 * getItemOffsets splits the horizontal spacing across the columns and gives every row but the last
 * a bottom gap. onDraw fills a bottom strip and a right strip with the paint color for each
 * visible child. Both read the layout manager through getSpanCount and isLastSpan on every call.
 * For any other layout manager the span count is -1 and no item counts as last.
 */
package app.prefs;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

// 设置RecyclerView条目间隔的装饰
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
  public int horizontalSpacing;
  public int verticalSpacing;
  public Paint paint;

  public GridSpacingItemDecoration(int horizontalSpacing, int verticalSpacing, int backgroundColor) {
    this.horizontalSpacing = horizontalSpacing;
    this.verticalSpacing = verticalSpacing;

    paint = new Paint(Paint.ANTI_ALIAS_FLAG);     // 抗锯齿画笔
    paint.setColor(backgroundColor); // 画笔颜色
    paint.setStyle(Paint.Style.FILL); //填充
  }

  @Override
  public void getItemOffsets(final Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    //获取view 在adapter中的位置。
    final int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
    //获取span
    int spanCount = getSpanCount(parent);
    int childCount = parent.getAdapter().getItemCount();

    boolean isLastRow = isLastSpan(parent, itemPosition, spanCount, childCount);

    //由于每处都使用了，所以拿出来作为公用变量
    final int columnOfLeft = itemPosition % spanCount;

    //由于Item间的间隔是由它左右的Item均分的，所以一个Item所占的间隔就是 总间隔/列数
    final int totalSpace = (spanCount - 1) * horizontalSpacing;
    // Example: spanCount 3 and horizontalSpacing 30 give totalSpace 60 and eachSpace 20. Column 0
    // gets left 0 and right 20, column 1 gets 10 and 10, and column 2 gets 20 and 0. Each item
    // therefore gives up 20 px of width, and each inner gap adds up to 30.
    final int eachSpace = totalSpace / spanCount;
    //column * (mSpace-eachSpace)得到的是当前Item左边Item应占的间隔，横排间隔就分完了，left是左边的Item应占，right是右边的应占
    int left = columnOfLeft * (horizontalSpacing - eachSpace);
    int right = eachSpace - left;
    // The last row gets no bottom inset, so no gap is left under the grid's final row.
    int bottom = isLastRow ? 0 : verticalSpacing;

    outRect.set(left, 0, right, bottom);
  }


  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    super.onDraw(c, parent, state);

    int itemCount = parent.getChildCount();
    for (int i = 0; i < itemCount; i++) {
      final View child = parent.getChildAt(i);
      final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

      //分别为当前Item在adapter中的位置，adapter的Item数量，spanCount-span的数量
      int spanCount = getSpanCount(parent);
      // The child's adapter position and the adapter's item count decide the last row.
      boolean isLastRow = isLastSpan(parent, params.getViewLayoutPosition(), spanCount, parent.getAdapter().getItemCount());

      //画横向分隔线，即Item的底部分隔线
      int left = child.getLeft();
      int right = child.getRight();
      int top = child.getBottom() + params.bottomMargin;
      // For the last row the bottom strip has zero height, which matches the zero bottom inset set
      // in getItemOffsets.
      int bottom = isLastRow ? top : top + verticalSpacing;
      if (paint != null) {
        c.drawRect(left, top, right, bottom, paint);
      }

      //画竖向分隔线，即Item的右侧分隔线
      top = child.getTop();
      bottom = isLastRow ? child.getBottom() : child.getBottom() + verticalSpacing;
      left = child.getRight() + params.rightMargin;
      right = left + horizontalSpacing;
      if (paint != null) {
        c.drawRect(left, top, right, bottom, paint);
      }
    }
  }

  //判断item是否的RecyclerView中最后一个(行or列)或者看不都到的item
  public final boolean isLastSpan(RecyclerView parent, int itemPosition, int spanCount, int childCount) {
    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
    if (layoutManager instanceof GridLayoutManager) {
      int remain = childCount % spanCount;
      int quotient = childCount / spanCount;
      if (remain != 0) {
        quotient += 1;
      }
      //从1开始
      return quotient == itemPosition / spanCount + 1;
    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
      int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
      if (orientation == StaggeredGridLayoutManager.VERTICAL) {
        // Vertical staggered grids treat the leftover items after the last full set of spans, or
        // the last full set when nothing is left over, as the last row.
        return itemPosition >= childCount - (childCount % spanCount == 0 ? spanCount : childCount % spanCount);
      } else {
        // In a horizontal staggered grid an item is last when position+1 is a multiple of
        // spanCount, e.g. positions 2, 5 and 8 with 3 spans.
        return (itemPosition + 1) % spanCount == 0;
      }
    }
    return false;
  }

  public final int getSpanCount(RecyclerView parent) {
    // 列数
    int spanCount = -1;
    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
    if (layoutManager instanceof GridLayoutManager) {
      spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
      spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
    }
    return spanCount;
  }
}
