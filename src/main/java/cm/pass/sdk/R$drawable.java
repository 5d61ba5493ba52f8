/*
 * Android resource ID constants for the drawables of the umcsdk screens: a loading dialog, check
 * and uncheck images, exception graphics, button backgrounds with normal, press and unable
 * variants, a logo, input and toast shapes. Each value has to match the packaged resource table,
 * so changing one breaks the lookup that uses it.
 */
package cm.pass.sdk;

public final class R$drawable {
   /**
    * These two IDs carry no umcsdk_ prefix, unlike every other constant in this class.
    */
   public static final int dialog_loading = 2131230882;
   public static final int loading = 2131230893;
   public static final int umcsdk_check_image = 2131231035;
   public static final int umcsdk_exception_bg = 2131231036;
   public static final int umcsdk_exception_icon = 2131231037;
   public static final int umcsdk_get_smscode_btn_bg = 2131231038;
   public static final int umcsdk_load_complete_w = 2131231039;
   public static final int umcsdk_load_dot_white = 2131231040;
   public static final int umcsdk_login_btn_bg = 2131231041;
   public static final int umcsdk_login_btn_normal = 2131231042;
   public static final int umcsdk_login_btn_press = 2131231043;
   public static final int umcsdk_login_btn_unable = 2131231044;
   public static final int umcsdk_mobile_logo = 2131231045;
   public static final int umcsdk_return_bg = 2131231046;
   public static final int umcsdk_shape_input = 2131231047;
   public static final int umcsdk_sms_normal = 2131231048;
   public static final int umcsdk_sms_press = 2131231049;
   public static final int umcsdk_sms_unable = 2131231050;
   public static final int umcsdk_toast_bg = 2131231051;
   public static final int umcsdk_uncheck_image = 2131231052;

   public R$drawable() {
   }
}
