/*
 * Stores a successful config response on the main activity as its config; errors are ignored, so
 * the activity keeps whatever config it already had.
 */
package app.splash.update;

import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.bean.ConfigBean;
import com.dalnetra.cheku.ui.MainActivity;

public class ConfigObserver extends BaseObserver {

    public final MainActivity activity;

    public ConfigObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        activity.config = (ConfigBean) o;
    }

    @Override
    public void _onError(Throwable e, int code, String msg) {

    }
}
