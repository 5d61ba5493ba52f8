/*
 * Android resource ID constants for the umcsdk strings. The names cover account and SMS-code
 * login, login progress, success and failure text, phone-number and network errors, WAP and Wi-Fi
 * labels, permission prompts, preference items and values, and version names. Code resolves these
 * ints through resource lookups, and each value has to match the packaged resource table, so a
 * changed number points its lookup at another string or at nothing.
 */
package cm.pass.sdk;

public final class R$string {
   public static final int umcsdk_account_login = 2131755176;
   public static final int umcsdk_account_name = 2131755177;
   public static final int umcsdk_auto_login = 2131755178;
   public static final int umcsdk_auto_login_ing = 2131755179;
   public static final int umcsdk_capability = 2131755180;
   public static final int umcsdk_capaids_text = 2131755181;
   /**
    * The IDs skip from 2131755181 to 2131755183; the values follow the packaged resource table
    * rather than this list, so no constant is renumbered to close the gap.
    */
   public static final int umcsdk_cmcc_wap = 2131755183;
   public static final int umcsdk_cmcc_wifi = 2131755184;
   public static final int umcsdk_get = 2131755185;
   public static final int umcsdk_get_sms_code = 2131755186;
   public static final int umcsdk_getphonenumber_timeout = 2131755187;
   public static final int umcsdk_getsmscode_failure = 2131755188;
   public static final int umcsdk_hint_passwd = 2131755189;
   public static final int umcsdk_hint_username = 2131755190;
   public static final int umcsdk_local_mobile = 2131755191;
   public static final int umcsdk_login = 2131755192;
   public static final int umcsdk_login_account_info_expire = 2131755193;
   public static final int umcsdk_login_failure = 2131755194;
   public static final int umcsdk_login_ing = 2131755195;
   public static final int umcsdk_login_limit = 2131755196;
   public static final int umcsdk_login_other_number = 2131755197;
   public static final int umcsdk_login_owner_number = 2131755198;
   public static final int umcsdk_login_success = 2131755199;
   public static final int umcsdk_network_error = 2131755200;
   public static final int umcsdk_oauth_version_name = 2131755201;
   public static final int umcsdk_openapi_error = 2131755202;
   public static final int umcsdk_other_wap = 2131755203;
   public static final int umcsdk_other_wifi = 2131755204;
   public static final int umcsdk_permission = 2131755205;
   public static final int umcsdk_permission_no = 2131755206;
   public static final int umcsdk_permission_ok = 2131755207;
   public static final int umcsdk_permission_tips = 2131755208;
   public static final int umcsdk_phonenumber_failure = 2131755209;
   /**
    * The item and value constants come in numbered pairs, item1 with value1 and item2 with value2,
    * each with its own ID.
    */
   public static final int umcsdk_pref_about = 2131755210;
   public static final int umcsdk_pref_item1 = 2131755211;
   public static final int umcsdk_pref_item2 = 2131755212;
   public static final int umcsdk_pref_value1 = 2131755213;
   public static final int umcsdk_pref_value2 = 2131755214;
   public static final int umcsdk_sms_login = 2131755215;
   public static final int umcsdk_smscode_error = 2131755216;
   public static final int umcsdk_smscode_wait_time = 2131755217;
   public static final int umcsdk_smslogin_failure = 2131755218;
   public static final int umcsdk_sure = 2131755219;
   public static final int umcsdk_switch_account = 2131755220;
   public static final int umcsdk_verify_identity = 2131755221;
   public static final int umcsdk_version_name = 2131755222;

   /**
    * Empty constructor; the class is used only through its static constants.
    */
   public R$string() {
   }
}
