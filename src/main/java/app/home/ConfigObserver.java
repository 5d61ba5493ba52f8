/*
 * Delivers the loaded config to the home view on success; errors are ignored, so a failed load
 * never reaches showConfig.
 */
package app.home;

import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.bean.ConfigBean;

public class ConfigObserver extends BaseObserver<ConfigBean> {
    // 拿到config后，显示在View上
    public final HomePresenter presenter;

    public ConfigObserver(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void _onError(Throwable e, int code, String msg) {

    }

    @Override
    public void onSuccess(ConfigBean configBean) {
        if (null != presenter.view) {
            presenter.view.showConfig(configBean);
        }
    }
}
