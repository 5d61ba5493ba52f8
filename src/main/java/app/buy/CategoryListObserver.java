/*
 * Receives the result of a category-list request and hands it to the presenter's view. onSuccess
 * casts the payload to a list of CategorysBean and calls showCategories with the append flag given
 * at construction. It does nothing when the view is null or the request fails.
 */
package app.buy;

import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.bean.CategorysBean;

import java.util.List;

/**
 * 分类列表加载回调
 */
public class CategoryListObserver extends BaseObserver {

    public final SearchPresenter presenter;
    public final boolean append;

    public CategoryListObserver(SearchPresenter presenter, boolean append) {
        this.presenter = presenter;
        this.append = append;
    }

    @Override
    public void onSuccess(Object data) {
        List<CategorysBean> categorys = (List<CategorysBean>) data;
        if (presenter.view != null) {
            presenter.view.showCategories(categorys, append);
        }
    }

    @Override
    public void _onError(Throwable t, int code, String message) {
    }
}
