package frame.view.base.scroll;

import com.ui.widget.ScrollGridView;

/**
 * Keeps the grid's atTop flag: true while its scroll offset is zero.
 */
public final class GridScrollOffsetListener implements ScrollOffsetListener {
    public final ScrollGridView view;

    public GridScrollOffsetListener(ScrollGridView view) {
        this.view = view;
    }

    @Override
    public void onScrollOffsetChanged(int offset, int oldOffset) {
        // Negative offsets count as top as well; oldOffset is not used.
        view.atTop = offset <= 0;
    }
}
