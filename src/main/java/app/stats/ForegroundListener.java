package app.stats;

/**
 * Told when the app moves between foreground and background.
 */
public interface ForegroundListener {
    /**
     * Called on each switch. foreground is true when the app comes to the front.
     */
    void onEvent(boolean foreground, boolean started, long sessionAge);
}
