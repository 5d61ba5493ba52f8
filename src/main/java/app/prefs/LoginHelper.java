/*
 * Offers a lazily created shared instance whose logout shows a toast, calls
 * LoginActivity.clearLoginState with null, and then starts LoginActivity from the app's current
 * activity.
 */
package app.prefs;

import android.content.Intent;
import android.util.Log;

import com.dalnetra.cheku.App;
import com.dalnetra.cheku.ui.LoginActivity;

/**
 * 登录帮助类
 */
public class LoginHelper {
  public static volatile LoginHelper instance;

  public static LoginHelper getInstance() {
    if (instance == null) {
      synchronized (LoginHelper.class){
        if (instance == null)
          instance = new LoginHelper();
      }
    }
    return instance;
  }

  public void logout() {
    Log.d("xxxxxxxxxxxx-----------", App.getInstance().currentActivity + "-----------");
    app.util.CommonUtils.showToast("登录失效");
    LoginActivity.clearLoginState(null);
    // App's currentActivity must be non-null here, otherwise the startActivity call throws a
    // NullPointerException.
    Intent intent = new Intent(App.getInstance().currentActivity, LoginActivity.class);
    App.getInstance().currentActivity.startActivity(intent);
  }
}
