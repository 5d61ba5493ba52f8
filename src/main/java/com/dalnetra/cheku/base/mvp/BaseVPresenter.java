/*
 * Presenter bound only to a view, with no model.
 */
package com.dalnetra.cheku.base.mvp;

public abstract class BaseVPresenter<V extends BaseView> extends BasePresenter {
    public V view;

    public void bindView(V view){
        this.view = view;
    }

    @Override
    public void destroy() {
        // The view reference is cleared before subscriptions are disposed, the reverse of the
        // order in BaseMVPresenter.
        unBindView();
        super.destroy();
    }

    public void unBindView(){
        this.view = null;
    }
}
