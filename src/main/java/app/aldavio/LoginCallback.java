/*
 * Login result callback that adds user-cancel and other-login events to the success and failure
 * events.
 */
package app.aldavio;

import f.j.c.model.AccessTokenResult;

public abstract class LoginCallback extends ResultCallback<AccessTokenResult> {
	public abstract void onUserCanceled();

	public abstract void onOtherLogin();
}
