package app.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Confirmation shown after the sell-reservation phone number was sent; closed by its button.
 */
public class LoadingDialog extends AlertDialog {
    public LoadingDialog(Context context) {
        super(context);
        setTitle("提交成功");
        setMessage("您的卖车需求我们已收到，很快将会有专业的顾问和您联系，请注意接听电话");
        // The button only dismisses. No other action follows the confirmation.
        setButton(BUTTON_POSITIVE, "知道了", (dialog, which) -> dismiss());
    }
}
