/*
 * Title bar view that inflates a shared layout and reads a title and a share flag from XML
 * attributes. The back button's action depends on the hosting context. A DetailActivity finishes
 * with a result. An UploadEquipActivity gets a confirmation dialog backed by a
 * DiscardActionListener. Any other context is finished as an Activity. Share taps go to an
 * optional listener, and setTitle and showShare change the view after construction.
 */
package com.dalnetra.cheku.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalnetra.cheku.R;
import com.dalnetra.cheku.ui.UploadEquipActivity;
import com.dalnetra.cheku.ui.detail.DetailActivity;

import app.util.CommonUtils;
import app.dialog.PhoneDialog;
import app.main.base.listener.DiscardActionListener;

public class ToolView extends RelativeLayout {

    public String title;

    public boolean showShare;

    public FrameLayout toolBackView;

    public FrameLayout toolShareView;

    public TextView toolTitleView;

    public OnShareListener onShareListener;

    public ToolView(Context context) {
        this(context, null);
    }

    public ToolView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes must be read before init, because init uses title and showShare. recycle
        // returns the TypedArray once the values are copied.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToolView);
        title = a.getString(R.styleable.ToolView_tool_title);
        showShare = a.getBoolean(R.styleable.ToolView_tool_share,  false);
        a.recycle();
        init(context);
    }

    private void init(Context context) {
        // Inflated without attaching, so the child views can be looked up and wired first. The
        // view is added to this layout at the end of init.
        View view = LayoutInflater.from(context).inflate(R.layout.item_common_title, this, false);
        toolBackView = view.findViewById(R.id.view_tool_back);
        toolShareView = view.findViewById(R.id.view_tool_right);
        toolTitleView = view.findViewById(R.id.view_tool_title);
        // A null or empty title leaves the layout's own title text.
        if (!TextUtils.isEmpty(title)) {
            toolTitleView.setText(title);
        }
        // This can only make the share button visible; when the flag is false the layout's default
        // visibility stays.
        if (showShare) {
            toolShareView.setVisibility(View.VISIBLE);
        }
        toolBackView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	// The final branch casts to Activity, so the view must be created with an Activity
            	// context.
            	if(context instanceof  DetailActivity) {
					((DetailActivity) context).finishWithResult();
				}else if(context instanceof UploadEquipActivity) {
            		UploadEquipActivity activity = (UploadEquipActivity) context;
            		// The dialog is shown before its fields are set, so the title text and hidden
            		// rows are applied to a dialog that is already showing.
            		PhoneDialog dialog = new PhoneDialog(activity);
            		dialog.show();
            		dialog.titleView.setText("\u786e\u8ba4\u653e\u5f03\u672c\u6b21\u53d1\u5e03\u8f66\u8f86?");
            		// The string checked here is empty, so the else branch runs and both the input
            		// and phone rows are hidden.
            		if (!TextUtils.isEmpty("")) {
            			dialog.boundPhoneView.setText("");
            		} else {
            			dialog.inputLayout.setVisibility(View.GONE);
            			dialog.phoneLayout.setVisibility(View.GONE);
            		}
            		// The dialog's action is handled through this listener, which gets both the
            		// activity and the dialog.
            		dialog.actionListener = new DiscardActionListener(activity, dialog);
				} else {
					((Activity) context).finish();
				}
            }
        });
        toolShareView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no listener has been set, a share tap does nothing.
                if (onShareListener != null) {
                    onShareListener.onShare();
                }
            }
        });
        // Both icons get the icon font that CommonUtils sets.
        CommonUtils.setIconFont(context, view.findViewById(R.id.view_tool_back_icon));
        CommonUtils.setIconFont(context, view.findViewById(R.id.view_tool_right_icon));
        addView(view);
    }

    public void setOnShareListener(OnShareListener shareListener) {
        onShareListener = shareListener;
    }

    public void setTitle(String title) {
        // The null check guards calls made before init has set the view. After construction it is
        // always set.
        if (toolTitleView != null) {
            toolTitleView.setText(title);
        }
    }

    /**
     * This can only show the button; the class has no matching method to hide it.
     */
    public void showShare() {
        if(toolShareView != null) {
            toolShareView.setVisibility(VISIBLE);
        }
    }

    public interface OnShareListener {
        public void onShare();
    }

}
