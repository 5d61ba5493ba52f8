package app.aldavio.sdk.onekey;

import sdk.verify.Callback;
import sdk.verify.onekey.OneKeyController;

/**
 * Prepares the operator implementation for the SIM and hands it to the callback.
 */
public class VerifyTask implements Runnable {
    public final OneKeyController controller;
    public final Callback callback;

    public VerifyTask(OneKeyController controller, Callback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Runs prepareOneKeyImpl on whatever thread executes this Runnable. The outcome reaches
        // the given callback.
        controller.prepareOneKeyImpl(callback);
    }
}
