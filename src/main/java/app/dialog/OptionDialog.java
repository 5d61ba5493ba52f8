/*
 * Shows a bottom sheet with three option rows and an image. A tap on a row is forwarded to
 * OnOptionClickListener as "1", "2" or "3", together with the dialog itself. The dialog never
 * dismisses itself, so closing it is left to the listener. The third row is shown only when the
 * context is a DetailActivity. The context must be an Activity, because onCreate casts it when
 * sizing the image.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalnetra.cheku.R;
import com.dalnetra.cheku.ui.detail.DetailActivity;

import app.util.CommonUtils;

public class OptionDialog extends Dialog {
    public Context context;
    public LinearLayout firstOption, secondOption, thirdOption;
    public ImageView image;

    /**
     * Read at tap time; taps are ignored while it is null.
     */
    public OnOptionClickListener listener;

    public OptionDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_options);

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.slide_up_anim;  // 添加动画
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        window.setBackgroundDrawableResource(android.R.color.transparent);

        firstOption = findViewById(R.id.first_option);
        secondOption = findViewById(R.id.second_option);
        thirdOption = findViewById(R.id.third_option);

        image = findViewById(R.id.image);
        // The image's RelativeLayout params are changed in place and then set back on the view.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image.getLayoutParams();

        //处理屏幕适配
        int width = CommonUtils.getWindowManager(context).getDefaultDisplay().getWidth();
        // height holds the value from CommonUtils.getDensityDpi, not a pixel height; the cast
        // means the context has to be an Activity.
        int height = CommonUtils.getDensityDpi((Activity) context);
        // Three cases use two thirds of the display width: width 1080 with a value of 480 or 440,
        // or width 720 with any value. For example, 720 px gives 480 px; other screens keep the
        // width from the layout.
        if ((width == 1080) && (height == 480)) {
            params.width = (int) (CommonUtils.getWindowManager(context).getDefaultDisplay().getWidth() * 0.6666666666666666);
        } else if (width == 720) {
            params.width = (int) (CommonUtils.getWindowManager(context).getDefaultDisplay().getWidth() * 0.6666666666666666);
        } else if ((width == 1080) && (height == 440)) {
            params.width = (int) (CommonUtils.getWindowManager(context).getDefaultDisplay().getWidth() * 0.6666666666666666);
        }

        // Height is always twice the width, e.g. 480 px wide gives 960 px tall.
        params.height = params.width * 2;
        image.setLayoutParams(params);

        // The third option is offered only on the detail screen; elsewhere GONE also frees its
        // space in the layout.
        if (context instanceof DetailActivity) {
            thirdOption.setVisibility(View.VISIBLE);
        } else {
            thirdOption.setVisibility(View.GONE);
        }

        firstOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onOptionClick(OptionDialog.this, "1");
                }
            }
        });

        secondOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onOptionClick(OptionDialog.this, "2");
                }
            }
        });

        thirdOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onOptionClick(OptionDialog.this, "3");
                }
            }
        });
    }

    public interface OnOptionClickListener {
        void onOptionClick(OptionDialog dialog, String type);
    }
}
