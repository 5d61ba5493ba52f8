package app.stats;

import android.os.Handler;
import android.os.Message;

import com.dalnetra.cheku.App;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Times the foreground session and sends the tracked events to the analytics service; its handler
 * thread flushes on start (message 0) and on each return to the foreground (message 1).
 */
public class SessionTracker implements Handler.Callback {
    public long resumeTime;
    public Handler handler;

    @Override
    public boolean handleMessage(Message msg) {
        // Every message flushes, whatever its what value. 0 and 1 differ only to the sender.
        flushEvents();
        return true;
    }

    public void endSession() {
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("type", "SESSION");
        // resumeTime must be set on resume. The duration is now minus resumeTime, for example
        // 60000 ms for a minute.
        data.put("datetime", resumeTime);
        data.put("duration", System.currentTimeMillis() - resumeTime);
        // The event is only queued here. It reaches the analytics service on the next flush.
        StatsManager.getInstance().track(data);
    }

    public void flushEvents() {
        for (Map<String, Object> event : StatsManager.getInstance().drain()) {
            MobclickAgent.onEventObject(App.context, String.valueOf(event.get("type")), event);
        }
    }
}
