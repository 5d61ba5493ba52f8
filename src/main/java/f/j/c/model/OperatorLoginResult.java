/*
 * Turns the values of a pre-login callback into a pre-verify result by parsing response's text as
 * JSON; a parse failure is not thrown but overwrites description with the exception's message and
 * leaves the parsed fields unset.
 */
package f.j.c.model;

import org.json.JSONObject;

/**
 * CUCC pre-login answer; the response is JSON {"accessCode", "fakeMobile", "exp" (seconds)}.
 */
public class OperatorLoginResult extends OperatorAuthResult {
    public int code;
    public int status;
    public String description;
    public String seq;

    public OperatorLoginResult(int code, String description, int status, Object response, String seq) {
        this.code = code;
        this.description = description;
        this.status = status;
        this.seq = seq;
        if (response != null) {
            try {
                JSONObject json = new JSONObject(String.valueOf(response));
                accessCode = json.optString("accessCode");
                securityPhone = json.optString("fakeMobile");
                // exp is in seconds: 600 gives now plus 600000 ms, and a missing exp reads as 0,
                // giving an expiry of now.
                expireTime = System.currentTimeMillis() + json.optLong("exp") * 1000;
            } catch (Throwable t) {
                this.description = t.getMessage();
            }
        }
    }
}
