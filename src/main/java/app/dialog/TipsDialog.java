/*
 * A tips dialog with a checkbox-like image whose state is saved to preferences on every tap, and a
 * close icon that dismisses the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.prefs.PrefsManager;

import com.dalnetra.cheku.R;

public class TipsDialog extends Dialog {
    public ImageView closeButton;
    /**
     * This starts false for each new dialog, matching the unchecked background set in onCreate.
     */
    public boolean hint = false;
    public ImageView tipsCheck;

    public TipsDialog(Context context) {
        super(context, R.style.Custom_Dialog_Style);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_tips);
        this.tipsCheck = (ImageView) findViewById(R.id.dialog_3category_tips_check);
        this.closeButton = (ImageView) findViewById(R.id.dialog_tips_close);
        this.tipsCheck.setBackgroundResource(R.drawable.shape_dialog_tip_nocheck_bg);
        this.tipsCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips hint and switches the image between the checked and unchecked
                // backgrounds, so the two always match.
                if (TipsDialog.this.hint) {
                    TipsDialog.this.hint = false;
                    TipsDialog.this.tipsCheck.setBackgroundResource(R.drawable.shape_dialog_tip_nocheck_bg);
                } else {
                    TipsDialog.this.hint = true;
                    TipsDialog.this.tipsCheck.setBackgroundResource(R.drawable.shape_dialog_tip_check_bg);
                }
                // Each tap saves the new value under "istips". apply() writes it in the background
                // without blocking the click.
                PrefsManager.getInstance().prefs.edit().putBoolean("istips", TipsDialog.this.hint).apply();
            }
        });
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TipsDialog.this.dismiss();
            }
        });
    }
}
