/*
 * Presenter for the share screen, typed to ShareView; it adds nothing beyond BaseVPresenter.
 */
package app.center.share;

import com.dalnetra.cheku.base.mvp.BaseVPresenter;

public class SharePresenter extends BaseVPresenter<ShareView> {

    public SharePresenter() {
    }
}
