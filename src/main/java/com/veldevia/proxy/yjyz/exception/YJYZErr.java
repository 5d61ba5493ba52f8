/*
 * Lists the error codes this login wrapper reports, each with a numeric code and an English
 * fallback message. As each constant is built, getErrMsg looks for an app string resource named
 * yjyz_error_msg_ plus the code and uses its text instead, so apps can localize the messages.
 * valueOf(int) maps a numeric code back to its constant. DefaultImpl uses it to turn a translated
 * SDK code into an exception.
 */
package com.veldevia.proxy.yjyz.exception;

import app.util.CommonUtils;
import app.sdk.base.SdkContext;

/**
 * 异常及码枚举
 */
public enum YJYZErr {

    /**
     * 1001 不支持的运营商
     */
    C_UNSUPPORTED_OPERATOR(1001, "Unsupported operator"),
    /**
     * 1002 手机号码非法
     */
    C_PHONE_INVALID(1002, "Invalid phone"),
    /**
     * 1003 无SIM卡
     */
    C_NO_SIM(1003, "No sim"),
    /**
     * 1004 缺少必要的权限
     */
    C_LACK_OF_PERMISSIONS(1004, "Lack of necessary permissions"),
    /**
     * 1005 蜂窝网络已禁用
     */
    C_CELLULAR_DISABLED(1005, "Cellular disabled"),
    /**
     * 1011 获取运营商配置错误
     */
    C_ONE_KEY_OBTAIN_OPERATOR_CONFIG_ERR(1011, "Obtain operator config error"),
    /**
     * 1012 发起一键登录错误
     */
    @Deprecated
    C_ONE_KEY_LOGIN_ERR(1012, "login error"),
    /**
     * 1013 获取运营商AccessCode错误
     */
    C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_CODE_ERR(1013, "Obtain access code from operator error"),
    /**
     * 1014 获取运营商AccessToken错误
     */
    C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_TOKEN_ERR(1014, "Obtain access token from operator error"),
    /**
     * 1015 获取服务端Token错误
     */
    C_ONE_KEY_OBTAIN_SERVER_TOKEN_ERR(1015, "Obtain server token error"),
    /**
     * 1105 缺少必须的参数
     */
    C_MISSING_REQUIRED_PARAMS(1105, "Missing required parameters"),
    /**
     * 1106 非法参数
     */
    C_ILLEGAL_PARAMS(1106, "Illegal parameters"),
    /**
     * 1107 接口响应数据异常
     */
    C_RESPONSE_DATA_ABNORMAL(1107, "Response data from server abnormal"),
    /**
     * 1108 网络出错
     */
    C_NETWORK_ERROR(1108, "Network error"),
    /**
     * 1109 未知错误
     */
    C_UNKNOWN_ERROR(1109, "Unknown error");

    public int code;
    /**
     * Holds the resolved text, which may be the resource string rather than the literal given to
     * the constructor.
     */
    public String message;

    YJYZErr(int code, String message) {
        this.code = code;
        // Runs once per constant when the enum class initializes. The SDK context must already be
        // available by then, and the resolved text stays fixed for the life of the process.
        this.message = getErrMsg(code, message);
    }

    public static String getErrMsg(int code, String defaultMsg) {
        // For example, code 1003 looks up the string resource yjyz_error_msg_1003. Any id not
        // above zero means no match, and the English default is kept.
        int resId = CommonUtils.getResourceId(SdkContext.getContext(), "string", "yjyz_error_msg_" + code);
        if (resId > 0) {
            return SdkContext.getContext().getString(resId);
        }
        return defaultMsg;
    }


    public final int getCode() {
        return code;
    }


    public final String getMessage() {
        return message;
    }

    /**
     * A static lookup by numeric code, separate from the built-in valueOf(String). It knows
     * exactly fifteen codes in three runs: 1001 to 1005, 1011 to 1015 and 1105 to 1109.
     */
    public static YJYZErr valueOf(int code) {
        switch (code) {
            case 1001:
                return C_UNSUPPORTED_OPERATOR;
            case 1002:
                return C_PHONE_INVALID;
            case 1003:
                return C_NO_SIM;
            case 1004:
                return C_LACK_OF_PERMISSIONS;
            case 1005:
                return C_CELLULAR_DISABLED;
            case 1011:
                return C_ONE_KEY_OBTAIN_OPERATOR_CONFIG_ERR;
            case 1012:
                return C_ONE_KEY_LOGIN_ERR;
            case 1013:
                return C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_CODE_ERR;
            case 1014:
                return C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_TOKEN_ERR;
            case 1015:
                return C_ONE_KEY_OBTAIN_SERVER_TOKEN_ERR;
            case 1105:
                return C_MISSING_REQUIRED_PARAMS;
            case 1106:
                return C_ILLEGAL_PARAMS;
            case 1107:
                return C_RESPONSE_DATA_ABNORMAL;
            case 1108:
                return C_NETWORK_ERROR;
            case 1109:
                return C_UNKNOWN_ERROR;
            default:
                // Every other code, including 0, yields null.
                return null;
        }
    }
}
