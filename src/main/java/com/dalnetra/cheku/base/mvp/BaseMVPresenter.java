/*
 * Presenter holding a view and a model. bindView attaches the view and then builds the model
 * through getModel, so each bind yields a fresh model.
 */
package com.dalnetra.cheku.base.mvp;

public abstract class BaseMVPresenter<M extends BaseModel,V extends BaseView> extends BasePresenter{
    public V view;
    public M model;

    public void bindView(V view){
        this.view = view;
        model = getModel();
    }

    public abstract M getModel();

    @Override
    public void destroy() {
        // Subscriptions are disposed before the view reference is dropped.
        super.destroy();
        unBindView();
    }

    public void unBindView(){
        this.view = null;
    }
}
