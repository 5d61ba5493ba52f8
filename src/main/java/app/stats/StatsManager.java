/*
 * Keeps tracked event maps from any thread in one shared list until drain takes them. Both methods
 * lock the single instance.
 */
package app.stats;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds tracked events until SessionTracker flushes them.
 */
public final class StatsManager {
    private static final StatsManager instance = new StatsManager();
    private final List<Map<String, Object>> pending = new ArrayList<>();

    public static StatsManager getInstance() {
        return instance;
    }

    public synchronized void track(Map<String, Object> event) {
        pending.add(event);
    }

    /**
     * Hands back a copy and empties the list, so a call with nothing tracked returns an empty
     * list.
     */
    synchronized List<Map<String, Object>> drain() {
        List<Map<String, Object>> events = new ArrayList<>(pending);
        pending.clear();
        return events;
    }
}
