package app.sdk.base.core;

import android.os.Handler;
import android.os.Message;

/**
 * Main-thread handler callback for CommonUtils.sendMessage: hands each MessageTask's message to its
 * own callback.
 */
public class MainHandlerCallback implements Handler.Callback {

    @Override
    public boolean handleMessage(Message msg) {
        // Other messages return false, so the Handler's own handleMessage still gets them.
        if (msg.obj instanceof MessageTask) {
            MessageTask task = (MessageTask) msg.obj;
            if (task.callback != null) {
                task.callback.handleMessage(task.message);
            }
            // A task with no callback is still consumed, so its message goes nowhere.
            return true;
        }
        return false;
    }
}
