package app.splash.update;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalnetra.cheku.ui.EngineBrandActivity;
import com.dalnetra.cheku.widget.azlist.AZSideBarView;

/** Scrolls the engine brand list to the first entry of the letter touched on the side bar. */
public class LetterChangeListener implements AZSideBarView.OnLetterChangeListener {
    public final EngineBrandActivity activity;

    public LetterChangeListener(EngineBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterChange(String letter) {
        // Touches that arrive before the brand list has loaded are ignored.
        if (activity.adapter == null) return;
        int position = activity.adapter.getSortLettersFirstPosition(letter);
        // -1 means no entry has that letter, so the list stays put. Offset 0 puts the match at the
        // top.
        if (position != -1) {
            ((LinearLayoutManager) activity.recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }
}
