/*
 * A handler receiving a YJYZResult, registered through LoginCallCallback.onComplete.
 */
package com.veldevia.proxy.yjyz.callback.verifyresultcallback;

import com.veldevia.proxy.yjyz.YJYZResult;

public interface CompleteCallback {
    void handle(YJYZResult result);
}
