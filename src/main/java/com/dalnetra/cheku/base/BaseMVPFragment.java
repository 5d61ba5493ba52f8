/*
 * Fragment counterpart of BaseMVPActivity. The presenter is created in initVP on each
 * onViewCreated and destroyed in onDestroyView, so it lives as long as the fragment's view, not
 * the fragment.
 */
package com.dalnetra.cheku.base;

import android.text.TextUtils;
import android.widget.Toast;

import com.dalnetra.cheku.base.mvp.BaseMVPresenter;
import com.dalnetra.cheku.base.mvp.BaseModel;
import com.dalnetra.cheku.base.mvp.BaseView;

public abstract class BaseMVPFragment<M extends BaseModel,V extends BaseView,P extends BaseMVPresenter<M,V>>  extends BaseFragment implements BaseView {

    public V view;
    public P presenter;

    @Override
    public void initVP() {
        view = createV();
        presenter = createP();
        // A null from either factory throws out of onViewCreated.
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
            // Uses the context field, which is set only while the fragment is attached.
            Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
        }
    }
}
