/*
 * Reads the display metrics once from the application context in a static initializer, so App's
 * appContext must already be set when ScreenUtil is first used. dp2px and px2dp then work from the
 * cached density.
 */
package app.prefs;

import android.util.DisplayMetrics;

import com.dalnetra.cheku.App;

/**
 * 屏幕工具类
 */
public class ScreenUtil {
    public static DisplayMetrics displayMetrics;
    public static int statusBarHeight;
    public static int screenHeight;

    public static float density; //屏幕像素密度

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest value: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which truncates to 28 px.
        return (int) (dp * density + 0.5f);
    }

    public static int px2dp(float px) {
        return (int) (px / density + 0.5f);
    }

    static {
        displayMetrics = App.getInstance().appContext.getResources().getDisplayMetrics();
        screenHeight = displayMetrics.heightPixels;

        int screenWidth = displayMetrics.widthPixels;
        int densityDpi = displayMetrics.densityDpi;
        density  = displayMetrics.density;

        int screenWidthDp = App.getInstance().appContext.getResources().getConfiguration().smallestScreenWidthDp;

        int statusBarHeightId = App.getInstance().appContext.getResources().getIdentifier("status_bar_height", "dimen","android");
        // statusBarHeight stays 0 when the system dimension id is not found.
        if (statusBarHeightId > 0) {
            statusBarHeight = App.getInstance().appContext.getResources().getDimensionPixelSize(statusBarHeightId);
        }


    }
}
