/*
 * Listens for device configuration changes and, only while LifecycleTracker's current activity is
 * the SDK's AuthActivity, reloads the tracker's style and orientation before passing the new
 * configuration to it. The memory callbacks do nothing.
 */
package app.auth.ui;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import cn.com.chinatelecom.account.sdk.ui.AuthActivity;

import app.util.CommonUtils;

// 配置变化监听器
public final class ConfigChangeListener implements ComponentCallbacks2 {
    public final LifecycleTracker pageHost;
    public final Activity activity;

    public ConfigChangeListener(LifecycleTracker host, Activity activity) {
        this.pageHost = host;
        this.activity = activity;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        try {
            // currentActivity is static on LifecycleTracker, so this tests the last tracked page,
            // not the activity held here; the instanceof test would also reject null alone.
            if (LifecycleTracker.currentActivity != null && LifecycleTracker.currentActivity instanceof AuthActivity) {
                // 存在样式提供者时重新获取当前样式
                if (pageHost.styleProvider != null) {
                    pageHost.style = pageHost.styleProvider.load();
                }

                // 根据新的屏幕方向应用屏幕方向设置
                pageHost.orientation = CommonUtils.toOrientation(configuration.orientation);
                // Orientation goes to the activity given at construction, and the style and
                // orientation are both set before applyConfiguration is called.
                CommonUtils.applyOrientation(activity, pageHost.orientation);

                // 应用新的配置更改
                pageHost.applyConfiguration(configuration);
            }
        } catch (NoClassDefFoundError e) {
            // 防止因类加载问题导致的崩溃
        }
    }

    @Override
    public final void onLowMemory() {
    }

    @Override
    public final void onTrimMemory(int level) {
    }
}
