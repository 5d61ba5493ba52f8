package app.sdk.base.core;

import android.os.Handler;
import android.os.Message;

/**
 * A message and the callback that should handle it on the main thread (see MainHandlerCallback).
 */
public class MessageTask {
    public final Message message;
    public final Handler.Callback callback;

    /**
     * The message itself is not sent. It is handed to callback, which may be null.
     */
    public MessageTask(Message message, Handler.Callback callback) {
        this.message = message;
        this.callback = callback;
    }
}
