/*
 * Copies an operator token answer from JSON into OperatorResult's fields; a null json gives code
 * 0, not successful, and a null token and description.
 */
package f.j.c.model;

import org.json.JSONObject;

import sdk.verify.core.model.OperatorResult;

/**
 * CMCC getToken answer {"resultCode", "token", "desc"}; resultCode 103000 is success.
 */
public class OperatorTokenResult extends OperatorResult {
    public OperatorTokenResult(int requestCode, JSONObject json) {
        resultCode = json == null ? 0 : json.optInt("resultCode");
        isResultSuccess = resultCode == 103000;
        token = json == null ? null : json.optString("token");
        description = json == null ? null : json.optString("desc");
    }
}
