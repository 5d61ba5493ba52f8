/*
 * Base fragment that inflates the layout from getLayoutId and then runs initVP, initView and init
 * in that order once the view exists. It keeps the attached Context in a field that is non-null
 * only between onAttach and onDetach.
 */
package com.dalnetra.cheku.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    public Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        _onCreateView(savedInstanceState);
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(),container,false);
    }

    public abstract int getLayoutId();
    public void _onCreateView(@Nullable Bundle savedInstanceState){ }
    public void initVP(){ }
    public void initView(View v){ }
    public void init(){ }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Presenter setup comes first so that initView and init can use it.
        initVP();
        initView(view);
        init();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

}
