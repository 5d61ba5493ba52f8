/*
 * Static helpers for an Android verification and login layer. They cover device and ROM detection
 * through system properties and reflection, carrier lookup, status bar and orientation styling,
 * resource lookup with fallbacks, AES and MD5 routines, image loading, and small string, date and
 * layout utilities. Several methods share lazily filled static state: resources, density, romType,
 * mainHandler, toast and lastTime. Only initHandler is synchronized. Resource and telephony
 * helpers read SdkContext.getContext(), so that context must be set before they run. Image
 * loading, toasts and analytics use App.context instead.
 */
package app.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldevia.proxy.yjyz.LoggerHolder;
import com.umeng.analytics.MobclickAgent;
import com.dalnetra.cheku.App;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.Security;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import app.crop.callback.ImageDecodeCallback;
import app.crop.task.ImageDecodeTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import app.sdk.base.SdkContext;
import app.sdk.base.core.MainHandlerCallback;
import app.sdk.base.core.MessageTask;
import app.identity.StringTable;
import app.sdk.tools.net.UrlResolver;
import app.device.ReflectHelper;
import f.j.c.cache.CacheStore;
import f.j.c.cache.EmptyCallback;
import app.aldavio.sdk.model.UiSettings;
import sdk.error.VerifyException;
import sdk.verify.TokenGainer;
import sdk.verify.VerifyContext;
import sdk.log.Logger;
import app.sdk.verify.ui.PageStyleBuilder;
import app.auth.ui.PageStyle;

/**
 * Description: common utils
 */

public class CommonUtils {
    /**
     * The one toast currently shown by showToast, kept so the next call can cancel it before
     * showing a new one.
     */
    public static Toast toast;
    /**
     * Cached ROM kind from setStatusBarStyle: null until first detection, then 1, 2 or 3; once
     * set, the system properties are not read again.
     */
    public static Integer romType;
    /**
     * Time in milliseconds of the last call for which isIntervalPassed returned true; starts at 0,
     * so the first call normally passes.
     */
    public static long lastTime;

    /**
     * Shared Resources, filled on first use from SdkContext.getContext() by the resource helpers
     * below and then reused by all of them.
     */
    public static Resources resources;
    /**
     * Display density cached by dpToPx and pxToDp on first use; while it is 0 or less it is read
     * again from the given context.
     */
    public static float density;

    /**
     * Main-looper handler created once by initHandler and used by sendMessage.
     */
    public static Handler mainHandler;

    /**
     * System property key read by hasEmuiProperty and isEmui; the three values below are compared
     * against its contents.
     */
    private static final String SMART_CARD_ID_HUAWEI = "ro.build.version.emui";
    private static final String SMART_CARD_ID_HUAWEI_EMUI30 = "EmotionUI_3.0";
    private static final String SMART_CARD_ID_HUAWEI_EMUI31 = "EmotionUI_3.1";
    private static final String SMART_CARD_ID_HUAWEI_EMUI3_PURE = "EmotionUI 3";

    /**
     * Name of the ConnectivityManager method that getCarrierType calls by reflection to learn
     * whether mobile data is on.
     */
    private static final String CELLULAR_ENABLED = "getMobileDataEnabled";

    /**
     * Loads iconfont.ttf from the app assets on every call and applies it to the view; a null
     * context or view does nothing.
     */
    public static void setIconFont(Context context, TextView iconFont) {
        if (context == null) {
            return;
        }
        if (iconFont == null) {
            return;
        }
        Typeface iconfont = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
        iconFont.setTypeface(iconfont);
    }

    /**
     * On API 28 and above, lets the window draw into the short-edge display cutout area; older
     * versions are left unchanged.
     */
    public static void setNotchMode(Activity activity) {
        if (activity == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }

    /**
     * Cubic ease-in-out where endVal acts as the total change, not the target: the result runs
     * from startVal at time 0 to startVal + endVal at duration. Example with d = 2, b = 0, c = 10,
     * t = 1: t becomes 1, not below 1, so the second branch gives t = -1 and 10/2 * (-1 + 2) = 5,
     * the midpoint.
     */
    public static float easeInOutCubic(float currentTime, float startVal, float endVal,
                                       float duration) {
        float t = currentTime;
        float b = startVal;
        float c = endVal;
        float d = duration;
        // t is rescaled so that the first half of the duration maps to 0..1 and the second half to
        // 1..2.
        if ((t /= (d / 2)) < 1) {
            return c / 2 * t * t * t + b;
        }
        return c / 2 * ((t -= 2) * t * t + 2) + b;
    }

    public static WindowManager getWindowManager(final Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * U-MENG event report
     *
     * @param eventId id
     */
    public static void onEvent(String eventId) {
        MobclickAgent.onEvent(App.context, eventId);
    }

    /**
     * getCarrierType
     *
     * @return carrier Code
     */
    public static int getCarrierType() {
        // Classifies the SIM and data state: -1 means no ready SIM or a failed operator lookup, -2
        // means mobile data is off or unreadable, 0 means an operator code not in the lists, and
        // 1, 2 or 3 mean a known operator group. getCarrierName turns these into labels.
        int simState = ((TelephonyManager) SdkContext.getContext().getSystemService(Context.TELEPHONY_SERVICE)).getSimState();
        int channel = 1;
        if (simState != TelephonyManager.SIM_STATE_READY) {
            return -1;
        }

        Context context = SdkContext.getContext();
        boolean isMobileDataEnable;
        // The data-enabled flag comes from a hidden ConnectivityManager method called by
        // reflection; any failure, including a missing method, counts as data disabled and yields
        // -2.
        try {
            Method method = ConnectivityManager.class.getDeclaredMethod(CELLULAR_ENABLED);
            method.setAccessible(true);
            isMobileDataEnable = (Boolean) method.invoke(
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        } catch (Throwable ex) {
            Logger.LoggerHolder.instance.error(ex, "[AldaVio][%s][%s] ==>%s",
                    new Object[]{"Util", "isMobileDataEnabled", "Check mobile data encountered exception"});
            isMobileDataEnable = false;
        }
        if (!isMobileDataEnable) {
            return -2;
        }

        try {
            TelephonyManager tm = (TelephonyManager) SdkContext.getContext().getSystemService(
                    Context.TELEPHONY_SERVICE);
            // hex-encoded name of the method invoked below
            char[] hexChars = "67657453696D4F70657261746F72".toCharArray();
            // Each pair of hex digits becomes one byte, giving a 14-byte method name that
            // ReflectHelper then calls on the TelephonyManager with no arguments.
            byte[] nameBytes = new byte[14];
            for (int idx = 0; idx < 14; idx++) {
                int pos = idx * 2;
                nameBytes[idx] = (byte) ("0123456789ABCDEF".indexOf(hexChars[pos]) * 16
                        + "0123456789ABCDEF".indexOf(hexChars[pos + 1]) & 0xff);
            }
            String simOperator = (String) ReflectHelper.invokeMethod(tm, new String(nameBytes), new Object[0]);
            // The operator code groups map to 2, 1 and 3, which getCarrierName labels CUCC, CMCC
            // and CTCC; any other code, including null, gives 0.
            if ("46001".equals(simOperator) || "46006".equals(simOperator)
                    || "46009".equals(simOperator)) {
                channel = 2;
            } else if ("46000".equals(simOperator) || "46002".equals(simOperator)
                    || "46004".equals(simOperator) || "46007".equals(simOperator)) {
                channel = 1;
            } else if ("46003".equals(simOperator) || "46005".equals(simOperator)
                    || "46011".equals(simOperator)) {
                channel = 3;
            } else {
                channel = 0;
            }

        } catch (Throwable ex) {
            Logger.LoggerHolder.instance.error(ex, "[AldaVio][%s][%s] ==>%s",
                    new Object[]{"Util", "isMobileDataEnabled", "Check mobile data encountered exception"});
            channel = -1;
        }

        return channel;
    }

    public static String getCarrierName() {
        // Maps getCarrierType's result to a label; 0 and any other unlisted value stay "UNKNOWN".
        int carrier = getCarrierType();
        String carrierName = "UNKNOWN";
        if (-1 == carrier) {
            carrierName = "NOSIM";
        } else if (-2 == carrier) {
            carrierName = "CELLULAR_DISABLED";
        } else if (1 == carrier) {
            carrierName = "CMCC";
        } else if (2 == carrier) {
            carrierName = "CUCC";
        } else if (3 == carrier) {
            carrierName = "CTCC";
        }

        return carrierName;
    }

    /**
     * Reads the Mob-Disable meta-data string from the manifest and flags carriers it mentions,
     * case-insensitively: index 0 for ctcc, 1 for cucc, 2 for cmcc. For example, "CMCC,ctcc" gives
     * [1, 0, 1]. A lookup failure, missing meta-data or an empty value leaves all three flags at
     * 0.
     */
    public static int[] getDisabledCarriers() {
        int[] disabled = new int[3];
        ApplicationInfo appInfo = null;
        try {
            PackageManager packageManager = SdkContext.getContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(SdkContext.getContext()
                            .getPackageName(),
                    PackageManager.GET_META_DATA);
            appInfo = packageInfo.applicationInfo;
        } catch (Throwable throwable) {
            return disabled;
        }
        if (appInfo == null) {
            return disabled;
        }
        Bundle metaData = appInfo.metaData;
        if (metaData == null) {
            return disabled;
        }

        String report = metaData.getString("Mob-Disable");
        if (TextUtils.isEmpty(report)) {
            return disabled;
        }

        if (report.toLowerCase().contains("ctcc")) {
            disabled[0] = 1;
        }
        if (report.toLowerCase().contains("cucc")) {
            disabled[1] = 1;
        }
        if (report.toLowerCase().contains("cmcc")) {
            disabled[2] = 1;
        }

        return disabled;
    }

    /**
     * True when the ro.build.version.emui property reads as non-empty through getSystemPropertyOr.
     */
    public static boolean hasEmuiProperty() {
        String emuiProperty = getSystemPropertyOr(SMART_CARD_ID_HUAWEI, "");
        return !TextUtils.isEmpty(emuiProperty);
    }

    /**
     * Whether the device runs EMUI 3.x
     */
    public static boolean isEmui() {
        // The property is read only when hasEmuiProperty succeeds; otherwise both checks below run
        // against "".
        String emuiVersion = hasEmuiProperty() ? getSystemPropertyOr(SMART_CARD_ID_HUAWEI, "") : "";
        if (emuiVersion.contains(SMART_CARD_ID_HUAWEI_EMUI30)) {
            return true;
        }

        String smartCardId = "";
        if (hasEmuiProperty()) {
            smartCardId = getSystemPropertyOr(SMART_CARD_ID_HUAWEI, "");
        }
        // Besides the version-3.0 match above, an exact "EmotionUI 3" value or a value containing
        // "EmotionUI_3.1" also counts.
        return SMART_CARD_ID_HUAWEI_EMUI3_PURE.equals(smartCardId)
                || smartCardId.contains(SMART_CARD_ID_HUAWEI_EMUI31);
    }

    /**
     * Parses the version name after its first character, so "V10" gives 10 and passes the >= 6
     * check; a non-numeric rest such as "V6.5" gives false.
     */
    public static boolean isMiuiV6OrAbove() {

        String miuiVersionName = "";
        if (isMiui()) {
            miuiVersionName =
                    getSystemPropertyOr(MIUI_SMART_CARD_ID_XIAOMI, "");
        }
        if (miuiVersionName.isEmpty()) {
            return false;
        }

        try {
            int version =
                    Integer.valueOf(miuiVersionName.substring(1)).intValue();
            return version >= 6;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Parses one digit at a fixed position of ro.build.display.id, but only if the value contains
     * "flyme". With "os" in the text the digit is at index 9, as in "Flyme OS 4.5"; otherwise it
     * is at index 6, as in "Flyme 4.5".
     */
    public static boolean isFlyme4OrAbove() {
        String flymeOSFlag = getSystemPropertyOr("ro.build.display.id", "");
        if (flymeOSFlag.toLowerCase().contains("flyme")) {
            flymeOSFlag = getSystemPropertyOr("ro.build.display.id", "");
        } else {
            flymeOSFlag = "";
        }

        if (flymeOSFlag.isEmpty()) {
            return false;
        }

        try {
            int version = flymeOSFlag.toLowerCase().contains("os") ?
                    Integer.valueOf(flymeOSFlag.substring(9, 10)).intValue() :
                    Integer.valueOf(flymeOSFlag.substring(6, 7)).intValue();
            return version >= 4;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static final String MIUI_SMART_CARD_ID_XIAOMI = "ro.miui.ui.version.name";

    /**
     * True when the ro.miui.ui.version.name property is non-empty; isMiuiV6OrAbove relies on it
     * before parsing the version.
     */
    public static boolean isMiui() {

        String miuiVersionName = getSystemPropertyOr(MIUI_SMART_CARD_ID_XIAOMI, "");

        return !TextUtils.isEmpty(miuiVersionName);

    }

    /**
     * Reads a system property through android.os.SystemProperties
     *
     * @param key          property key
     * @param defaultValue returned when the property can't be read
     * @return property value
     */
    public static String getSystemPropertyOr(String key, String defaultValue) {
        // SystemProperties is a hidden platform class, so its static get(key, default) is reached
        // by reflection. Any reflection failure prints the trace and returns defaultValue.
        try {
            Class propertiesClass = Class.forName("android.os.SystemProperties");
            return (String) propertiesClass.getMethod("get", String.class, String.class)
                    .invoke(propertiesClass, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * Reads a system property through the getprop command
     *
     * @param name property name
     * @return first output line, or null on I/O failure
     */
    public static String getSystemProp(String name) {
        // Runs the getprop shell command and keeps only the first output line, which is null when
        // the command prints nothing.
        BufferedReader reader = null;
        String line;
        try {
            Process process = Runtime.getRuntime().exec("getprop " + name);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            line = reader.readLine();
            reader.close();
        } catch (IOException e) {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException closeError) {
                    // ignore
                }
            }
            return null;
        } catch (Throwable e) {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException closeError) {
                    // ignore
                }
            }
            throw e;
        }
        try {
            reader.close();
        } catch (IOException e) {
            // ignore
        }
        return line;
    }

    /**
     * Applies light or dark status bar icons depending on the ROM (MIUI, Flyme or others)
     */
    public static void setStatusBarStyle(Activity activity, boolean statusBarVisible,
                                         boolean navBarVisible, boolean translucent,
                                         boolean darkFont) {
        // ROM detection runs only once per process; afterwards the cached romType decides the
        // branch.
        Integer type = romType;
        int romValue;
        if (type != null) {
            romValue = type;
        } else {
            // A numeric ro.miui.ui.version.code of 4 or more selects type 1; otherwise Flyme 4 or
            // later selects type 2, and anything else selects type 3.
            String miuiCode = getSystemProp("ro.miui.ui.version.code");
            boolean miuiV4;
            if (!TextUtils.isEmpty(miuiCode)) {
                try {
                    miuiV4 = Integer.parseInt(miuiCode) >= 4;
                } catch (Exception e) {
                    miuiV4 = false;
                }
            } else {
                miuiV4 = false;
            }
            if (miuiV4) {
                romValue = romType = 1;
            } else if (getFlymeVersion() >= 4) {
                romValue = romType = 2;
            } else {
                romValue = romType = 3;
            }
        }

        if (romValue == 1) {
            // The version code is read again here because the cached romType keeps only the ROM
            // kind, not the version.
            String miuiCode = getSystemProp("ro.miui.ui.version.code");
            int miuiVersion;
            if (!TextUtils.isEmpty(miuiCode)) {
                try {
                    miuiVersion = Integer.parseInt(miuiCode);
                } catch (Exception e) {
                    miuiVersion = 0;
                }
            } else {
                miuiVersion = 0;
            }
            // From version 7 the standard light-status-bar flags are used. Older versions set
            // EXTRA_FLAG_STATUS_BAR_DARK_MODE through the window's setExtraFlags method; the
            // second argument is the mask, so passing 0 as the value clears that flag. If that
            // reflection fails, the standard flags are used instead.
            if (miuiVersion >= 7) {
                setSystemUiFlags(activity, statusBarVisible, navBarVisible, translucent, darkFont);
            } else {
                setSystemUiFlags(activity, statusBarVisible, navBarVisible);
                Class windowClass = activity.getWindow().getClass();
                try {
                    Class layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    int darkModeFlag = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                            .getInt(layoutParamsClass);
                    windowClass.getMethod("setExtraFlags", int.class, int.class)
                            .invoke(activity.getWindow(), darkFont ? darkModeFlag : 0, darkModeFlag);
                } catch (Exception e) {
                    setSystemUiFlags(activity, statusBarVisible, navBarVisible, translucent, darkFont);
                }
            }
        } else if (romValue == 2) {
            // Only this branch checks for a null activity; the other branches dereference it
            // directly.
            if (activity != null) {
                setSystemUiFlags(activity, statusBarVisible, navBarVisible);
                try {
                    WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                    // Sets or clears the dark-icon bit in the private meizuFlags field: with
                    // darkFont the bit is ORed in, otherwise it is masked out, and all other bits
                    // are kept. The attributes must be set back on the window for the change to
                    // apply.
                    Field darkIconField = WindowManager.LayoutParams.class
                            .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                    Field meizuFlagsField = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                    darkIconField.setAccessible(true);
                    meizuFlagsField.setAccessible(true);
                    int darkIconFlag = darkIconField.getInt(null);
                    int meizuFlags = meizuFlagsField.getInt(attributes);
                    meizuFlagsField.setInt(attributes,
                            darkFont ? darkIconFlag | meizuFlags : ~darkIconFlag & meizuFlags);
                    activity.getWindow().setAttributes(attributes);
                    // Flyme 7 and later also get the standard system UI flags on top of the
                    // private flag.
                    if (getFlymeVersion() >= 7) {
                        setSystemUiFlags(activity, statusBarVisible, navBarVisible, translucent, darkFont);
                    }
                } catch (Exception e) {
                    setSystemUiFlags(activity, statusBarVisible, navBarVisible, translucent, darkFont);
                }
            }
        } else if (romValue == 3) {
            setSystemUiFlags(activity, statusBarVisible, navBarVisible, translucent, darkFont);
        }
    }

    /**
     * Flyme major version parsed from Build.DISPLAY, 0 when not Flyme
     */
    public static int getFlymeVersion() {
        // Strips "Flyme", "OS" and spaces from Build.DISPLAY and reads the first remaining
        // character as the major version, so "Flyme OS 8.0.1" gives 8. A first character that is
        // not a digit leaves the result at 0.
        String display = Build.DISPLAY;
        int version = 0;
        if (!TextUtils.isEmpty(display) && display.contains("Flyme")) {
            String first = display.replaceAll("Flyme", "").replaceAll("OS", "")
                    .replaceAll(" ", "").substring(0, 1);
            if (first != null && Pattern.compile("^[-\\+]?[\\d]+$").matcher(first).matches()) {
                version = Integer.valueOf(first);
            }
        }
        return version;
    }

    /**
     * Chooses system UI visibility flags from the bar and font options. The light-status-bar flag
     * is added only when darkFont is set and the API level is 23 or higher. Any exception is
     * swallowed, so a failure leaves the previous flags in place.
     */
    @TargetApi(11)
    public static void setSystemUiFlags(Activity activity, boolean statusBarVisible,
                                        boolean navBarVisible, boolean translucent,
                                        boolean darkFont) {
        try {
            // In translucent mode both bars visible keeps layout stable, while any hidden status
            // bar adds layout-fullscreen. A visible status bar with a hidden navigation bar
            // returns without touching the flags.
            if (translucent) {
                Window window = activity.getWindow();
                if (statusBarVisible && navBarVisible) {
                    if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    } else {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }
                } else if (!statusBarVisible && !navBarVisible) {
                    if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    } else {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                } else {
                    if (statusBarVisible || !navBarVisible) {
                        return;
                    }
                    if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    } else {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                }
            } else {
                // Without translucency the flags are replaced outright: either only the
                // light-status-bar flag, or SYSTEM_UI_FLAG_VISIBLE, which clears every other
                // visibility flag.
                View decorView = activity.getWindow().getDecorView();
                if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Sets only the layout flags, with no light-status-bar handling. A visible status bar with a
     * hidden navigation bar leaves the current flags unchanged.
     */
    public static void setSystemUiFlags(Activity activity, boolean statusBarVisible,
                                        boolean navBarVisible) {
        if (statusBarVisible && navBarVisible) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (!statusBarVisible && !navBarVisible) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else if (!statusBarVisible && navBarVisible) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * Map to string
     *
     * @param map
     * @return
     */
    public static String mapToString(Map map) {
        // Produces "[ key:value key:value ]"; a null value prints as empty, an empty map gives "[
        // ]", and a null map or any error while iterating gives "".
        String info = "";
        if (map == null) {
            return info;
        }
        try {
            info = "[";
            Set<Map.Entry<String, String>> sets = map.entrySet();
            for (Map.Entry<String, String> entry : sets) {
                info += " " + entry.getKey() + ":" + (entry.getValue() == null
                        ? "" : entry.getValue());
            }
            info += " ]";
        } catch (Throwable e) {
            Logger.LoggerHolder.instance.error(e, "[AldaVio][%s][%s] ==>%s",
                    new Object[]{"Utils", "map2String", "Convert map to String error"});
            info = "";
        }
        return info;
    }

    /**
     * VerifyException -> string
     *
     * @param e
     * @return
     */
    public static String getErrorText(VerifyException e) {
        // Joins the exception message and its cause's message as "msg :\n\t cause". When the
        // message is empty, only the cause's message is returned, which may itself be null. When
        // there is no cause, the text after the separator is empty.
        String msg = "";
        String exception = "";
        if (e != null) {
            msg = e.getMessage();
            Throwable throwable = e.getCause();
            if (throwable != null) {
                exception = throwable.getMessage();
            }
        }

        if (TextUtils.isEmpty(msg)) {
            return exception;
        }

        return msg + " :\n\t " + exception;
    }

    public static String getExceptionMessage(VerifyException e) {
        String msg = "";
        // Returns the cause's message only; a null exception or a missing cause gives "", while a
        // cause without a message gives null.
        msg = e == null ? msg : e.getCause() == null ? msg : e.getCause().getMessage();
        return msg;
    }

    /**
     * Prints the stack trace of the cause, not of the exception itself, into a string; with no
     * exception or no cause the result is "".
     */
    public static String getStackTraceString(VerifyException exception) {
        String msg = "";
        if (exception == null) {
            return msg;
        }
        Throwable thr = exception.getCause();
        if (thr == null) {
            return msg;
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        thr.printStackTrace(pw);
        msg = sw.toString();
        return msg;
    }

    /**
     * Apply the page transition animation chosen by the style
     *
     * @param activity
     * @param config   page style
     */
    public static void overrideTransition(Activity activity, PageStyle config) {
        // Animations are checked in a fixed order: custom, translate, translate-right,
        // translate-bottom, zoom, then fade. The first enabled flag wins. The named anim resources
        // come from getResourceId, which returns 0 when one is missing, and the platform treats 0
        // as no animation.
        if (config == null) {
            return;
        }
        if (config.customTransition) {
            activity.overridePendingTransition(config.customEnterAnim,
                    config.customExitAnim);
        } else if (config.translateTransition) {
            activity.overridePendingTransition(
                    getResourceId(activity, "anim", "yjyz_translate_in"),
                    getResourceId(activity, "anim", "yjyz_translate_out"));
        } else if (config.translateRightTransition) {
            activity.overridePendingTransition(
                    getResourceId(activity, "anim", "yjyz_translate_right_in"),
                    getResourceId(activity, "anim", "yjyz_translate_left_out"));
        } else if (config.translateBottomTransition) {
            activity.overridePendingTransition(
                    getResourceId(activity, "anim",
                            "yjyz_translate_bottom_in"),
                    getResourceId(activity, "anim",
                            "yjyz_translate_bottom_out"));
        } else if (config.zoomTransition) {
            activity.overridePendingTransition(
                    getResourceId(activity, "anim", "yjyz_zoom_in"),
                    getResourceId(activity, "anim", "yjyz_zoom_out"));
        } else if (config.fadeTransition) {
            activity.overridePendingTransition(
                    getResourceId(activity, "anim", "yjyz_fade_in"),
                    getResourceId(activity, "anim", "yjyz_fade_out"));
        }
    }

    /**
     * Make the status bar transparent when the style asks for it
     *
     * @param activity
     * @param config   page style
     */
    public static void setDefaultTranslucent(Activity activity, PageStyle config) {
        // Does nothing unless the style asks for an immersive status bar. Otherwise the layout
        // extends under a transparent status bar.
        if (activity == null || config == null || !config.immersiveStatusBar) {
            return;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // The translucent-status flag is cleared and the draw-system-bar-backgrounds flag added,
        // because the platform applies setStatusBarColor only when the window draws the bar
        // background itself.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);

        if (config.lightStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This call replaces the flags set above, so the light variant keeps layout-fullscreen
            // but no longer carries layout-stable.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * Lock the orientation according to the configured portrait / landscape styles
     */
    public static void setOrientation(Activity activity) {
        if (activity == null) {
            return;
        }
        // With neither orientation configured the activity is locked to portrait. With both
        // configured it follows the sensor. With exactly one configured it is locked to that one.
        // On API 26 exactly, every case except both-configured uses SCREEN_ORIENTATION_BEHIND
        // instead of a fixed lock.
        UiSettings portraitConfig = VerifyContext.getInstance().uiSettings;
        UiSettings landscapeConfig = VerifyContext.getInstance().landUiSettings;
        if (portraitConfig == null && landscapeConfig == null) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
                return;
            }
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        if (portraitConfig != null && landscapeConfig != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            return;
        }
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
            return;
        }
        if (landscapeConfig != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            return;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Orientation 1 builds the style from the portrait settings; any other value uses the
     * landscape settings. toOrientation below produces values in this same scheme.
     */
    public static PageStyle getPageStyle(int orientation) {
        if (orientation == 1) {
            return PageStyleBuilder.getInstance().build(VerifyContext.getInstance().uiSettings);
        }
        return PageStyleBuilder.getInstance().build(VerifyContext.getInstance().landUiSettings);
    }

    /* -- Resource Helper -- */
    public static int getDimenResId(String name) {
        // Looks up a dimen by name in the SDK context's package; the result is 0 when the name is
        // not found.
        return getResourceId(SdkContext.getContext(), "dimen", name);
    }

    /**
     * Returns "type/entry" for a resource id, for example "color/primary"; an unknown id makes
     * Resources throw NotFoundException.
     */
    public static String getResourceName(int id) {
        if (resources == null) {
            resources = SdkContext.getContext().getResources();
        }
        return resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(
                id);
    }

    /**
     * Reads the dimension in pixels and converts it back to dp through pxToDp, so rounding can
     * make the result differ slightly from the declared value.
     */
    public static int getDimenDp(int id) {
        Context context = SdkContext.getContext();
        if (resources == null) {
            resources = SdkContext.getContext().getResources();
        }
        return pxToDp(context, resources.getDimensionPixelSize(id));
    }

    public static int getColorRes(int id) {
        if (resources == null) {
            resources = SdkContext.getContext().getResources();
        }
        return resources.getColor(id);
    }

    public static String getStringRes(int id) {
        if (resources == null) {
            resources = SdkContext.getContext().getResources();
        }
        return resources.getString(id);
    }

    public static Drawable getDrawableRes(int id) {
        if (resources == null) {
            resources = SdkContext.getContext().getResources();
        }
        return resources.getDrawable(id);
    }

    /**
     * Returns 0 for a null context, an empty type or name, or an empty package name. The exact
     * name is tried first, then its lower-case form. A result that is still 0 or less is logged as
     * a warning and returned as is.
     */
    public static int getResourceId(Context context, String type, String name) {
        if (context == null || TextUtils.isEmpty(type) || TextUtils.isEmpty(name)) {
            return 0;
        }
        int id = 0;
        String pkgName = context.getPackageName();
        if (TextUtils.isEmpty(pkgName)) {
            return 0;
        }
        id = context.getResources().getIdentifier(name, type, pkgName);
        if (id <= 0) {
            id = context.getResources().getIdentifier(name.toLowerCase(), type,
                    pkgName);
        }
        if (id <= 0) {
            LoggerHolder.getLogger().logWarning("failed to parse " + type + " resource \""
                    + name + "\"");
        }

        return id;
    }

    /**
     * Tries the drawable type first and falls back to mipmap with the same name; the result is 0
     * when neither exists.
     */
    public static int getDrawableOrMipmapId(Context context, String name) {
        int id = getResourceId(context, "drawable", name);
        if (id <= 0) {
            id = getResourceId(context, "mipmap", name);
        }
        return id;
    }

    /**
     * Treats a positive dimenId as a resource and returns its dp value. When that lookup fails,
     * the id number itself is returned. When dimenId is not positive, dimenDefault is tried as a
     * resource in the same way, and its raw number is returned if it is not one. For example, (0,
     * 12) returns 12 when 12 is not a valid resource id.
     */
    public static int getDimenDpSafe(int dimenId, int dimenDefault) {
        if (dimenId <= 0) {
            if (dimenDefault <= 0) {
                return dimenDefault;
            }
            try {
                return getDimenDp(dimenDefault);
            } catch (Resources.NotFoundException e) {
                // ignore
            }
            return dimenDefault;
        }
        try {
            return getDimenDp(dimenId);
        } catch (Resources.NotFoundException e) {
            Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "VerifyResHelper",
                    "getDimenDpSizeSafe", "Dimen resource not found. id: " + dimenId);
        }
        return dimenId;
    }

    /**
     * Prefers the application's own icon. If the package cannot be found, it falls back to a
     * drawable or mipmap named ic_launcher, and if that fails too, to defaultId, whose lookup is
     * not guarded.
     */
    public static Drawable getIconSafe(int defaultId) {
        if (resources == null) {
            resources = SdkContext.getContext().getResources();
        }
        PackageManager pm = SdkContext.getContext().getPackageManager();
        try {
            ApplicationInfo ai = pm.getApplicationInfo(
                    SdkContext.getContext().getPackageName(), 0);
            return ai.loadIcon(pm);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "VerifyResHelper",
                    "getIconSafe", "No icon found");
            try {
                return resources.getDrawable(
                        getDrawableOrMipmapId(SdkContext.getContext(), "ic_launcher"));
            } catch (Throwable ex) {
                Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "VerifyResHelper",
                        "getIconSafe", "No icon named 'ic_launcher' found");
                return resources.getDrawable(defaultId);
            }
        }
    }

    /**
     * Returns the application's icon resource id, which is 0 when the manifest declares none. The
     * ic_launcher lookup and defaultId are used only when the package itself cannot be found.
     */
    public static int getAppIconId(int defaultId) {
        if (resources == null) {
            resources = SdkContext.getContext().getResources();
        }
        PackageManager pm = SdkContext.getContext().getPackageManager();
        try {
            ApplicationInfo ai = pm.getApplicationInfo(
                    SdkContext.getContext().getPackageName(), 0);
            return ai.icon;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "VerifyResHelper",
                    "getIconIdSafe", "No icon found");
            try {
                return getDrawableOrMipmapId(SdkContext.getContext(), "ic_launcher");
            } catch (Throwable ex) {
                Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "VerifyResHelper",
                        "getIconIdSafe", "No icon named 'ic_launcher' found");
                return defaultId;
            }
        }
    }

    /**
     * Every image request goes through Glide bound to the given context; the two loaders below
     * pass App.context, so those requests follow the application lifecycle rather than an
     * activity's.
     */
    public static RequestManager getImageLoader(Context context) {
        return Glide.with(context);
    }

    /**
     * load image by url
     *
     * @param url       url
     * @param imageView image
     */
    public static void loadImage(String url, ImageView imageView) {
        RequestBuilder<Drawable> requestBuilder =
                getImageLoader(App.context).asDrawable().load(url);
        requestBuilder.into(imageView);
    }

    /**
     * round is the corner radius in pixels for Glide's RoundedCorners transformation, applied to
     * the decoded bitmap before display.
     */
    public static void loadImageRounded(String url, ImageView imageView,
                                        int round) {
        getImageLoader(App.context)
                .asDrawable()
                .load(url)
                .apply(RequestOptions.bitmapTransform(
                        new RoundedCorners(round)))
                .into(imageView);
    }

    public static void decodeBitmapAsync(Context context, Uri inputUri, Uri outputUri,
                                         int requiredWidth, int requiredHeight,
                                         ImageDecodeCallback callback) {
        // Each call creates a new cached thread pool to run the decode task; the pool is not kept
        // or shut down here.
        new ImageDecodeTask(context, inputUri, outputUri, requiredWidth, requiredHeight, callback)
                .executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
    }

    /**
     * build url
     *
     * @param url url
     * @return
     */
    public static String buildUrl(String url) {
        // A non-empty URL is trimmed before it is passed to UrlResolver.resolve; an empty or null
        // URL is passed on unchanged.
        if (!TextUtils.isEmpty(url)) {
            url = url.trim();
            if (url.startsWith("http://") || url.startsWith("https://")) {
                if (TextUtils.isEmpty("")) {
                    return UrlResolver.resolve(url);
                } else {
                    int offset = url.indexOf("://") + 3;
                    return UrlResolver.resolve(
                            url.substring(0, offset) + "" + "." + url.substring(offset));
                }
            }
        }

        return UrlResolver.resolve(url);
    }

    /**
     * ad is the transformation and az the provider name. The provider object is looked up first
     * and errors there are ignored. If that gives no cipher, Cipher.getInstance with the provider
     * name is called, which throws when the provider is not installed or the name is empty.
     */
    public static Cipher getCipher(String ad, String az)
            throws Throwable {
        Cipher cipher = null;
        if (!TextUtils.isEmpty(az)) {
            try {
                Provider provider = Security.getProvider(az);
                if (provider != null) {
                    cipher = Cipher.getInstance(ad, provider);
                }
            } catch (Throwable e) {
                // ignore
            }
        }
        if (cipher == null) {
            cipher = Cipher.getInstance(ad, az);
        }
        return cipher;
    }

    /**
     * Encrypt bytes data with AES
     *
     * @param keyStr  key string
     * @param dataStr data string
     * @return
     */
    public static byte[] encryptAes(String keyStr, String dataStr)
            throws Throwable {
        if (keyStr == null || dataStr == null) {
            return null;
        }
        // The key's UTF-8 bytes are cut or zero-padded to exactly 16 bytes: "abc" becomes 3 key
        // bytes followed by 13 zero bytes, and a 20-byte key keeps only its first 16.
        byte[] keyBytes = keyStr.getBytes("UTF-8");
        byte[] keyData = new byte[16];
        System.arraycopy(keyBytes, 0, keyData, 0,
                Math.min(keyBytes.length, 16));
        byte[] inBytes = dataStr.getBytes("UTF-8");
        SecretKeySpec keySpec = new SecretKeySpec(keyData, "AES");
        Cipher cipher = getCipher(StringTable.getString(61), "BC");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        // The output buffer is sized by getOutputSize; update fills it from the start, and doFinal
        // writes the remaining bytes right after the outLen bytes that update produced.
        int blockSize = cipher.getOutputSize(inBytes.length);
        byte[] outBytes = new byte[blockSize];
        int outLen = cipher.update(inBytes, 0, inBytes.length, outBytes, 0);
        cipher.doFinal(outBytes, outLen);
        return outBytes;
    }

    /**
     * Same key handling as encryptAes, but with the transformation spelled out as
     * AES/ECB/PKCS7Padding under the BC provider. With this padding, a 5-byte input encrypts to 16
     * bytes and a 16-byte input to 32.
     */
    public static byte[] encryptAesBc(String keyStr, String dataStr)
            throws Throwable {
        if (keyStr == null || dataStr == null) {
            return null;
        }
        byte[] keyBytes = keyStr.getBytes("UTF-8");
        byte[] keyData = new byte[16];
        System.arraycopy(keyBytes, 0, keyData, 0,
                Math.min(keyBytes.length, 16));
        byte[] inBytes = dataStr.getBytes("UTF-8");
        SecretKeySpec keySpec = new SecretKeySpec(keyData, "AES");

        Cipher cipher = null;
        if (!TextUtils.isEmpty("BC")) {
            try {
                Provider provider = Security.getProvider("BC");
                if (provider != null) {
                    cipher = Cipher.getInstance("AES/ECB/PKCS7Padding",
                            provider);
                }
            } catch (Throwable e) {
            }
        }
        if (cipher == null) {
            cipher = Cipher.getInstance("AES/ECB/PKCS7Padding",
                    "BC");
        }

        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        int blockSize = cipher.getOutputSize(inBytes.length);
        byte[] outBytes = new byte[blockSize];
        int outLen = cipher.update(inBytes, 0, inBytes.length, outBytes, 0);
        cipher.doFinal(outBytes, outLen);
        return outBytes;
    }

    /**
     * Decrypt bytes data with AES
     *
     * @param keyData  key byte[]
     * @param cipherin cipher byte[]
     * @return
     */
    public static byte[] decryptAes(byte[] keyData, byte[] cipherin)
            throws Throwable {
        if (keyData == null || cipherin == null) {
            return null;
        }
        // The key is normalised to 16 bytes exactly as in encryptAes, so any key of any length is
        // accepted.
        byte[] keyDataTmp = new byte[16];
        System.arraycopy(keyData, 0, keyDataTmp, 0,
                Math.min(keyData.length, 16));
        SecretKeySpec keySpec = new SecretKeySpec(keyDataTmp, "AES");
        Cipher cipher = getCipher(StringTable.getString(62), "BC");
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        int blockSize = cipher.getOutputSize(cipherin.length);
        byte[] outBytes = new byte[blockSize];
        int outLen = cipher.update(cipherin, 0, cipherin.length, outBytes, 0);
        cipher.doFinal(outBytes, outLen);
        return outBytes;
    }

    public static String decryptAesToString(String keyStr, byte[] cipher)
            throws Throwable {
        if (keyStr == null || cipher == null) {
            return null;
        }
        // The key string becomes UTF-8 bytes here and is cut or padded to 16 bytes inside
        // decryptAes; the decrypted bytes are read back as UTF-8.
        byte[] keyBytes = keyStr.getBytes("UTF-8");
        byte[] result = decryptAes(keyBytes, cipher);
        return new String(result, "UTF-8");
    }

    /**
     * Unlike the other AES helpers, the key bytes are used as given. They must therefore form a
     * valid AES key length, 16, 24 or 32 bytes, or init throws. Null arguments are not checked.
     */
    public static byte[] encryptAesRaw(byte[] keyData, byte[] raw)
            throws Throwable {
        SecretKeySpec keySpec = new SecretKeySpec(keyData, "AES");
        Cipher cipher = getCipher(StringTable.getString(61), "BC");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        int blockSize = cipher.getOutputSize(raw.length);
        byte[] outBytes = new byte[blockSize];
        int outLen = cipher.update(raw, 0, raw.length, outBytes, 0);
        cipher.doFinal(outBytes, outLen);
        return outBytes;
    }

    /**
     * Decrypt input stream with AES
     *
     * @param keyData key byte[]
     * @param in      input stream
     * @param out     output stream
     */
    public static void decryptStream(byte[] keyData, InputStream in,
                                     OutputStream out) throws Throwable {
        // Streams are neither opened nor closed here; the caller owns both and must close them.
        // The CipherInputStream is also left open.
        if (keyData == null || in == null || out == null) {
            return;
        }
        byte[] keyDataTmp = new byte[16];
        System.arraycopy(keyData, 0, keyDataTmp, 0,
                Math.min(keyData.length, 16));
        SecretKeySpec keySpec = new SecretKeySpec(keyDataTmp, "AES");
        Cipher cipher = getCipher(StringTable.getString(61), "BC");
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        CipherInputStream cis = new CipherInputStream(in, cipher);
        byte[] buf = new byte[1024];
        // Decrypted data is copied in chunks of up to 1024 bytes until the cipher stream reports
        // end of input; the output is flushed at the end.
        int len = cis.read(buf);
        while (len != -1) {
            out.write(buf, 0, len);
            len = cis.read(buf);
        }
        out.flush();
    }

    /**
     * The three zoom levels must be strictly increasing; equal values also throw. For example, (1,
     * 1, 3) fails on the first check.
     */
    public static void checkZoomLevels(float minZoom, float midZoom,
                                       float maxZoom) {
        if (minZoom >= midZoom) {
            throw new IllegalArgumentException(
                    "Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value");
        } else if (midZoom >= maxZoom) {
            throw new IllegalArgumentException(
                    "Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value");
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one main-looper handler.
     */
    public static synchronized void initHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper(),
                    new MainHandlerCallback());
        }
    }

    /**
     * The inner message carries the id in what and travels inside a MessageTask as the outer
     * message's obj, so MainHandlerCallback receives the id together with the callback. The outer
     * message's what stays 0. The return value is Handler.sendMessage's result.
     */
    public static boolean sendMessage(int id, Handler.Callback callback) {
        initHandler();
        Message message = new Message();
        message.what = id;
        Message msg = new Message();
        msg.obj = new MessageTask(message, callback);
        return mainHandler.sendMessage(msg);
    }

    public static void initAnalytics() {
        // Clears any cached token before asking TokenGainer for a new one; the EmptyCallback means
        // the result is not observed here.
        CacheStore.saveToken(null);

        new TokenGainer().getToken(true, new EmptyCallback());
    }

    /**
     * Returns true and records the time when at least the given interval has passed since the last success
     */
    public static boolean isIntervalPassed(long interval) {
        // abs() also blocks calls after the clock moves backwards by less than the interval.
        // Example with interval 1000 and lastTime 5000: a call at 5600 returns false and keeps
        // lastTime, while a call at 6000 returns true and stores 6000.
        long currentTimeMillis = System.currentTimeMillis();
        if (Math.abs(currentTimeMillis - lastTime) < interval) {
            return false;
        }
        lastTime = currentTimeMillis;
        return true;
    }

    public static String base64Encode(String text) {
        try {
            // Encodes the UTF-8 bytes of the text with Base64 flags 10; a null text throws
            // NullPointerException, which is not caught here.
            return Base64.encodeToString(text.getBytes("utf-8"), 10);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * API host for the given type (1 or other)
     */
    public static String getApiHost(int format) {
        // The cheku.server system property, when set, overrides the default host for both types.
        // The host then gets a trailing slash and goes through buildUrl.
        if (format == 1) {
            String sdkApi = System.getProperty("cheku.server", "https://api.verify-service.example");

            return buildUrl(appendSlash(sdkApi));
        } else {
            return buildUrl(appendSlash(System.getProperty("cheku.server", "https://identify.verify-service.example")));
        }
    }

    public static long parseDateMillis(String dateString,
                                       String formatPattern) {
        // If parsing fails, the stack trace is printed and the Date created just before is kept,
        // so the result is the current time in milliseconds.
        SimpleDateFormat dateFormat = new SimpleDateFormat(formatPattern);
        Date date = new Date();
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * Formats in the device's default time zone and locale, since SimpleDateFormat is created
     * without either.
     */
    public static String formatDate(long millis, String formatPatter) {
        Date date = new Date(millis);
        SimpleDateFormat sdf = new SimpleDateFormat(
                formatPatter);
        return sdf.format(date);
    }

    /**
     * Formats a registration date held as whole seconds in digits, scaled to milliseconds:
     * 1600000000 becomes 1600000000000. A missing or non-numeric value gives "".
     */
    public static String formatRegisterDate(String seconds) {
        return TextUtils.isEmpty(seconds) || !TextUtils.isDigitsOnly(seconds) ? "" : formatDate(Long.parseLong(seconds) * 1000L, "yyyy年MM月");
    }

    public static String withTimestamp(String prefix) {
        // A null prefix gives only the current time in milliseconds; otherwise the digits are
        // appended directly, as in "req" followed by the time.
        return prefix == null ? String.valueOf(System.currentTimeMillis())
                : prefix + System.currentTimeMillis();
    }

    public static String toStringOrEmpty(Object value) {
        return value != null ? "" + value : "";
    }

    /**
     * Null elements contribute nothing but still get separators, so ["a", null, "c"] joined with
     * "," gives "a,,c". A null array gives null and an empty array gives "". The capacity is only
     * an estimate from the first element's length.
     */
    public static String join(String[] array, String separator) {
        if (array == null) {
            return null;
        }
        int length = array.length;
        int separatorLength = separator != null && !separator.equals("") ? separator.length() : 0;
        int capacity = length == 0 ? 0
                : ((array[0] == null ? 16 : array[0].length()) + separatorLength) * length;
        StringBuilder builder = new StringBuilder(capacity);
        for (int idx = 0; idx < length; idx++) {
            if (idx > 0) {
                builder.append(separator);
            }
            if (array[idx] != null) {
                builder.append(array[idx]);
            }
        }
        return builder.toString();
    }

    /**
     * Keeps only printable ASCII, codes 0x20 through 0x7E; tabs, newlines and all non-ASCII
     * characters are dropped, so "a\tb" becomes "ab".
     */
    public static String filterPrintable(String content) {
        int length = content.length();
        StringBuilder sb = new StringBuilder();
        for (int idx = 0; idx < length; idx++) {
            char ch = content.charAt(idx);
            if (ch > '\u001f' && ch < '\u007f') {
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    /**
     * PNG is lossless, so the quality argument 100 has no effect on the encoded bytes.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    public static Bitmap flipHorizontal(Bitmap src) {
        int w = src.getWidth();
        int h = src.getHeight();
        Matrix matrix = new Matrix();
        // preScale(-1, 1) mirrors x only; createBitmap applies the matrix to the whole source with
        // filtering and returns a new bitmap.
        matrix.preScale(-1, 1); // horizontal flip
        return Bitmap.createBitmap(src, 0, 0, w, h, matrix, true);
    }

    public static int getDensityDpi(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Reads the default display's metrics, logs the pixel width and returns the density in
        // dpi.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int densityDpi = metrics.densityDpi;
        Log.e("density", "" + widthPixels);
        return densityDpi;
    }

    public static int dpToPx(Context context, int dp) {
        if (density <= 0.0F) {
            density = context.getResources().getDisplayMetrics().density;
        }
        // Adding 0.5 before the int cast rounds to nearest for positive values: with density 2.75,
        // 10 dp gives 27.5 + 0.5 = 28 px.
        return (int) (dp * density + 0.5F);
    }

    public static int pxToDp(Context context, int px) {
        if (density <= 0.0F) {
            density = context.getResources().getDisplayMetrics().density;
        }
        // Same rounding the other way: 28 px at density 2.75 is 10.18, which becomes 10 dp.
        return (int) (px / density + 0.5F);
    }

    /**
     * Baseline that vertically centers text of the given size around centerY
     */
    public static float getTextBaseline(float centerY, TextPaint paint, int textSize) {
        // The paint's text size is changed permanently before the metrics are read.
        paint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float bottom = fontMetrics.bottom;
        // top is negative and bottom positive relative to the baseline, so the text box's centre
        // lies (bottom - top) / 2 above bottom. Example: top -20, bottom 5 and centerY 100 give
        // 12.5 + 100 - 5 = 107.5.
        return (bottom - fontMetrics.top) / 2.0F + centerY - bottom;
    }

    public static float getTextBaseline(float centerY, TextPaint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float bottom = fontMetrics.bottom;
        return (bottom - fontMetrics.top) / 2.0F + centerY - bottom;
    }

    /**
     * Places the view in a RelativeLayout with dp margins; -1 means the margin is not set
     */
    public static void setRelativeMargins(Context context, View view, int left, int right,
                                          int top, int bottom, boolean alignRight) {
        // The view must already have layout params; their size is forced to wrap_content and they
        // are then copied into margin params. Every value is converted from dp, but only arguments
        // other than -1 are applied as margins.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(layoutParams);
        int leftPx = dpToPx(context, left);
        int rightPx = dpToPx(context, right);
        int topPx = dpToPx(context, top);
        int bottomPx = dpToPx(context, bottom);
        if (left != -1) {
            marginParams.leftMargin = leftPx;
        }
        if (right != -1) {
            marginParams.rightMargin = rightPx;
        }
        if (top != -1) {
            marginParams.topMargin = topPx;
        }
        if (bottom != -1) {
            marginParams.bottomMargin = bottomPx;
        }
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(marginParams);
        // Horizontally, alignRight forces the right-alignment rule. Otherwise neither margin set
        // picks the centring rule, a left margin picks the left rule, and a right margin alone
        // picks the right rule. Vertically, a bottom margin picks the bottom rule and anything
        // else the top rule.
        if (!alignRight) {
            if (right == -1 && left == -1) {
                relativeParams.addRule(14);
            } else if (left != -1) {
                relativeParams.addRule(9);
            } else {
                relativeParams.addRule(11);
            }
        } else {
            relativeParams.addRule(11);
        }
        if (bottom != -1) {
            relativeParams.addRule(12);
        } else {
            relativeParams.addRule(10);
        }
        view.setLayoutParams(relativeParams);
    }

    /**
     * Same margin and alignment rules as the overload above, plus an explicit width and height in
     * dp.
     */
    public static void setRelativeMargins(Context context, View view, int left, int right,
                                          int top, int bottom, int width, int height,
                                          boolean alignRight) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(layoutParams);
        int leftPx = dpToPx(context, left);
        int rightPx = dpToPx(context, right);
        int topPx = dpToPx(context, top);
        int bottomPx = dpToPx(context, bottom);
        if (left != -1) {
            marginParams.leftMargin = leftPx;
        }
        if (right != -1) {
            marginParams.rightMargin = rightPx;
        }
        if (top != -1) {
            marginParams.topMargin = topPx;
        }
        if (bottom != -1) {
            marginParams.bottomMargin = bottomPx;
        }
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(marginParams);
        if (!alignRight) {
            if (right == -1 && left == -1) {
                relativeParams.addRule(14);
            } else if (left != -1) {
                relativeParams.addRule(9);
            } else {
                relativeParams.addRule(11);
            }
        } else {
            relativeParams.addRule(11);
        }
        if (bottom != -1) {
            relativeParams.addRule(12);
        } else {
            relativeParams.addRule(10);
        }
        // A width of -1 is stored unchanged, which the layout system reads as MATCH_PARENT. A
        // height of -1 instead keeps the wrap_content copied from the original params.
        if (width != -1) {
            relativeParams.width = dpToPx(context, width);
        } else {
            relativeParams.width = width;
        }
        if (height != -1) {
            relativeParams.height = dpToPx(context, height);
        }
        view.setLayoutParams(relativeParams);
    }

    /**
     * Application context obtained from ActivityThread.currentApplication()
     */
    public static Context getCurrentApplicationContext() {
        // ActivityThread is a hidden platform class, so currentApplication is called by reflection
        // as a static method; any failure prints the trace and returns null.
        try {
            return ((Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null, null)).getApplicationContext();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Hashes the UTF-8 bytes of the string; a null input or any failure gives null.
     */
    public static byte[] md5Bytes(String encData) {
        byte[] result = null;
        if (encData != null) {
            try {
                byte[] encrypted = encData.getBytes("utf-8");
                result = md5Range(encrypted, 0, encrypted.length);
            } catch (Throwable e) {
                // ignore
            }
        }
        return result;
    }

    /**
     * Returns the digest as 32 lowercase hex characters, or null for null input or when hashing
     * fails; errors are logged, not thrown.
     */
    public static String md5Hex(byte[] data) {
        if (data == null) {
            return null;
        }
        int length = data.length;
        byte[] digest = null;
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(data, 0, length);
            try {
                byte[] buf = new byte[1024];
                MessageDigest mdigest = MessageDigest.getInstance("MD5");
                int len = -1;
                len = bais.read(buf);
                while (len != -1) {
                    mdigest.update(buf, 0, len);
                    len = bais.read(buf);
                }
                digest = mdigest.digest();
            } catch (Throwable e) {
                LoggerHolder.getLogger().logError(e);
            }
            bais.close();
        } catch (Throwable e) {
            LoggerHolder.getLogger().logError(e);
        }
        if (digest == null) {
            return null;
        } else {
            return bytesToHex(digest);
        }
    }

    /**
     * ByteArrayInputStream limits reading to the given window and clamps it at the array's end, so
     * a length past the end hashes only the bytes that exist. Failures are swallowed and give
     * null.
     */
    public static byte[] md5Range(byte[] source, int start, int length) {
        byte[] digest = null;
        if (source != null) {
            try {
                ByteArrayInputStream bais = new ByteArrayInputStream(source,
                        start, length);
                try {
                    byte[] buf = new byte[1024];
                    MessageDigest mdigest = MessageDigest.getInstance("MD5");
                    int len = -1;
                    len = bais.read(buf);
                    while (len != -1) {
                        mdigest.update(buf, 0, len);
                        len = bais.read(buf);
                    }
                    digest = mdigest.digest();
                } catch (Throwable e) {
                    // ignore
                }
                bais.close();
            } catch (Throwable e) {
                // ignore
            }
        }
        return digest;
    }

    /**
     * Reads the file in 1024-byte chunks. A missing or unopenable file gives null, and so does a
     * read error part way through, because the digest then stays null.
     */
    public static String md5File(File file) {
        if (!file.exists()) {
            return null;
        }
        byte[] digest = null;
        try {
            FileInputStream fis = new FileInputStream(file);
            try {
                byte[] buf = new byte[1024];
                MessageDigest mdigest = MessageDigest.getInstance("MD5");
                int len = -1;
                len = fis.read(buf);
                while (len != -1) {
                    mdigest.update(buf, 0, len);
                    len = fis.read(buf);
                }
                digest = mdigest.digest();
            } catch (Throwable e) {
            }
            fis.close();
        } catch (Throwable e) {
            return null;
        }
        if (digest == null) {
            return null;
        } else {
            return bytesToHex(digest);
        }
    }

    /**
     * Each character in U+4E00 to U+9FA5 is replaced by its first pinyin reading, lower-case and
     * without tone marks, with the u-umlaut written as v; other characters are copied unchanged.
     * If the format is rejected, whatever was built so far is returned.
     */
    public static String toPinyin(String source) {
        HanyuPinyinOutputFormat outputFormat = new HanyuPinyinOutputFormat();
        outputFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        outputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        outputFormat.setVCharType(HanyuPinyinVCharType.WITH_V);

        char[] chars = source.trim().toCharArray();
        StringBuilder builder = new StringBuilder();

        try {
            for (char chinese : chars) {
                if (Character.toString(chinese).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] pinyinArr = PinyinHelper.toHanyuPinyinStringArray(
                            chinese, outputFormat);
                    builder.append(pinyinArr[0]);
                } else {
                    builder.append(Character.toString(chinese));
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    public static long crc32(byte[] data) {
        int size = data.length;
        CRC32 crc32 = new CRC32();
        crc32.update(data, 0, size);
        // CRC32 yields an unsigned 32-bit value, so it is returned as a long that is always
        // between 0 and 2^32 - 1.
        return crc32.getValue();
    }

    public static String bytesToHex(byte[] data) {
        StringBuffer strBuffer = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            // Formatter turns a negative byte into its unsigned value for %x, so each byte gives
            // exactly two lowercase digits: {0x0f, (byte) 0xa0} becomes "0fa0".
            strBuffer.append(String.format("%02x", data[i]));
        }
        return strBuffer.toString();
    }

    /**
     * A positive id is checked by reading its package, type and entry names; if any lookup throws
     * NotFoundException, defaultId is used instead. The result is "type/entry" from
     * getResourceName, which throws if defaultId is invalid too.
     */
    public static String getResourceNameSafe(int id, int defaultId) {
        int resId = defaultId;
        try {
            if (id > 0) {
                resId = id;
            }
            if (resources == null) {
                resources = SdkContext.getContext().getResources();
            }
            resources.getResourcePackageName(resId);
            resources.getResourceTypeName(resId);
            resources.getResourceEntryName(resId);
        } catch (Resources.NotFoundException nExc) {
            Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "VerifyResHelper",
                    "getResAbsolutePathSafe", "Resource not found. id: " + id);
            resId = defaultId;
        }
        return getResourceName(resId);
    }

    /**
     * Returns a resource id, not a colour value: id itself if it resolves to a colour, otherwise
     * defaultId. A non-positive id skips the lookup.
     */
    public static int getColorSafe(int id, int defaultId) {
        if (id <= 0) {
            return defaultId;
        }
        if (resources == null) {
            resources = SdkContext.getContext().getResources();
        }
        try {
            resources.getColor(id);
            return id;
        } catch (Resources.NotFoundException ie) {
            Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "VerifyResHelper",
                    "getColorIdSafe", "Cokor not found. id: " + id);
            return defaultId;
        }
    }

    /**
     * String from a resource id or a literal, falling back to a default resource
     *
     * @param id        string resource id
     * @param str       literal string
     * @param defaultId default string resource id
     * @return str res
     */
    public static String getStringSafe(int id, String str,
                                       int defaultId) {
        // With only str set, str is returned. With only a positive id, the resource is returned,
        // falling back to defaultId. With both set, the resource is returned, falling back to str.
        // With neither, defaultId's string is returned. Failed lookups in every case end at "".
        String string = "";
        if (id > 0 || !TextUtils.isEmpty(str)) {
            if (id <= 0 && !TextUtils.isEmpty(str)) {
                string = str;
            } else if (id > 0 && TextUtils.isEmpty(str)) {
                try {
                    string = getStringRes(id);
                } catch (Resources.NotFoundException exception) {
                    Logger.LoggerHolder.instance.debug(exception, "[AldaVio][%s][%s] ==>%s",
                            new Object[]{"VerifyResHelper", "getStringSafe",
                                    "String resource not found. id: " + id});
                    if (defaultId > 0) {
                        try {
                            string = getStringRes(defaultId);
                        } catch (Resources.NotFoundException e) {
                        }
                    }
                }
            } else {
                try {
                    string = getStringRes(id);
                } catch (Resources.NotFoundException exception) {
                    string = str;
                    Logger.LoggerHolder.instance.debug(exception, "[AldaVio][%s][%s] ==>%s",
                            new Object[]{"VerifyResHelper", "getStringSafe",
                                    "String resource not found. id: " + id});
                }
            }
        } else if (defaultId > 0) {
            try {
                string = getStringRes(defaultId);
            } catch (Resources.NotFoundException e) {
            }
        }

        return string;
    }

    public static Drawable getDrawableSafe(int id, Drawable defaultValue,
                                           int defaultId) {
        // Same case split as getStringSafe: defaultValue alone is returned as is, id alone falls
        // back to defaultId, and both fall back to defaultValue. With neither set, defaultId is
        // loaded directly. The defaultId lookups are not guarded and can throw.
        Drawable drawable = null;
        if (id > 0 || defaultValue != null) {
            if (id <= 0 && defaultValue != null) {
                drawable = defaultValue;
            } else if (id > 0 && defaultValue == null) {
                try {
                    drawable = getDrawableRes(id);
                } catch (Resources.NotFoundException exception) {
                    Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "VerifyResHelper",
                            "getDrawableSafe", "Drawable resource not found. id: " + id);
                    drawable = getDrawableRes(defaultId);
                }
            } else {
                try {
                    drawable = getDrawableRes(id);
                } catch (Resources.NotFoundException exception) {
                    Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "VerifyResHelper",
                            "getDrawableSafe", "Drawable resource not found. id: " + id);
                    drawable = defaultValue;
                }
            }
        } else {
            drawable = getDrawableRes(defaultId);
        }

        return drawable;
    }

    /**
     * If the number is a colour resource, its value is returned; otherwise the number itself is
     * returned and treated as a literal colour.
     */
    public static int getColorSafe(int color) {
        int finalColor = 0;
        try {
            finalColor = getColorRes(color);
        } catch (Resources.NotFoundException exception) {
            Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "VerifyResHelper",
                    "getColorSafe", "Color resource not found. id: " + color);
            finalColor = color;
        }

        return finalColor;
    }

    public static String getCacheDirPath(Context context) {
        // Returns the app's external cache directory path with a trailing slash, for callers that
        // append file names directly.
        return context.getExternalCacheDir().getPath() + "/";
    }

    /**
     * URL Encoding
     *
     * @param text
     * @return
     */
    public static String urlEncodeSafe(String text) {
        // URLEncoder writes spaces as "+" and a literal plus as "%2B", so replacing "+" changes
        // only spaces: "a b+c" becomes "a%20b%2Bc". A null text or any other failure is logged and
        // gives null.
        try {
            String data = URLEncoder.encode(text, "utf-8");
            if (TextUtils.isEmpty(data)) {
                return data;
            }
            return data.replace("+", "%20");
        } catch (Throwable e) {
            LoggerHolder.getLogger().logError(e);
        }
        return null;
    }

    /**
     * Same space handling as urlEncodeSafe, but failures such as an unknown charset propagate to
     * the caller.
     */
    public static String urlEncode(String text, String charset) throws Throwable {
        String data = URLEncoder.encode(text, charset);
        if (TextUtils.isEmpty(data)) {
            return data;
        }
        return data.replace("+", "%20");
    }

    public static String appendSlash(String src) {
        if (TextUtils.isEmpty(src)) {
            return src;
        }
        boolean endsWithSlash = src.endsWith("/");
        if (endsWithSlash) {
            return src;
        }

        StringBuilder builder = new StringBuilder(src);
        builder.append("/");

        return builder.toString();
    }

    public static void reportEvent(String eventId, Map<String, String> map) {
        MobclickAgent.onEvent(App.context, eventId, map);
    }


    /**
     * Get ip address
     *
     * @return
     */
    public static String getLocalIpAddress() {
        // Skips loopback and link-local addresses, and may pick an IPv6 address. The break leaves
        // only the inner loop, so the result is the first qualifying address of the last interface
        // that has one. The result is null when none qualifies or enumeration fails.
        String ipAddress = null;
        try {
            Enumeration<NetworkInterface> networkInterfaceEnumeration = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaceEnumeration.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaceEnumeration.nextElement();
                Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress inetAddress = inetAddresses.nextElement();
                    if (!inetAddress.isLinkLocalAddress() && !inetAddress.isLoopbackAddress()) {
                        ipAddress = inetAddress.getHostAddress();
                        break;
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ipAddress;
    }

    public static void showToast(String message) {
        // Cancelling the previous toast keeps rapid calls from queueing several messages; only the
        // newest is shown.
        if (toast != null) {
            toast.cancel();
        }

        toast = Toast
                .makeText(App.context, message,
                        Toast.LENGTH_SHORT);
        toast.show();
    }


    /** Re-encodes the bitmap as JPEG (quality 80); null stays null. */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        // The JPEG round trip drops the alpha channel and returns a new decoded bitmap; the
        // original is left as is.
        if (bitmap == null) {
            return null;
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        byte[] bytes = out.toByteArray();
        return android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static void log(String message) {
        android.util.Log.d("cheku", message);
    }

    /* -- one-key-login SDK helpers -- */
    public static String getErrorCode(VerifyException e) {
        // Returns the exception's numeric code as text, or null for a null exception.
        return e == null ? null : String.valueOf(e.code);
    }

    public static String getSimId() {
        try {
            // Any throwable, such as a missing phone-state permission, gives "", as does a null
            // serial.
            TelephonyManager tm = (TelephonyManager) SdkContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String simId = tm.getSimSerialNumber();
            return simId == null ? "" : simId;
        } catch (Throwable t) {
            return "";
        }
    }

    public static String encodeMessage(String key, String message) {
        try {
            // encryptAes returns null for a null key or message, which makes the Base64 call
            // throw; that throwable and any cipher failure are turned into null.
            return Base64.encodeToString(encryptAes(key, message), Base64.NO_WRAP);
        } catch (Throwable t) {
            return null;
        }
    }

    public static int toOrientation(int configurationOrientation) {
        // Configuration orientation 2 gives 0 and any other value gives 1, matching the scheme
        // getPageStyle reads, where 1 means portrait.
        return configurationOrientation == 2 ? 0 : 1;
    }

    public static void applyOrientation(Activity activity, int orientation) {
        activity.setRequestedOrientation(orientation);
    }

    public static void initLoading(Activity activity) {
        // Replaces the shared LoadingDialog instance with a new one bound to this activity, so
        // later users of that field see this activity's dialog.
        f.j.c.dialog.LoadingDialog.instance = new f.j.c.dialog.LoadingDialog(activity);
    }
    /** A plain light-grey picture the size of the given banner picture, shown until a banner loads; null stays null. */
    public static Bitmap createPlaceholder(Bitmap bitmap) {
        if (bitmap == null) return null;
        Bitmap placeholder = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        placeholder.eraseColor(0xFFEEEEEE);
        return placeholder;
    }
}
