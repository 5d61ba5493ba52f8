/*
 * Callbacks through which SearchPresenter and the address and category observers hand loaded data
 * to the page: a search result, a plain car list, an error signal, and category or address lists
 * with an append flag.
 */
package app.buy;

import com.dalnetra.cheku.base.mvp.BaseView;
import com.dalnetra.cheku.bean.AddressBean;
import com.dalnetra.cheku.bean.CategorysBean;
import com.dalnetra.cheku.bean.SearchBean;

import java.util.List;

/**
 * 搜索/列表View接口
 */
public interface SearchView extends BaseView {
    void showSearchResult(SearchBean bean);
    void showCarList(List<SearchBean.DatasBean> list);
    void showError();
    void showCategories(List<CategorysBean> categories, boolean append);
    void showAddresses(List<AddressBean> addresses, boolean append);
}
