package com.veldevia.proxy.yjyz.callback.oauthactivityeventcallback;

/**
 * Auth page events as codes 1 to 12 (see Login.openAuth).
 */
public interface AuthActivityOtherCallback {
    /**
     * Called once per auth page event; the int is that event's code.
     */
    void handle(int event);
}
