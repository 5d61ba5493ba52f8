/*
 * Callbacks used by the home observers; showBanners and showNotice receive null when their load
 * fails.
 */
package app.home;

import com.dalnetra.cheku.base.mvp.BaseView;
import com.dalnetra.cheku.bean.BannerBean;
import com.dalnetra.cheku.bean.ConfigBean;

import java.util.List;

public interface HomeView extends BaseView {

    void showConfig(ConfigBean config);

    void showBanners(List<BannerBean> banners);

    void showNotice(List<String> list);

}
