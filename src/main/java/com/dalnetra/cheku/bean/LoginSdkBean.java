package com.dalnetra.cheku.bean;

/**
 * The answer of the one-key login exchange (carUser/login-jy): the phone number the operator
 * vouched for and the app's login token.
 */
public class LoginSdkBean {
    public String phone;
    /**
     * The app's own login token, not the operator's.
     */
    public String token;

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }
}
