/*
 * Holds app-wide static values: a runtime permission list, page URLs and two tag strings. The page
 * URLs are concatenated from BASE_URL once, when the class initializes, so reassigning BASE_URL
 * afterwards leaves them unchanged.
 */
package app.prefs;

import android.Manifest;

/**
 * 常量类
 */
public class AppConstants {
  public static String[] PERMISSIONS = {
      Manifest.permission.READ_PHONE_STATE,
      Manifest.permission.ACCESS_FINE_LOCATION,
      Manifest.permission.ACCESS_COARSE_LOCATION,
      Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE};

  // 小程序通用配置
  public static String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";

  /**
   * BASE_URL and IMG_URL both read the cheku.server system property, so setting it points page
   * links and photo links at the same host.
   */
  public static String BASE_URL = System.getProperty("cheku.server", "http://m.carmarket.example");
  public static String USER_AGREEMENT_URL = BASE_URL + "/agreement/use?chekuapp=android";
  public static String PRIVACY_CLAUSE_URL = BASE_URL + "/agreement/clause?chekuapp=android";
  public static String SELL_PLUG_URL = BASE_URL + "/sellplug?daxiangapp=android";
  public static String DETAIL_URL = BASE_URL + "/detail/";
  /** Host of the uploaded photos: the photo's Qiniu key follows it in the photo's URL. */
  public static String IMG_URL = System.getProperty("cheku.server", "https://img2.images.example") + "/";
  public static String ACTIVITY_URL_A = "https://h5.eqxiu.com/ls/NqcoXMJe";
  public static String ACTIVITY_URL_B = "https://h5.eqxiu.com/ls/dU97DvO4";

  public static String TAG_TODAY = "today";
  public static String TAG_UPDATING = "updateing";
}
