package com.veldevia.proxy.yjyz;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.util.CommonUtils;

/**
 * An SDK page hosted by an activity: the page draws into the activity it is given.
 */
public abstract class ProxyActivity {
    public Activity activity;

    /**
     * Must run before onCreate or any helper below, since every helper dereferences activity.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public abstract void onCreate();

    public Context getContext() {
        return activity;
    }

    /**
     * The id is looked up by resource name in the hosting activity, not by a compiled R constant.
     */
    public View findViewByResName(String name) {
        return activity.findViewById(CommonUtils.getResourceId(activity, "id", name));
    }

    public void finish() {
        activity.finish();
    }
}
