/*
 * Sets up the SDK at construction. It registers a component tag, starts the server config fetch
 * with a no-op callback so the result is kept only by ConfigInitializer, and registers an activity
 * lifecycle tracker on the application. LoginCallback clears loginInProgress when a login ends.
 */
package sdk.verify;

import android.app.Application;

import app.sdk.base.SdkContext;
import app.aldavio.AldaVioSdk;
import sdk.log.Logger;
import sdk.verify.onekey.OneKeyController;
import app.auth.ui.LifecycleTracker;
import vendor.sdk.tools.log.ComponentRegistry;

public final class VerifyImpl {

  public OneKeyController oneKeyController;
  public boolean loginInProgress = false;
  public boolean authPageShowing;

  public VerifyImpl() {
    
    ComponentRegistry.register(AldaVioSdk.TAG);
    
    ConfigInitializer.instance.initServerConfig(new NoOpCallback(this));

    // A failure here, such as an application context that is not an Application, is logged, and
    // construction goes on.
    try {
      ((Application) SdkContext.getContext().getApplicationContext()).registerActivityLifecycleCallbacks(
          LifecycleTracker.create(SdkContext.getContext()));
    } catch (Throwable t) {
      Logger.LoggerHolder.instance.error(t, "[AldaVio][%s][%s] ==>%s", "VerifyImpl",
          "registerActivityLifecycleCallbacks", t.getMessage());
    }
  }
}
