/*
 * Fragment base for presenters without a model. A new presenter is created and bound on every
 * onViewCreated and destroyed on onDestroyView.
 */
package com.dalnetra.cheku.base;

import android.text.TextUtils;
import android.widget.Toast;

import com.dalnetra.cheku.base.mvp.BaseVPresenter;
import com.dalnetra.cheku.base.mvp.BaseView;

public abstract class BaseVPFragment<V extends BaseView,P extends BaseVPresenter<V>> extends BaseFragment implements BaseView {

    public V view;
    public P presenter;

    @Override
    public void initVP() {
        // The presenter is created before the view here; both must be non-null or onViewCreated
        // throws.
        presenter = createP();
        view = createV();
        if (view == null || presenter==null){
            throw new NullPointerException("view||presenter不能为空");
        }
        presenter.bindView(view);
    }

    public abstract V createV();

    public abstract P createP();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.destroy();
    }

    @Override
    public void showToast(String message) {
        if (!TextUtils.isEmpty(message)){
            // Relies on the attached context kept by BaseFragment.
            Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
        }
    }
}
