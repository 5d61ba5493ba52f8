/*
 * Handles foreground changes for a SessionTracker. On start it records the resume time and starts
 * a handler thread. On each foreground it records a "PV" event. When a session with positive age
 * goes to the background, it ends and flushes the session.
 */
package app.stats;

import android.os.Handler;

import com.veldevia.proxy.yjyz.LooperThread;

import java.util.HashMap;

public final class PageViewReporter implements ForegroundListener {
    
    public final SessionTracker owner;
    
    public PageViewReporter(SessionTracker owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onEvent(boolean foreground, boolean started, final long sessionAge) {
        final SessionTracker owner = this.owner;
        if (started) {
            owner.resumeTime = System.currentTimeMillis();
            // Replaces the owner's handler. Message 0 is sent once at start; later foregrounds
            // send message 1.
            owner.handler = LooperThread.startHandlerThread(null, null, owner);
            owner.handler.sendEmptyMessage(0);
        }
        if (foreground) {
            if (!started) {
                owner.resumeTime = System.currentTimeMillis();
                if (owner.handler != null) {
                    owner.handler.sendEmptyMessage(1);
                }
            }
            
            try {
                HashMap<String, Object> data = new HashMap<String, Object>();
                data.put("type", "PV");
                data.put("datetime", System.currentTimeMillis());
                // Tracking failures are swallowed so they never reach the caller.
                StatsManager.getInstance().track(data);
            } catch (Throwable e) {
            }
        } else if (sessionAge > 0) {
            owner.endSession();
            owner.flushEvents();
            if (owner.handler != null) {
                // Drops pending message-1 work once the session has ended.
                owner.handler.removeMessages(1);
            }
        }
    }

}
