package com.veldevia.proxy.yjyz.callback;

import android.view.View;

/**
 * Click on one of the app's custom views on the auth page.
 */
public interface CustomViewClickListener {
    /**
     * Receives the clicked view; DefaultImpl forwards it through UiCache.clickListener.
     */
    void onClick(View view);
}
