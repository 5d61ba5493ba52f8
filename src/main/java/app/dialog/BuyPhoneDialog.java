/*
 * Collects a phone number in a centered dialog, validates it, and submits it through
 * SellPhoneModel together with channelCode and channelExtra. The apply button's handler checks in
 * this order: empty input, then the number pattern. It then hides the keyboard and builds an
 * observer that decides what follows the request. On an error the dialog simply closes. On a reply
 * with code 0 it closes and shows a ConfirmDialog with a fixed notice; any other code shows the
 * reply's message and keeps the dialog open. The model is handed the shared disposables, which
 * dismiss() clears.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dalnetra.cheku.R;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.bean.BaseBean;
import com.dalnetra.cheku.model.SellPhoneModel;

import app.util.CommonUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 我要买车dialog
 */
public class BuyPhoneDialog extends Dialog {
    public Context context;
    public EditText phoneInput;
    /**
     * Passed unchanged to SellPhoneModel and read only at submit time, so callers can set them any
     * time before the user taps apply; they may be null.
     */
    public String channelCode, channelExtra;

    public CompositeDisposable disposables;

    public BuyPhoneDialog(Context context) {
        super(context);

        this.context = context;
        disposables = new CompositeDisposable();
    }

    /**
     * Only takes effect once the dialog has been created, because phoneInput is assigned in
     * onCreate; called before that, the value is dropped.
     */
    public void setPhone(String phone){
        if(this.phoneInput!=null){
            this.phoneInput.setText(phone);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_phone_for_buy);

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Replaces MATCH_PARENT with the display width minus 60 px, e.g. 1080 px gives a 1020 px
        // wide dialog.
        lp.width = dm.widthPixels - 60;
        window.setAttributes(lp);

        window.setBackgroundDrawableResource(android.R.color.transparent);

        phoneInput = findViewById(R.id.phone_et);

        findViewById(R.id.apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = phoneInput.getText().toString();
                if (TextUtils.isEmpty(number)) {
                    CommonUtils.showToast("手机号不能为空");
                    return;
                }

                // matches() requires the whole input to fit: exactly 11 digits, the first being 1
                // and the second 3 to 9. A 10-digit input, or one whose second digit is 2, is
                // rejected with a toast.
                Pattern pattern = Pattern.compile("[1]([3-9])\\d{9}");
                Matcher matcher = pattern.matcher(number);
                if (!matcher.matches()) {
                    CommonUtils.showToast("请输入正确手机号");
                    return;
                }

                // The keyboard is hidden before the request goes out, so it is down by the time
                // the toast or the result dialog appears.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }

                BaseObserver observer = new BaseObserver() {
                    @Override
                    public void _onError(Throwable throwable, int code, String msg) {
                        // Any failure just closes the dialog, with no message shown from here.
                        dismiss();
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        BaseBean result = (BaseBean) obj;
                        // Only code 0 counts as success; any other code shows the reply's message
                        // and leaves the dialog open with the number still filled in, so the user
                        // can retry.
                        if (result.getCode() == 0) {
                            dismiss();
                            ConfirmDialog dialog = new ConfirmDialog(context);
                            // show() comes first because the dialog's views are created when it is
                            // first shown; each null check skips a view that was not found.
                            dialog.show();
                            if (dialog.titleView != null) {
                                dialog.titleView.setText("提示");
                            }
                            if (dialog.messageView != null) {
                                dialog.messageView.setText("您的购机需求我们已收到，很快将会有专业的销售顾问和您联系，请注意接听电话");
                            }
                            if (dialog.negativeButton != null) {
                                // With the negative button hidden only the confirm action remains,
                                // and both callbacks just close the notice.
                                dialog.negativeButton.setVisibility(View.GONE);
                            }
                            dialog.listener = new ConfirmDialog.ActionListener() {
                                @Override
                                public void onPositiveClick(ConfirmDialog dialog) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onNegativeClick(ConfirmDialog dialog) {
                                    dialog.dismiss();
                                }
                            };
                        } else {
                            CommonUtils.showToast(result.getMsg());
                        }
                    }
                };

                // The fixed "2" and the channel fields go to the model along with the shared
                // disposables and the observer above; no reference to the model is kept here.
                new SellPhoneModel(disposables, observer, number, "2", channelCode, channelExtra);
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // A pending submission is dropped when the dialog is dismissed; the container is only
        // cleared, as the same dialog is shown again for the next request.
        if (disposables != null) disposables.clear();
    }
}
