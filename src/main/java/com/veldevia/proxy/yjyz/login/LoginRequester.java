/*
 * Creates a DefaultImpl by reflection. Any Throwable from construction, including from the
 * LoginImpl constructor's store setup, is logged and null is returned, so callers must check.
 */
package com.veldevia.proxy.yjyz.login;

import sdk.log.Logger;

public class LoginRequester {

    private <T extends LoginImpl> T newImpl(Class<T> clazz) {
        try {
            return clazz.newInstance();
        } catch (Throwable throwable) {
            Logger.LoggerHolder.instance.error(throwable);
        }
        return null;
    }

    public DefaultImpl defaultImpl() {
        return newImpl(DefaultImpl.class);
    }
}
