package frame.view.base.scroll;

import com.ui.widget.ScrollListView;

/**
 * Keeps the list's atTop flag: true while its scroll offset is zero.
 */
public final class ListScrollOffsetListener implements ScrollOffsetListener {
    public final ScrollListView view;

    public ListScrollOffsetListener(ScrollListView view) {
        this.view = view;
    }

    @Override
    public void onScrollOffsetChanged(int offset, int oldOffset) {
        // Negative offsets count as top as well; oldOffset is not used.
        view.atTop = offset <= 0;
    }
}
