/*
 * Base for a carrier one-key login implementation. Subclasses supply prepare, prefetch, verify,
 * cancel and timeout. The base holds shared flags, the result callback, the app context and device
 * info, the last two taken from SdkContext when the object is built. finish and refresh act on the
 * one dialog field held by PreVerifyManager and do nothing while it is null.
 */
package sdk.verify.onekey;

import auth.cmcc.onekey.preverify.AuthDialog;
import auth.cmcc.onekey.preverify.PreVerifyManager;

import android.content.Context;

import app.sdk.base.SdkContext;
import app.device.DeviceInfo;
import sdk.verify.Callback;
import f.j.c.model.AccessTokenResult;
import f.j.c.model.OperatorAuthResult;

public abstract class OneKeyImpl {
    public boolean available = true;
    public boolean ready = true;
    public boolean debug = false;
    public Callback<AccessTokenResult> callback;
    public Context   context = SdkContext.getContext();
    public DeviceInfo deviceInfo = DeviceInfo.getInstance(SdkContext.getContext());

    public abstract void prepare();

    public abstract void preVerify(Callback<OperatorAuthResult> callback);

    public abstract void verify(Callback<AccessTokenResult> callback);

    public abstract void cancel();

    public abstract void setTimeout(int timeout);

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /** Whether the page closes by itself after a result / after "other login". */
    public boolean autoFinish = true;
    public boolean otherLoginAutoFinish = true;

    /** Closes this operator's auth page without a result. */
    public void finish() {
        // Every implementation closes the same PreVerifyManager dialog unless a subclass overrides
        // this method.
        AuthDialog dialog = PreVerifyManager.getInstance().dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Redraws this operator's auth page with the current settings. */
    public void refresh() {
        AuthDialog dialog = PreVerifyManager.getInstance().dialog;
        if (dialog != null) {
            dialog.refresh();
        }
    }
}
