/*
 * A two-button confirmation dialog that reports the pressed button to an
 * AgreementDialog.OnActionListener as an action code and then dismisses itself. onCreate centres
 * the window, sizes it to the screen width minus a fixed margin, and routes both buttons to this
 * class's onClick.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.dalnetra.cheku.R;

public class ConfirmDialog2 extends Dialog implements View.OnClickListener {
    public Button negativeButton;
    public AgreementDialog.OnActionListener listener;
    public Button positiveButton;

    public ConfirmDialog2(Context context) {
        // Theme 0 makes the dialog use the default dialog theme of the context.
        super(context, 0);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_dialog_left) {
            // Each branch dismisses first and then reports its code, 4 for the left button and 3
            // for the right. The listener must be set before any click because it is not
            // null-checked.
            dismiss();
            this.listener.onAction(4);
        } else if (id == R.id.btn_dialog_right) {
            dismiss();
            this.listener.onAction(3);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_confirm_button_close);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // The width is then replaced below.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // On a screen 1080 px wide this gives 960 px, with 60 px free on each side of the centred
        // window.
        attributes.width = displayMetrics.widthPixels - 120;
        getWindow().setAttributes(attributes);
        // A transparent window background lets the edges of the layout define the dialog's visible
        // shape.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.positiveButton = (Button) findViewById(R.id.btn_dialog_left);
        this.negativeButton = (Button) findViewById(R.id.btn_dialog_right);
        this.positiveButton.setOnClickListener(this);
        this.negativeButton.setOnClickListener(this);
    }
}
