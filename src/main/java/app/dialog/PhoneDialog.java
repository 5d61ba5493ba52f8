/*
 * A dialog that shows one or two phone numbers with copy buttons, or an input field, under left
 * and right buttons whose behaviour depends on which listener is set. Each copy button puts the
 * end of its number text on the clipboard and shows a toast. The left button dismisses the dialog,
 * except in mode 1, where it reports to the ActionListener. The right button goes to the first
 * listener that is set, checked in the order action, retry, input, and never dismisses the dialog
 * itself.
 */
package app.dialog;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnetra.cheku.R;

public class PhoneDialog extends Dialog {
    public TextView cancelButton;
    public TextView confirmButton;
    public TextView copyButton;
    public InputListener inputListener;
    public EditText inputView;
    public RelativeLayout inputLayout;
    public RelativeLayout phoneLayout;
    public RetryListener retryListener;
    public TextView secondCopyButton;
    public TextView secondPhoneView;
    public ActionListener actionListener;
    /**
     * Mode 0 is the default, and mode 1 makes the left button report action 1 instead of
     * dismissing.
     */
    public int mode = 0;
    public TextView titleView;
    public TextView boundPhoneView;
    /**
     * The context is kept for the clipboard service and the toasts.
     */
    public Context context;

    public PhoneDialog(Context context) {
        super(context, R.style.myDialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_phone);
        this.titleView = (TextView) findViewById(R.id.dialog_phone_title);
        this.boundPhoneView = (TextView) findViewById(R.id.dialog_phone_number);
        this.cancelButton = (TextView) findViewById(R.id.btn_dialog_left);
        this.confirmButton = (TextView) findViewById(R.id.btn_dialog_right);
        this.inputView = (EditText) findViewById(R.id.dialog_phone_input);
        this.phoneLayout = (RelativeLayout) findViewById(R.id.phone_layout);
        this.copyButton = (TextView) findViewById(R.id.dialog_phone_copy);
        this.secondCopyButton = (TextView) findViewById(R.id.dialog_phone_second_copy);
        this.secondPhoneView = (TextView) findViewById(R.id.dialog_phone_second_number);
        this.inputLayout = (RelativeLayout) findViewById(R.id.input_layout);
        this.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String number = PhoneDialog.this.boundPhoneView.getText().toString().trim();
                // Copies the trailing 11 characters, the phone number
                ((ClipboardManager) PhoneDialog.this.context.getSystemService("clipboard")).setText(number.substring(number.length() - 11, number.length()));
                Toast.makeText(PhoneDialog.this.context, "复制成功", Toast.LENGTH_LONG).show();
            }
        });
        this.secondCopyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For a trimmed text of 15 characters, substring(4, 15) keeps its last 11
                // characters.
                String number = PhoneDialog.this.secondPhoneView.getText().toString().trim();
                String phone = number.substring(number.length() - 11, number.length());
                ((ClipboardManager) PhoneDialog.this.context.getSystemService("clipboard")).setText(phone);
                Toast.makeText(PhoneDialog.this.context, "复制成功", Toast.LENGTH_LONG).show();
            }
        });
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PhoneDialog.this.mode == 1) {
                    // In mode 1 the actionListener must be set, and the dialog stays open unless
                    // that listener closes it.
                    PhoneDialog.this.actionListener.handleAction(1);
                } else {
                    PhoneDialog.this.dismiss();
                }
            }
        });
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first non-null listener runs, so once actionListener is set the retry
                // and input listeners are never reached.
                if (PhoneDialog.this.actionListener != null) {
                    PhoneDialog.this.actionListener.handleAction(0);
                } else if (PhoneDialog.this.retryListener != null) {
                    PhoneDialog.this.retryListener.onRetry();
                } else if (PhoneDialog.this.inputListener != null) {
                    String input = PhoneDialog.this.inputView.getText().toString();
                    // An empty input shows a toast and keeps the dialog open. Text made only of
                    // spaces still counts as non-empty and is submitted.
                    if (!TextUtils.isEmpty(input)) {
                        PhoneDialog.this.inputListener.onSubmit(input);
                    } else {
                        Toast.makeText(PhoneDialog.this.context, "请输入内容", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    public interface ActionListener {
        void handleAction(int action);
    }

    public interface InputListener {
        void onSubmit(String input);
    }

    public interface RetryListener {
        void onRetry();
    }
}
