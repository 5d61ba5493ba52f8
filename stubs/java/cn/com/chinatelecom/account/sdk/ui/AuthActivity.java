// Stand-in for the unserved China Telecom (CTCC) one-key-login SDK: only the members the app calls.
package cn.com.chinatelecom.account.sdk.ui;

import android.app.Activity;

/** The CTCC SDK's own auth page; the app only checks for it. */
public class AuthActivity extends Activity {
}
