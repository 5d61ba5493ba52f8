/*
 * Creates a DefaultImpl by reflection. Any Throwable during construction is logged and turns into
 * a null return, so callers must check the result.
 */
package com.veldevia.proxy.yjyz.customview;

import sdk.log.Logger;

public class CustomViewRequester {

    private <T extends CustomViewImpl> T newImpl(Class<T> clazz) {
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
