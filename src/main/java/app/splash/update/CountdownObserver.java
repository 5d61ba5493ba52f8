/*
 * Runs the resend countdown on the login screen's get-code text. While the countdown runs it shows
 * each emitted number and blocks clicks, and on completion it restores the label and makes the
 * text clickable again. SendCodeObserver creates it after a successful code request.
 */
package app.splash.update;

import com.dalnetra.cheku.R;
import com.dalnetra.cheku.ui.LoginActivity;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class CountdownObserver implements Observer {

    public final SendCodeObserver owner;

    public CountdownObserver(SendCodeObserver owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The subscription is added to the activity's disposables only when that container exists.
        if (owner.activity.disposables != null) {
            owner.activity.disposables.add(d);
        }
        owner.activity.getCodeText.setClickable(false);
    }

    @Override
    public void onNext(Object o) {
        if (owner.activity.getCodeText != null) {
            // Values arrive already mapped to seconds left, counting from 60 down to 0.
            owner.activity.getCodeText.setText(String.valueOf((Long) o));
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
        owner.activity.getCodeText.setText(owner.activity.getResources()
                .getString(R.string.get_code));
        owner.activity.getCodeText.setClickable(true);
    }

}
