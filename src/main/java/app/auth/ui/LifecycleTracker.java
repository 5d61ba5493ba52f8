/*
 * Follows the activity lifecycle so the SDK knows which activity is in front to show auth pages
 * over. On a configuration change it has every open operator auth page redraw itself. The tracked
 * activity is static, so it is shared by all trackers.
 */
package app.auth.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import sdk.verify.onekey.OneKeyController;
import sdk.verify.onekey.OneKeyImpl;

/**
 * Tracks the activity in front, over which the SDK shows its auth pages, and the page style.
 */
public class LifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Set when an activity is created or resumed, and cleared only when that same activity is
     * destroyed. It can be null when no tracked activity is alive.
     */
    public static Activity currentActivity;
    public StyleProvider styleProvider;
    public PageStyle style;
    public int orientation;

    public interface StyleProvider {
        PageStyle load();
    }

    public static LifecycleTracker create(Context context) {
        // The context argument is not used; each call returns a new, empty tracker.
        return new LifecycleTracker();
    }

    /** Redraws the open auth pages for the new configuration. */
    public void applyConfiguration(Configuration configuration) {
        for (OneKeyImpl page : OneKeyController.listOperatorImpls(true)) {
            page.refresh();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The check keeps a newer activity in place when an older one is destroyed after it, for
        // example when A is destroyed after B has resumed.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
