package sdk.error;

/**
 * Error codes of the verify core; the codes are those of YJYZErr, so Transfer maps them one to one.
 */
public enum AuthErrorCode {
    /**
     * Codes must stay equal to the YJYZErr codes. A code with no YJYZErr counterpart reaches the
     * app as 0 through Transfer.transferCode.
     */
    C_UNSUPPORTED_OPERATOR(1001, "Unsupported operator"),
    C_NO_SIM(1003, "No sim"),
    C_CELLULAR_DISABLED(1005, "Cellular disabled"),
    C_ONE_KEY_OBTAIN_OPERATOR_CONFIG_ERR(1011, "Obtain operator config error"),
    C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_CODE_ERR(1013, "Obtain access code from operator error"),
    C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_TOKEN_ERR(1014, "Obtain access token from operator error"),
    C_ONE_KEY_OBTAIN_SERVER_TOKEN_ERR(1015, "Obtain server token error"),
    C_RESPONSE_DATA_ABNORMAL(1107, "Response data from server abnormal"),
    C_NETWORK_ERROR(1108, "Network error");

    public final int code;
    public final String message;

    AuthErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
