package f.j.c.model;

/**
 * Operator login result: the operator token, the SDK's open id and the operator name.
 */
public class AccessTokenResult extends JsonModel {
    public String token;
    public String openId;
    public String accessCode;

    /**
     * Stores the three values as given; nulls are kept.
     */
    public AccessTokenResult(String token, String openId, String accessCode) {
        this.token = token;
        this.openId = openId;
        this.accessCode = accessCode;
    }
}
