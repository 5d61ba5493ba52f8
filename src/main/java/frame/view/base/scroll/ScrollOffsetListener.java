package frame.view.base.scroll;

/**
 * Told the vertical scroll offset each time a scrolling view computes it.
 */
public interface ScrollOffsetListener {
    /**
     * oldOffset is the previous value; the implementations shown use only offset.
     */
    void onScrollOffsetChanged(int offset, int oldOffset);
}
