/*
 * Handles the send-verification-code response. Either outcome clears the activity's codeRequesting
 * flag. A result code of 0 starts a one-second timer that CountdownObserver shows on the get-code
 * text; any other code shows the server message.
 */
package app.splash.update;

import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.bean.BaseBean;
import com.dalnetra.cheku.ui.LoginActivity;

import app.util.CommonUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SendCodeObserver extends BaseObserver {

    public final LoginActivity activity;

    public SendCodeObserver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void _onError(Throwable e, int code, String msg) {
        activity.codeRequesting = false;
        CommonUtils.showToast(msg);
    }

    @Override
    public void onSuccess(Object o) {
        BaseBean result = (BaseBean) o;
        activity.codeRequesting = false;
        if (result.getCode() == 0) {
            // interval emits 0, 1, 2 and so on, starting at once; take(61) keeps 0 through 60, and
            // the map turns these into 60 down to 0. Ticks are observed on the main thread because
            // the observer updates views.
            Observable.interval(0L, 1L, TimeUnit.SECONDS)
                    .take(61)
                    .map(aLong -> 60 - aLong) //倒计时
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CountdownObserver(this));
        } else {
            CommonUtils.showToast(result.getMsg());
        }
    }
}
