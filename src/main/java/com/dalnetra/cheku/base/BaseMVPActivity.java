/*
 * Activity base that builds a view and a presenter with a model in initVP, binds them, and
 * destroys the presenter when the activity is destroyed. BaseActivity.onCreate calls initVP after
 * setContentView.
 */
package com.dalnetra.cheku.base;

import android.text.TextUtils;
import android.widget.Toast;

import com.dalnetra.cheku.base.mvp.BaseMVPresenter;
import com.dalnetra.cheku.base.mvp.BaseModel;
import com.dalnetra.cheku.base.mvp.BaseView;

public abstract class BaseMVPActivity<M extends BaseModel,V extends BaseView,P extends BaseMVPresenter<M,V>> extends BaseActivity implements BaseView{

    public V view;
    public P presenter;

    @Override
    public void initVP() {
        view = createV();
        presenter = createP();
        // If either factory returns null, onCreate fails with this exception.
        if (view == null || presenter==null){
            throw new NullPointerException("view||presenter不能为空");
        }
        presenter.bindView(view);
    }

    public abstract V createV();

    public abstract P createP();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the presenter makes a repeated onDestroy skip the destroy call.
        if (presenter!=null){
            presenter.destroy();
            presenter = null;
        }
    }

    @Override
    public void showToast(String message) {
        // Null or empty messages show nothing.
        if (!TextUtils.isEmpty(message)){
            Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
        }
    }

}
