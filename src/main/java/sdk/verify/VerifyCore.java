/*
 * Builds an event record with device, network and app details and uploads it to the api/log
 * endpoint, together with any records cached earlier. Callers use sendLogMessage, which packs its
 * four arguments into a message. The handler builds the record and runs the network probe on its
 * looper, one message at a time, not on the caller's thread. Each message replaces the state field
 * with a new InitState, which is passed to LogUploadCallback along with the uploaded map.
 */
package sdk.verify;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.sdk.base.SdkContext;
import com.veldevia.proxy.yjyz.LooperThread;
import com.veldevia.proxy.yjyz.LoggerHolder;
import app.util.CommonUtils;
import app.aldavio.AldaVioSdk;
import f.j.c.cache.CacheStore;
import sdk.http.HttpClient;
import sdk.log.Logger;
import app.device.DeviceInfo;
import app.device.JsonParser;
import tools.support.ReflectMethods;
import app.device.ReflectHelper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class VerifyCore {

    /**
     * Messages sent here are processed one at a time on the handler's looper.
     */
    public Handler handler;
    /**
     * Overwritten with a fresh InitState at the start of every handled message, whatever its what
     * code.
     */
    public InitState state;

    public static VerifyCore instance;

    public VerifyCore() {
        handler = LooperThread.newNamedHandler("VerifyCore", new Handler.Callback() {
            public boolean handleMessage(Message msg) {
                int what = msg.what;
                // This runs before the switch, so even messages other than 3 replace state.
                state = new InitState();
                switch (what) {
                    // Start send log
                    case 3:
                        // Extract message:
                        Object[] messageObj = (Object[]) msg.obj;
                        String scene = (String) messageObj[0];
                        boolean hasError = (Boolean) messageObj[1];
                        String errorMsg = (String) messageObj[2];
                        String errorInfo = (String) messageObj[3];
                        ParamBuilder paramBuilder = ParamBuilder.ParamBuilderHolder.instance;
                        DeviceInfo deviceInfo = DeviceInfo.getInstance(SdkContext.getContext());
                        // A capacity of 22 covers the at most 16 keys put below.
                        HashMap params = new HashMap(22);
                        // type:
                        params.put("type", scene);
                        // appkey:
                        params.put("appkey", SdkContext.appKey);
                        // plat:
                        params.put("plat", "1");
                        // language:
                        params.put("language", Locale.getDefault().toString().replace("-r", "-"));
                        // model:
                        String model = Build.MODEL;
                        // Build.MODEL is trimmed only when it is non-empty, and it is stored
                        // either way.
                        if (!TextUtils.isEmpty(model)) {
                            model = model.trim();
                        }
                        params.put("model", model);
                        // sys:
                        params.put("sys", String.valueOf(Build.VERSION.SDK_INT));
                        // deviceId:
                        params.put("deviceId", paramBuilder.getDuid(false));
                        // net:
                        String ntype;
                        try {
                            // Without the network-state permission, a connectivity service, or an
                            // active available network, net ends up as "none".
                            if (deviceInfo.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                                Object connectivity = deviceInfo.getSystemService(Context.CONNECTIVITY_SERVICE);
                                if (connectivity != null) {
                                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) connectivity).getActiveNetworkInfo();
                                    if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                                        int type = activeNetworkInfo.getType();
                                        // Mobile is tested first, then Wi-Fi. Other types get a
                                        // name, or their number when unknown; type 42, for
                                        // example, becomes "42".
                                        if (type != ConnectivityManager.TYPE_MOBILE) {
                                            if (type != ConnectivityManager.TYPE_WIFI) {
                                                switch (type) {
                                                    case ConnectivityManager.TYPE_WIMAX:
                                                        ntype = "wimax";
                                                        break;
                                                    case ConnectivityManager.TYPE_BLUETOOTH:
                                                        ntype = "bluetooth";
                                                        break;
                                                    case ConnectivityManager.TYPE_DUMMY:
                                                        ntype = "dummy";
                                                        break;
                                                    case ConnectivityManager.TYPE_ETHERNET:
                                                        ntype = "ethernet";
                                                        break;
                                                    default:
                                                        ntype = String.valueOf(type);
                                                        break;
                                                }
                                            } else {
                                                ntype = "wifi";
                                            }
                                        } else {
                                            // Mobile network: read the telephony network type via reflection
                                            Object phone = deviceInfo.getSystemService(Context.TELEPHONY_SERVICE);
                                            // The mobile type is read twice through the telephony
                                            // service by reflection. It is first compared with LTE
                                            // for "4G"; if that fails, it is matched against a set
                                            // of types for "3G", and anything else is "2G". Any
                                            // failed read counts as false.
                                            boolean is4G;
                                            if (phone != null) {
                                                try {
                                                    // The mobile network type is read by reflection; an
                                                    // LTE result is reported as 4G.
                                                    is4G = ((Integer) ReflectHelper.invokeMethod(phone,
                                                            ReflectMethods.nameOf(19), new Object[0])).intValue() == TelephonyManager.NETWORK_TYPE_LTE;
                                                } catch (Throwable t) {
                                                    LoggerHolder.getLogger().error(t);
                                                    is4G = false;
                                                }
                                            } else {
                                                is4G = false;
                                            }
                                            if (is4G) {
                                                ntype = "4G";
                                            } else {
                                                Object phoneService = deviceInfo.getSystemService(Context.TELEPHONY_SERVICE);
                                                boolean is3G;
                                                if (phoneService != null) {
                                                    try {
                                                        // LTE is in this list too, but it only matters when
                                                        // the first read did not report LTE; an unmatched or
                                                        // failed read gives "2G".
                                                        switch ((Integer) ReflectHelper.invokeMethod(phoneService,
                                                                ReflectMethods.nameOf(19), new Object[0])) {
                                                            case TelephonyManager.NETWORK_TYPE_UMTS:
                                                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                                                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                                                            case TelephonyManager.NETWORK_TYPE_HSPA:
                                                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                                                            case TelephonyManager.NETWORK_TYPE_LTE:
                                                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                                                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                                                                is3G = true;
                                                                break;
                                                            default:
                                                                is3G = false;
                                                                break;
                                                        }
                                                    } catch (Throwable t) {
                                                        LoggerHolder.getLogger().error(t);
                                                        is3G = false;
                                                    }
                                                } else {
                                                    is3G = false;
                                                }
                                                ntype = is3G ? "3G" : "2G";
                                            }
                                        }
                                    } else {
                                        ntype = "none";
                                    }
                                } else {
                                    ntype = "none";
                                }
                            } else {
                                ntype = "none";
                            }
                        } catch (Throwable t) {
                            // Any exception in the probe still leaves a defined value, "none".
                            LoggerHolder.getLogger().error(t);
                            ntype = "none";
                        }
                        // Normalizes ntype to none, cell, wifi or other. For example, "4G" lowers
                        // to "4g" and becomes "cell", "wifi" stays "wifi", "ethernet" and "42"
                        // become "other", and "none" stays as it is.
                        if (!TextUtils.isEmpty(ntype)) {
                            ntype = ntype.toLowerCase();
                            if (!"none".equals(ntype)) {
                                if (!ntype.startsWith("4g") && !ntype.startsWith("3g") &&
                                      !ntype.startsWith("2g")) {
                                    if (ntype.startsWith("wifi")) {
                                        ntype = "wifi";
                                    } else {
                                        ntype = "other";
                                    }
                                } else {
                                    ntype = "cell";
                                }
                            }
                        } else {
                            ntype = "none";
                        }
                        params.put("net", ntype);
                        // operator:
                        params.put("operator", CommonUtils.getCarrierName());
                        // sdkver
                        AldaVioSdk.getVersion();
                        // sdkver is this fixed literal, not a value read at run time.
                        params.put("sdkver", "2.0.9");
                        // pkg:
                        params.put("pkg", deviceInfo.getPackageName());
                        // md5:
                        params.put("md5", deviceInfo.getSignatureHash());
                        // time:
                        params.put("time", System.currentTimeMillis());
                        // isError:
                        params.put("isError", hasError);
                        // errorMsg:
                        // errorInfo:
                        if (hasError) {
                            params.put("errorMsg", errorMsg);
                            params.put("errorInfo", errorInfo);
                        }

                        // Get cache info
                        List logsInCache = null;
                        // Records stored earlier under "cache_log" are read back so they go out in
                        // the same upload as this one.
                        String logCacheStr = CacheStore.store.getString("cache_log");
                        if (TextUtils.isEmpty(logCacheStr)) {
                            logCacheStr = "";
                        }
                        if (!TextUtils.isEmpty(logCacheStr)) {
                            JsonParser jsonParser = paramBuilder.jsonParser;
                            HashMap parsed = jsonParser.fromJson(logCacheStr);
                            // A cached JSON array is parsed under the "fakelist" key
                            Object source = logCacheStr.startsWith("[") && logCacheStr.endsWith("]")
                                    ? parsed.get("fakelist") : parsed;
                            Object converted;
                            try {
                                // The type arguments of ArrayList's generic superclass are passed
                                // to convert as element types. A conversion failure is logged and
                                // leaves no cached list.
                                Type genericSuperclass = ArrayList.class.getGenericSuperclass();
                                Type[] types = genericSuperclass instanceof ParameterizedType
                                        ? ((ParameterizedType) genericSuperclass).getActualTypeArguments() : null;
                                converted = jsonParser.convert(source, ArrayList.class, types);
                            } catch (Throwable t) {
                                LoggerHolder.getLogger().error(t);
                                converted = null;
                            }
                            logsInCache = (List) converted;
                        }
                        // start a new list when nothing was cached
                        if (logsInCache == null) {
                            // An empty cache and a failed or null conversion both end here, so the
                            // current record is always added.
                            logsInCache = new ArrayList();
                        }
                        // 将本次log与历史log更新
                        logsInCache.add(params);
                        // The body has a single "list" key holding the cached records followed by
                        // the current one. With two cached records, for example, the list has
                        // three entries and this record comes last.
                        HashMap networkParams = new HashMap(2);
                        networkParams.put("list", logsInCache);
                        Logger.LoggerHolder.instance.debug("[AldaVio][%s][%s] ==>%s", "VerifyCore", "logCollect",
                          ("start logCollect with params" +
                            state.jsonParser.toJson(networkParams)));

                        StringBuilder sb = new StringBuilder();
                        sb.append(CommonUtils.getApiHost(1))
                          .append("api/log");
                        String url = sb.toString();
                        // The third argument is true, as in PvReporter and unlike the token
                        // request. LogUploadCallback gets the fresh state and the same map that
                        // was sent.
                        HttpClient.get(false).send(networkParams, url, true, new LogUploadCallback(state, networkParams));
                        break;
                }

                // Returning false lets the Handler's own handleMessage run as well, as
                // Handler.Callback defines.
                return false;
            }
        });
    }

    /**
     * Synchronized lazy creation; the first call builds the handler.
     */
    public static synchronized VerifyCore getInstance() {
        if (instance == null) {
            instance = new VerifyCore();
        }
        return instance;
    }


    /**
     * Only queues the message; the record is built later on the handler's looper, and scene
     * becomes the record's "type".
     */
    public void sendLogMessage(String scene, boolean isError, String errorMsg, String errorInfo) {
        Message msg = new Message();
        msg.obj = new Object[]{scene, isError, errorMsg, errorInfo};
        msg.what = 3;
        handler.sendMessage(msg);
    }
}
