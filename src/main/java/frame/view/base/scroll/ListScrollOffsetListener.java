package frame.view.base.scroll;

import com.ui.widget.ScrollListView;

/**
 * Marks the list as enabled (at its top) while its scroll offset is zero.
 */
public final class ListScrollOffsetListener implements ScrollOffsetListener {
    public final ScrollListView view;

    public ListScrollOffsetListener(ScrollListView view) {
        this.view = view;
    }

    @Override
    public void onScrollOffsetChanged(int offset, int oldOffset) {
        view.enabled = offset <= 0;
    }
}
