package f.j.c.model;

/**
 * Pre-verify result: the operator's access code, the masked number, and when the code expires.
 */
public class OperatorAuthResult extends JsonModel {
    public String accessCode;
    public String securityPhone;
    /**
     * Epoch milliseconds. OperatorLoginResult sets it as the parse time plus exp seconds.
     */
    public long expireTime;
}
