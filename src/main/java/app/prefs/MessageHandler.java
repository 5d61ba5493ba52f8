/*
 * A Handler that holds its activity weakly. On message code 1 it starts the title animation if
 * that activity is a DetailActivity, and it ignores every other code.
 */
package app.prefs;

import android.os.Handler;
import android.os.Message;

import com.dalnetra.cheku.base.BaseActivity;
import com.dalnetra.cheku.ui.detail.DetailActivity;

import java.lang.ref.WeakReference;

/**
 * 消息处理handler
 */
public class MessageHandler extends Handler {
  public WeakReference activityRef;

  public MessageHandler(BaseActivity baseActivity) {
    this.activityRef = new WeakReference(baseActivity);
  }

  @Override
  public void handleMessage(Message message) {
    BaseActivity act = (BaseActivity) activityRef.get();
    switch (message.what) {
      case 1:
        String from = (String) message.obj;
        // If the activity has been collected, act is null and the instanceof check fails, so
        // nothing runs.
        if (act instanceof DetailActivity) {
          ((DetailActivity) act).startTitleAnimation();
        }
        break;
    }
  }
}
