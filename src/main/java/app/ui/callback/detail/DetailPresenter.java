/*
 * Binds BaseVPresenter to DetailView; the detail observers read its view field.
 */
package app.ui.callback.detail;

import com.dalnetra.cheku.base.mvp.BaseVPresenter;

public class DetailPresenter extends BaseVPresenter<DetailView> {
}
