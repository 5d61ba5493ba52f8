/*
 * Binds the base presenter to HomeView; the home observers call that view through its view field.
 */
package app.home;

import com.dalnetra.cheku.base.mvp.BaseVPresenter;

public class HomePresenter extends BaseVPresenter<HomeView> {

    public HomePresenter() {
        super();
    }

}
