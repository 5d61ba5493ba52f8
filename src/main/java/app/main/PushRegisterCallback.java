/*
 * Registration callback for the push SDK that logs the outcome under PushHelper.TAG and sends the
 * same status broadcast whether registration failed or returned a device token.
 */
package app.main;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.message.IUmengRegisterCallback;

public class PushRegisterCallback implements IUmengRegisterCallback {

    public final Context context;

    public PushRegisterCallback(PushHelper pushHelper, Context context) {
        this.context = context;
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        Log.i(PushHelper.TAG, "register failed: " + errorCode + " "+ errorMessage);
        // The same action is broadcast on failure and on success, so the broadcast alone does not
        // tell a receiver which outcome occurred.
        context.sendBroadcast(new Intent("com.umeng.message.example.action.UPDATE_STATUS"));
    }

    @Override
    public void onSuccess(String deviceToken) {
        Log.i(PushHelper.TAG, "device token: " + deviceToken);
        context.sendBroadcast(new Intent("com.umeng.message.example.action.UPDATE_STATUS"));
    }
}
