/*
 * A plain holder that carries the title views, body views and loading view from CustomView.add
 * into doAdd. The setters store the given list references as they are, and any field left unset
 * stays null.
 */
package com.veldevia.proxy.yjyz.customview;

import android.view.View;

import java.util.List;

public class CustomViewContent {
    public List<View> titleViewList;
    public List<View> bodyViewList;

    public View loadingView;

    public List<View> getTitleViewList() {
        return titleViewList;
    }

    public void setTitleViewList(List<View> titleViewList) {
        this.titleViewList = titleViewList;
    }

    public List<View> getBodyViewList() {
        return bodyViewList;
    }

    public void setBodyViewList(List<View> bodyViewList) {
        this.bodyViewList = bodyViewList;
    }

    public View getLoadingView() {
        return loadingView;
    }

    public void setLoadingView(View loadingView) {
        this.loadingView = loadingView;
    }
}
