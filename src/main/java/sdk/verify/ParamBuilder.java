/*
 * Builds the seven request parameters shared by the pv and token calls, through one singleton from
 * ParamBuilderHolder. The device id is fetched once through DuidProvider and then reused from the
 * duid field.
 */
package sdk.verify;

import android.text.TextUtils;

import app.sdk.base.SdkContext;
import base.identity.DuidProvider;
import app.aldavio.AldaVioSdk;
import sdk.log.Logger;
import app.device.DeviceInfo;
import app.device.JsonParser;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

// Build the common param for the network request.
public final class ParamBuilder {

  public DeviceInfo deviceInfo;
  public JsonParser jsonParser;

  public String duid;

  /**
   * The byte is ignored; device info is read from the SDK context once, here.
   */
  public ParamBuilder(byte marker) {
    jsonParser = new JsonParser();
    duidLock = new ReentrantLock();
    reqHeaderLock = new ReentrantLock();
    reqParamLock = new ReentrantLock();
    deviceInfo = DeviceInfo.getInstance(SdkContext.getContext());
  }

  public ReentrantLock duidLock;

  public ReentrantLock reqHeaderLock;

  public ReentrantLock reqParamLock;

  public static final class ParamBuilderHolder {
    public static final ParamBuilder instance = new ParamBuilder((byte) 0);
  }

  /**
   * A failure while filling the map is logged, and the map is returned with the keys put before
   * the failure. A capacity of 16 holds the seven entries without resizing.
   */
  public final HashMap<String, Object> buildCommonParams() {
    HashMap<String, Object> params = new HashMap<String, Object>(16);
    try {
      reqParamLock.lock();
      // appkey:
      params.put("appkey", SdkContext.appKey);
      // appVersion:
      params.put("appVersion", deviceInfo.getVersionName());
      // plat:
      params.put("plat", "1");
      // sdkVersion:
      params.put("sdkVersion", AldaVioSdk.versionCode);
      // appPackage:
      params.put("appPackage", deviceInfo.getPackageName());
      // duid:
      params.put("duid", getDuid(false));
      // md5:
      params.put("md5", deviceInfo.getSignatureHash());
    } catch (Throwable t) {
      Logger.LoggerHolder.instance.error(t, "[AldaVio][%s][%s] ==>%s", "ParamBuilder",
          "buildCommonParams", t.getMessage());
    } finally {
      reqParamLock.unlock();
    }
    return params;
  }

  /**
   * Double-checked: the unlocked test skips the lock once a value is held, and the test under the
   * lock keeps two threads that both saw an empty value from fetching twice. An empty fetch result
   * is retried on the next call.
   */
  public final String getDuid(boolean refresh) {
    if (TextUtils.isEmpty(duid)) {
      try {
        duidLock.lock();
        if (!TextUtils.isEmpty(duid)) {
          return duid;
        }
        duid = DuidProvider.fetch();
      } finally {
        duidLock.unlock();
      }

    }
    return duid;
  }

}
