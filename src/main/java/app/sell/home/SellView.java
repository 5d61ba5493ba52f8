/*
 * View contract the sell observers call into, covering the sold-car list, the recommended listings
 * and the loading indicator.
 */
package app.sell.home;

import com.dalnetra.cheku.base.mvp.BaseView;
import com.dalnetra.cheku.bean.SearchBean;
import com.dalnetra.cheku.bean.SellSuccessBean;

import java.util.List;

public interface SellView extends BaseView {
    void showSellList(List<SellSuccessBean> list);
    void showSearchResult(List<SearchBean.DatasBean> list);

    void showProgress();
}
