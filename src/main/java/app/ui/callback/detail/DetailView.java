/*
 * Callbacks that the detail observers use to deliver a search result, detail data and action
 * completion to the screen.
 */
package app.ui.callback.detail;

import com.dalnetra.cheku.base.mvp.BaseView;
import com.dalnetra.cheku.bean.BaseBean;
import com.dalnetra.cheku.bean.DetailBean;
import com.dalnetra.cheku.bean.SearchBean;

public interface DetailView extends BaseView {

    void showSearchResult(BaseBean<SearchBean> bean);

    void showDetail(DetailBean bean);

    void onActionDone();
}
