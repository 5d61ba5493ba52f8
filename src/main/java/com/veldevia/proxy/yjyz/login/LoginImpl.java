/*
 * Adds per-carrier disable flags read from a key-value store named YJYZ_SP, which the constructor
 * opens. Subclasses call loadOperatorFlags before starting a login, so the flags match the store
 * at that moment.
 */
package com.veldevia.proxy.yjyz.login;

import app.sdk.base.SdkContext;
import app.device.KeyValueStore;

public abstract class LoginImpl extends Login {


    public boolean ctccDisabled;
    public boolean cuccDisabled;
    public boolean cmccDisabled;
    public KeyValueStore sp;


    public LoginImpl() {
        sp = new KeyValueStore(SdkContext.getContext());
        sp.open("YJYZ_SP", 1);
    }

    public void loadOperatorFlags() {
        ctccDisabled = sp.getBoolean("disable_ctcc");
        cuccDisabled = sp.getBoolean("disable_cucc");
        cmccDisabled = sp.getBoolean("disable_cmcc");
    }

}
