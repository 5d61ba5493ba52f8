/*
 * Shows a centered consent dialog whose body text gets two tappable ranges, and whose two buttons
 * report the user's choice. Each tappable range opens WebActivity with a URL from AppConstants and
 * a title. onCreate wires everything up after setContentView. A button tap goes through onClick,
 * which dismisses the dialog and then calls listener.onAction with 1 for the confirm button or 2
 * for the cancel button. The listener field is read at tap time, so it has to be assigned before
 * the user can tap a button.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalnetra.cheku.R;
import com.dalnetra.cheku.ui.WebActivity;

import app.prefs.AppConstants;

/**
 * 用户使用协议
 */
public class AgreementDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public TextView cancelButton, confirmButton, agreementText;
    public OnActionListener listener;

    public AgreementDialog(Context context) {
        super(context, 0);
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Only the two button ids are handled, and in both cases dismiss() runs before the
        // listener is told.
        switch (view.getId()) {
            case R.id.bt_dialog_cancel:
                dismiss();
                listener.onAction(2);
                break;
            case R.id.bt_dialog_ok:
                dismiss();
                listener.onAction(1);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_agreement);

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Overrides the MATCH_PARENT set above with the display width minus 120 px, e.g. a 1080 px
        // wide display gives a 960 px dialog.
        lp.width = dm.widthPixels - 120;
        window.setAttributes(lp);

        // A transparent window background means only the layout's own background is drawn.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        confirmButton = findViewById(R.id.bt_dialog_ok);
        agreementText = findViewById(R.id.agreement_text);
        cancelButton = findViewById(R.id.bt_dialog_cancel);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // The spans are built over the text already set in the layout, so the offsets below depend
        // on that string resource.
        String agreementStr = agreementText.getText().toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(agreementStr);
        ClickableSpan clickUser = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", AppConstants.USER_AGREEMENT_URL);
                intent.putExtra("title", "用户使用协议");
                context.startActivity(intent);
            }

            // Calls super first for the default link styling, then forces the fixed color and
            // drops the underline.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF0090FF"));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickPrivacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent1 = new Intent(context, WebActivity.class);
                intent1.putExtra("url", AppConstants.PRIVACY_CLAUSE_URL);
                intent1.putExtra("title", "隐私权条款");
                context.startActivity(intent1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF0090FF"));
                ds.setUnderlineText(false);
            }
        };
        // Fixed character ranges 23 to 27 and 28 to 32, end exclusive; setSpan throws if the
        // layout text is shorter than 32 characters. EXCLUSIVE_INCLUSIVE lets text inserted at a
        // span's end join that span.
        ssb.setSpan(clickUser, 23, 27, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(clickPrivacy, 28, 32, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置点击后的颜色为透明
        agreementText.setHighlightColor(Color.TRANSPARENT);
        agreementText.setText(ssb);
        // LinkMovementMethod routes touches on the text to the ClickableSpans; without it the
        // spans are drawn but never receive clicks.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    }


    public interface OnActionListener {
        /**
         * @param type 1同意，2拒绝
         */
        void onAction(int type);
    }
}
