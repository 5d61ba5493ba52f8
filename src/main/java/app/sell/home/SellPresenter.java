/*
 * Presenter for the sell screen, typed to SellView; it adds nothing beyond BaseVPresenter.
 */
package app.sell.home;

import com.dalnetra.cheku.base.mvp.BaseVPresenter;

public class SellPresenter extends BaseVPresenter<SellView> {

    public SellPresenter() {
    }
}
