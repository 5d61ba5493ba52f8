/*
 * View contract the share observers call into, with one method each for share-image data, center
 * data and request completion.
 */
package app.center.share;

import com.dalnetra.cheku.base.mvp.BaseView;
import com.dalnetra.cheku.bean.BaseBean;
import com.dalnetra.cheku.bean.CenterDataBean;
import com.dalnetra.cheku.bean.ShareImageBean;

public interface ShareView extends BaseView {

    void showShare(ShareImageBean shareBean);

    void showCenterData(BaseBean<CenterDataBean> body);
    void showComplete();
}
