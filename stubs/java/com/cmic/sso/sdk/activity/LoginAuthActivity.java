// Stand-in for the unserved China Mobile (CMCC) one-key-login SDK: only the members the app calls.
// The operator's auth page: masked number (0x7777), agreement box, login (0x4444), other login
// (0x5555) and close (0x6666). Login answers the TokenListener with the token
// "optoken-<line 1 number>" (accepted by the backend stand-in), other login with 200060, close
// with 200020; a login without the agreement ticked answers 200025.
package com.cmic.sso.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmic.sso.sdk.auth.TokenListener;

import org.json.JSONObject;

public class LoginAuthActivity extends Activity implements View.OnClickListener {
    public static TokenListener listener;
    public CheckBox agreement;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView number = new TextView(this);
        number.setId(0x7777);
        number.setText(masked(phone()));
        agreement = new CheckBox(this);
        RelativeLayout login = new RelativeLayout(this);
        login.setId(0x4444);
        TextView loginText = new TextView(this);
        loginText.setText("本机号码一键登录");
        login.addView(loginText);
        TextView other = new TextView(this);
        other.setId(0x5555);
        other.setText("其他方式登录");
        ImageButton cancel = new ImageButton(this);
        cancel.setId(0x6666);
        for (View v : new View[]{cancel, number, agreement, login, other}) {
            root.addView(v);
            v.setOnClickListener(this);
        }
        setContentView(root);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == 0x4444) {
            answer(agreement.isChecked() ? 103000 : 200025, "optoken-" + phone());
        } else if (id == 0x5555) {
            answer(200060, null);
        } else if (id == 0x6666) {
            answer(200020, null);
            finish();
        }
    }

    public void answer(int resultCode, String token) {
        try {
            JSONObject json = new JSONObject().put("resultCode", resultCode).put("desc", String.valueOf(resultCode));
            if (token != null) {
                json.put("token", token);
            }
            if (listener != null) {
                listener.onGetTokenComplete(3000, json);
            }
        } catch (Exception ignored) {
        }
    }

    public String phone() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String line = tm == null ? null : tm.getLine1Number();
        return line == null ? "" : line;
    }

    public static String masked(String phone) {
        return phone.length() > 7 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }
}
