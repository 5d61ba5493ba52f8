/*
 * Two-button confirmation dialog whose onCreate binds the title, message and button views and
 * forwards each button click, together with the dialog itself, to the ActionListener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.umeng.umzid.R;

public class ConfirmDialog extends Dialog {
    public TextView titleView;
    public TextView messageView;
    public TextView positiveButton;
    public TextView negativeButton;
    /**
     * Set by the caller; clicks are ignored while it is null, and neither handler dismisses the
     * dialog, so the listener must do that.
     */
    public ActionListener listener;

    public ConfirmDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_confirm);
        // These views exist only after onCreate, which Dialog runs on first show, so reading them
        // earlier yields null.
        this.titleView = (TextView) findViewById(R.id.dialog_title);
        this.messageView = (TextView) findViewById(R.id.message);
        this.positiveButton = (TextView) findViewById(R.id.positve_button);
        this.negativeButton = (TextView) findViewById(R.id.negative_button);
        this.positiveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (ConfirmDialog.this.listener != null) {
                    ConfirmDialog.this.listener.onPositiveClick(ConfirmDialog.this);
                }
            }
        });
        this.negativeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (ConfirmDialog.this.listener != null) {
                    ConfirmDialog.this.listener.onNegativeClick(ConfirmDialog.this);
                }
            }
        });
    }

    /**
     * Each method receives the dialog, so the listener can dismiss or update the one that was
     * clicked.
     */
    public interface ActionListener {
        void onNegativeClick(ConfirmDialog dialog);

        void onPositiveClick(ConfirmDialog dialog);
    }
}
