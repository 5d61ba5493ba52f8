/*
 * Activity base for presenters without a model. getView and getPresenter supply the pair, initVP
 * binds them during onCreate, and onDestroy tears the presenter down after the activity's own
 * destroy.
 */
package com.dalnetra.cheku.base;

import android.text.TextUtils;
import android.widget.Toast;

import com.dalnetra.cheku.base.mvp.BaseVPresenter;
import com.dalnetra.cheku.base.mvp.BaseView;

public abstract class BaseVPActivity<V extends BaseView,P extends BaseVPresenter<V>> extends BaseActivity implements BaseView{

    public V view;
    public P presenter;

    @Override
    public void initVP() {
        view = getView();
        presenter = getPresenter();
        // A null from either supplier aborts onCreate with this exception.
        if (view == null || presenter==null){
            throw new NullPointerException("view||presenter不能为空");
        }
        presenter.bindView(view);
    }

    public abstract V getView();

    public abstract P getPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards the case where initVP threw before the presenter was set.
        if (presenter != null){
            presenter.destroy();
        }
    }

    @Override
    public void showToast(String message) {
        if (!TextUtils.isEmpty(message)){
            Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
        }
    }

}
