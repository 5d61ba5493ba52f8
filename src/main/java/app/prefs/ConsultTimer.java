package app.prefs;

import android.os.CountDownTimer;

import com.dalnetra.cheku.ui.detail.DetailActivity;

/**
 * Holds the consult countdown of a detail page; the page cancels {@link #timer} when it leaves.
 * No countdown is started.
 */
public class ConsultTimer {
    /**
     * Nothing here assigns timer, so it stays null until a caller sets it.
     */
    public CountDownTimer timer;

    public ConsultTimer(DetailActivity activity) {
    }
}
