/*
 * Bottom sheet with up to three option rows; each click reports the row's key "1", "2" or "3" to
 * the OptionListener along with the dialog. The third row is shown only when the dialog was built
 * with a DetailActivity context; otherwise it is removed from the layout.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dalnetra.cheku.R;
import com.dalnetra.cheku.ui.detail.DetailActivity;

public class OptionsDialog extends Dialog {
    /**
     * Assigned by the caller; clicks are dropped while it is null, and no handler dismisses the
     * sheet on its own.
     */
    public OptionListener listener;
    public LinearLayout option1Layout;
    public LinearLayout option2Layout;
    public LinearLayout option3Layout;
    /**
     * Kept because onCreate checks its type to decide whether the third row appears.
     */
    public Context context;

    public OptionsDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_options);
        // Full width and anchored to the bottom with the shared window animation; the transparent
        // background removes the default dialog frame.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The sheet is only as tall as its options.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.animation_window;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.option1Layout = (LinearLayout) findViewById(R.id.option_1);
        this.option2Layout = (LinearLayout) findViewById(R.id.option_2);
        this.option3Layout = (LinearLayout) findViewById(R.id.option_3);
        // GONE rather than INVISIBLE, so the row takes no space and the wrap-content sheet shrinks
        // to two rows.
        if (this.context instanceof DetailActivity) {
            this.option3Layout.setVisibility(View.VISIBLE);
        } else {
            this.option3Layout.setVisibility(View.GONE);
        }
        this.option1Layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (OptionsDialog.this.listener != null) {
                    OptionsDialog.this.listener.onOptionSelected(OptionsDialog.this, "1");
                }
            }
        });
        this.option2Layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (OptionsDialog.this.listener != null) {
                    OptionsDialog.this.listener.onOptionSelected(OptionsDialog.this, "2");
                }
            }
        });
        this.option3Layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (OptionsDialog.this.listener != null) {
                    OptionsDialog.this.listener.onOptionSelected(OptionsDialog.this, "3");
                }
            }
        });
    }

    public interface OptionListener {
        void onOptionSelected(OptionsDialog dialog, String option);
    }
}
