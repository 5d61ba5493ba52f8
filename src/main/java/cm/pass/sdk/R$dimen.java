/*
 * Android resource ID constants for the umcsdk dimension values: button and title heights,
 * margins, paddings, font sizes, a minimum width and a checkbox size. Code passes these ints to
 * resource lookups instead of holding sizes itself. Each value has to match the resource table
 * packaged with the app, so editing a number here makes its lookup resolve to a different resource
 * or fail. The values here run consecutively from 2131167354 to 2131167379.
 */
package cm.pass.sdk;

public final class R$dimen {
   public static final int umcsdk_btn_height = 2131167354;
   public static final int umcsdk_capaids_margin = 2131167355;
   public static final int umcsdk_dimen_eight = 2131167356;
   public static final int umcsdk_dimen_fifteen = 2131167357;
   public static final int umcsdk_dimen_ten = 2131167358;
   public static final int umcsdk_dimen_twenty = 2131167359;
   public static final int umcsdk_font_eighteen = 2131167360;
   public static final int umcsdk_font_eleven = 2131167361;
   public static final int umcsdk_font_fourteen = 2131167362;
   public static final int umcsdk_font_seventeen = 2131167363;
   public static final int umcsdk_font_sixteen = 2131167364;
   public static final int umcsdk_font_ten = 2131167365;
   public static final int umcsdk_font_thirteen = 2131167366;
   public static final int umcsdk_font_twenteen = 2131167367;
   public static final int umcsdk_loginbtn_left = 2131167368;
   public static final int umcsdk_loginbtn_margin = 2131167369;
   public static final int umcsdk_min_width = 2131167370;
   public static final int umcsdk_mobilelogo_margin = 2131167371;
   public static final int umcsdk_padding_account = 2131167372;
   public static final int umcsdk_padding_container = 2131167373;
   public static final int umcsdk_server_checkbox_size = 2131167374;
   public static final int umcsdk_server_clause_margin = 2131167375;
   public static final int umcsdk_smscode_login_margin = 2131167376;
   public static final int umcsdk_smscode_margin = 2131167377;
   public static final int umcsdk_title_height = 2131167378;
   public static final int umcsdk_version_margin = 2131167379;

   /**
    * Empty constructor; the class is used only through its static constants.
    */
   public R$dimen() {
   }
}
