/*
 * Handles the code-login response. A successful result saves the login state from the account and
 * the token in the response data, reports the login, and closes the login screen with result code
 * 2. An unsuccessful result only shows the server message.
 */
package app.splash.update;

import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.bean.BaseBean;
import com.dalnetra.cheku.ui.LoginActivity;

import app.util.CommonUtils;

public class LoginObserver extends BaseObserver {

    public final LoginActivity activity;
    public final String account;

    public LoginObserver(LoginActivity activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void _onError(Throwable e, int code, String msg) {
        // Any request error clears the saved login state.
        LoginActivity.clearLoginState(activity);
    }

    @Override
    public void onSuccess(Object o) {
        BaseBean bean = (BaseBean) o;
        if (bean.isSuccess()) {
            // the built message is not used further
            new StringBuilder("验证码登录成功token:").append(bean.getData()).toString();
            CommonUtils.showToast("登录成功");
            LoginActivity.saveLoginState(activity, account, (String) bean.getData());
            CommonUtils.onEvent("login_code");
            activity.setResult(2);
            activity.finish();
        } else {
            CommonUtils.showToast(bean.getMsg());
        }
    }
}
