/*
 * Handles taps on push notifications: it shows a fixed layout, and when the push SDK delivers the
 * message it opens SplashActivity on the UI thread and closes itself.
 */
package com.dalnetra.cheku.push;

import android.content.Intent;
import android.os.Bundle;

import com.umeng.message.UmengNotifyClickActivity;
import com.dalnetra.cheku.R;
import com.dalnetra.cheku.ui.SplashActivity;

public class UmPushActivity extends UmengNotifyClickActivity {
    public static String className = UmPushActivity.class.getName();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.umeng_push_notification_dialog);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        intent.getStringExtra("body");
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Intent i=new Intent(UmPushActivity.this,SplashActivity.class);
                startActivity(i);
                // Finishing removes this relay screen, so pressing Back from the splash screen
                // does not return here.
                finish();
            }
        });
    }


}
