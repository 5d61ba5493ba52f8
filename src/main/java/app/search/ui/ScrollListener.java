/*
 * Switches the host's AppBar scrolling on or off each time the search list changes scroll state.
 */
package app.search.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.home.HomeFragment;

import com.dalnetra.cheku.widget.AppBarLayoutBehavior;

/**
 * 监听搜索页面recyclerView滑动状态
 * 列表未到顶部且页码不为0时禁用AppBar的滚动，否则启用滚动
 */
public class ScrollListener extends RecyclerView.OnScrollListener {
    public final SearchFragment fragment;

    public ScrollListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // canScrollVertically(-1) is true while the list is scrolled below its top; while
        // pageNumber is 0 the else branch runs and the AppBar stays scrollable.
        if (recyclerView.canScrollVertically(-1) && fragment.pageNumber != 0) {
            if (fragment.itemListener != null) {
                // itemListener must be a HomeFragment for this cast; a null behavior leaves the
                // AppBar unchanged.
                AppBarLayoutBehavior behavior = ((HomeFragment) fragment.itemListener).appBarBehavior;
                if (behavior != null)
                    behavior.canScroll(false);
            }
        } else {
            if (fragment.itemListener != null) {
                AppBarLayoutBehavior behavior = ((HomeFragment) fragment.itemListener).appBarBehavior;
                if (behavior != null)
                    behavior.canScroll(true);
            }
        }
    }
}
