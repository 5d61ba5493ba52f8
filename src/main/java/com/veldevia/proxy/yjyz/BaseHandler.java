/*
 * Runs message handling for subclasses on a looper thread that each instance creates for itself,
 * and routes each message by its what code: the start and finish codes go to the overridable
 * onStart and onFinish hooks, and all other codes go to the abstract onMessage. The send helpers
 * build a message from the given args and post it to that thread's queue, so the hooks run
 * asynchronously and in posting order.
 */
package com.veldevia.proxy.yjyz;

import android.os.Handler;
import android.os.Message;

public abstract class BaseHandler implements Handler.Callback {

    /**
     * Both codes are negative, so subclass codes of zero or above always reach onMessage.
     */
    public static final int MSG_START = -2;
    public static final int MSG_FINISH = -1;
    public final Handler handler;

    public BaseHandler() {
        handler = LooperThread.newNamedHandler("s", this);
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_START:
                onStart(msg);
                break;
            case MSG_FINISH:
                onFinish(msg);
                break;
            default:
                onMessage(msg);
        }
        return false;
    }


    public abstract void onMessage(Message msg);

    public void onStart(Message msg) {
    }

    public void onFinish(Message msg) {
    }

    public void sendStart() {
        sendStart(0, 0, null);
    }

    public void sendFinish() {
        sendFinish(0, 0, null);
    }

    public void sendStart(int arg1, int arg2, Object obj) {
        Message message = new Message();
        message.what = MSG_START;
        message.arg1 = arg1;
        message.arg2 = arg2;
        message.obj = obj;
        handler.sendMessage(message);
    }

    public void sendFinish(int arg1, int arg2, Object obj) {
        Message message = new Message();
        message.what = MSG_FINISH;
        message.arg1 = arg1;
        message.arg2 = arg2;
        message.obj = obj;
        handler.sendMessage(message);
    }

}
