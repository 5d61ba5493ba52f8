/*
 * Holds the page config, views and click listeners of the current auth page in one lazily created
 * singleton; clear drops every reference at once.
 */
package sdk.verify;

import android.view.View;

import app.aldavio.ClickListener;
import app.aldavio.SdkInitializer.SdkConfig;

import java.util.List;

public class UiCache {

    public SdkConfig pageConfig;

    public List<View> bodyViews;
    public List<View> titleViews;
    public View loadingView;

    public ClickListener clickListener;
    public ClickListener secondaryConfig;

    public static UiCache instance;
    /**
     * Double-checked creation: the lock is taken only while instance is still null.
     */
    public static UiCache getInstance(){
        if(instance == null){
            synchronized (UiCache.class){
                if(instance == null){
                    instance = new UiCache();
                }
            }
        }
        return instance;
    }

    /**
     * After this call the cache no longer holds any of the views or listeners.
     */
    public final void clear() {
        this.pageConfig = null;

        this.bodyViews = null;
        this.titleViews = null;
        this.loadingView = null;

        this.clickListener = null;
        this.secondaryConfig = null;
    }
}
