/*
 * Cancels the owning AddressDialog on click; the dialog's dismiss override then disposes any
 * pending address request.
 */
package app.dialog;

import android.view.View;

public class AddressCancelClickListener implements View.OnClickListener {
    public final AddressDialog owner;

    public AddressCancelClickListener(AddressDialog addressDialog) {
        this.owner = addressDialog;
    }

    @Override
    public void onClick(View v) {
        owner.cancel();
    }
}
