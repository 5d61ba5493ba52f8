package com.veldevia.proxy.yjyz.customview;

import com.veldevia.proxy.yjyz.callback.CustomViewClickListener;

import sdk.verify.UiCache;

/**
 * Hands the app's title, body and loading views and their click listener to the auth page.
 */
public class DefaultImpl extends CustomViewImpl<DefaultImpl> {
    @Override
    public void doAdd(CustomViewContent content, CustomViewClickListener listener) {
        // Writes into the shared UiCache instance, so a later doAdd replaces these views.
        UiCache cache = UiCache.getInstance();
        cache.bodyViews = content.getBodyViewList();
        cache.titleViews = content.getTitleViewList();
        cache.loadingView = content.getLoadingView();
        // A null listener clears any listener set earlier rather than keeping it.
        cache.clickListener = listener == null ? null : listener::onClick;
    }
}
