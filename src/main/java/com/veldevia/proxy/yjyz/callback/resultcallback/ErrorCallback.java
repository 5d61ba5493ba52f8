/*
 * Receives a login-flow error as a YJYZException, registered through LoginCallCallback.onError.
 */
package com.veldevia.proxy.yjyz.callback.resultcallback;

import com.veldevia.proxy.yjyz.exception.YJYZException;

public interface ErrorCallback {
    void handle(YJYZException e);
}
