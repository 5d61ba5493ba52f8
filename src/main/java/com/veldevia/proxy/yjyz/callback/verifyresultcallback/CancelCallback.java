/*
 * A handler with no arguments, registered through LoginCallCallback.onCancel.
 */
package com.veldevia.proxy.yjyz.callback.verifyresultcallback;

public interface CancelCallback {
    void handle();
}
