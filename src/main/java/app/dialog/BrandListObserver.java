/*
 * Receives the result of a category list request for a CategoryDialog and closes the dialog's
 * loading view on success and on failure.
 */
package app.dialog;

import com.dalnetra.cheku.base.net.BaseObserver;

import java.util.List;

public class BrandListObserver extends BaseObserver {
    public final CategoryDialog owner;

    public BrandListObserver(CategoryDialog categoryDialog) {
        this.owner = categoryDialog;
    }

    @Override
    public void _onError(Throwable e, int code, String message) {
        if (this.owner.loadView != null) {
            this.owner.loadView.cancel();
        }
    }

    @Override
    public void onSuccess(Object result) {
        List list = (List) result;
        if (this.owner.loadView != null) {
            this.owner.loadView.cancel();
        }
        // The list is stored on the dialog before initCategoryList runs. A result that is not a
        // List throws at the cast above.
        this.owner.categorys = list;
        this.owner.initCategoryList();
    }
}
