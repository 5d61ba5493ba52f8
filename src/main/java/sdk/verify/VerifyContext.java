/*
 * Holds process-wide verify state shared by the flow's callbacks: the chosen operator, the
 * prefetch and auth results, the UI settings and the SIM id.
 */
package sdk.verify;

import f.j.c.model.OperatorAuthResult;
import app.aldavio.sdk.model.UiSettings;

public class VerifyContext {
    public static VerifyContext instance;

    public static VerifyContext getInstance() {
        // The check is repeated inside the lock so that two threads racing here create only one
        // instance.
        if (instance == null) {
            synchronized (VerifyContext.class) {
                if (instance == null) {
                    instance = new VerifyContext();
                }
            }
        }
        return instance;
    }

    public String            operator;
    public OperatorAuthResult preVerifyResult; // 预取号结果
    public OperatorAuthResult authResult;
    public UiSettings        landUiSettings;
    public UiSettings        uiSettings;
    public String            simId;
}
