/*
 * Push message handler that moves custom-message work onto the helper's handler, where the click
 * is tracked and the custom text shown as a long toast; notification messages and notification
 * building keep the base behaviour.
 */
package app.main;

import android.app.Notification;
import android.content.Context;
import android.widget.Toast;

import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

public class PushMessageHandler extends UmengMessageHandler {
    public final PushHelper pushHelper;
    public PushMessageHandler(PushHelper pushHelper) {
        super();
        this.pushHelper = pushHelper;
    }

    @Override
    public void dealWithCustomMessage(final Context context, final UMessage message) {
        // Posting moves the toast and the tracking onto the handler's thread; the handler must
        // already be set on pushHelper, or this call fails.
        pushHelper.handler.post(new Runnable() {
            @Override
            public void run() {
                UTrack.getInstance(context).trackMsgClick(message);
                Toast.makeText(context, message.custom, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void dealWithNotificationMessage(Context context, UMessage message) {
        super.dealWithNotificationMessage(context, message);
    }

    @Override
    public Notification getNotification(Context context, UMessage message) {
        return super.getNotification(context, message);
    }
}
