// Stand-in for the unserved China Mobile (CMCC) one-key-login SDK: only the members the app calls.
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(int requestCode, JSONObject result);
}
