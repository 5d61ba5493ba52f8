/*
 * Network observer for one level of the area picker: it stores the reply on the activity and adds
 * the returned areas to its list.
 */
package app.splash.update;

import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.bean.AreaBean;
import com.dalnetra.cheku.bean.BaseBean;
import com.dalnetra.cheku.ui.AreaActivity;

import java.util.List;

/** Fills one level of the area picker with the areas car/city/addr returned. */
public class CityObserver extends BaseObserver<BaseBean<List<AreaBean>>> {
    public final AreaActivity activity;

    public CityObserver(AreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseBean<List<AreaBean>> bean) {
        // The whole reply is kept on the activity, not just its data.
        activity.response = bean;
        if (bean.getData() != null) {
            // Adds to the existing list without clearing it first; a reply with null data adds
            // nothing.
            activity.areas.addAll(bean.getData());
        }
        // Runs even when nothing was added.
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void _onError(Throwable e, int code, String message) {
    }
}
