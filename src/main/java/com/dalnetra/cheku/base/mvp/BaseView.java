/*
 * Contract every base screen implements so presenters can show short messages.
 */
package com.dalnetra.cheku.base.mvp;

public interface BaseView {
    void showToast(String message);
}
