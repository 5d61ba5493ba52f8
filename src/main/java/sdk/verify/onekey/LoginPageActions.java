/*
 * Actions a login page can trigger: cancel, other login, custom login and result delivery.
 */
package sdk.verify.onekey;

import sdk.verify.Callback;
import f.j.c.model.AccessTokenResult;

public interface LoginPageActions {

    String getFakeNumber();

    Callback<AccessTokenResult> getCallback();

    void cancelLogin();

    void doOtherLogin();

    void customizeLogin();
}
