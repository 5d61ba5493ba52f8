/*
 * Collects title views, body views and a loading view through chained setters, then add packs them
 * into a CustomViewContent and passes it, with an optional click listener, to the subclass's
 * doAdd. The self-typed parameter PV lets each setter return the concrete subclass, so calls chain
 * without casts.
 */
package com.veldevia.proxy.yjyz.customview;

import android.view.View;

import com.veldevia.proxy.yjyz.callback.CustomViewClickListener;

import java.util.List;

public abstract class CustomView<PV extends CustomView<PV>> {

    public List<View> titleViewList;

    public List<View> bodyViewList;

    public View loadingView;

    public PV self;

    public abstract void doAdd(CustomViewContent content, CustomViewClickListener
            customViewClickListener);

    public CustomView() {
        // This unchecked cast holds only when each subclass names itself as PV. The chained
        // setters rely on it.
        this.self = (PV) this;
    }

    public void add(CustomViewClickListener customViewClickListener) {
        CustomViewContent content = new CustomViewContent();
        content.setBodyViewList(bodyViewList);
        content.setTitleViewList(titleViewList);
        content.setLoadingView(loadingView);
        this.doAdd(content, customViewClickListener);
    }

    public void add() {
        // Passes a null listener, so doAdd implementations must accept a missing listener.
        add(null);
    }

    public PV addTitleViews(List<View> list) {
        this.titleViewList = list;
        return self;
    }

    public PV addBodyViews(List<View> list) {
        this.bodyViewList = list;
        return self;
    }

    public PV addLoadingViews(View view) {
        this.loadingView = view;
        return self;
    }
}
