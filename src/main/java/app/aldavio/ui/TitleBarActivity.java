/*
 * Base screen that builds a shared title-bar container, inserts the subclass's layout into it, and
 * routes clicks: the left button closes the screen unless onLeftClick consumes the click, and
 * other views go to onOtherClick. Subclasses supply getLayoutId and initContent, which onCreate
 * calls in that order.
 */
package app.aldavio.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldevia.proxy.yjyz.ProxyActivity;

import app.util.CommonUtils;

public abstract class TitleBarActivity extends ProxyActivity implements View.OnClickListener {
	public ViewGroup container;
	public ImageView leftButton;
	public ImageView rightButton;
	public TextView titleView;

	@Override
    public void onCreate() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		this.container = (ViewGroup) inflater.inflate(CommonUtils.getResourceId(getContext(), "layout", "yjyz_container"), null);
		int layoutId = getLayoutId();
		// A layout id of zero or less means the subclass adds no content view.
		if (layoutId > 0) {
			ViewGroup content = (ViewGroup) inflater.inflate(layoutId, null);
			// The content fills the container.
			this.container.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		// The content view must be set before the title-bar views can be found by resource name.
		activity.setContentView(this.container);
		
		RelativeLayout titleBarContainer = (RelativeLayout) findViewByResName("yjyz_title_bar_container");
		leftButton = (ImageView) findViewByResName("yjyz_title_bar_left");
		leftButton.setOnClickListener(this);
		rightButton = (ImageView) findViewByResName("yjyz_title_bar_right");
		rightButton.setOnClickListener(this);
		
		titleView = (TextView) findViewByResName("yjyz_title_bar_center");
		leftButton.setVisibility(View.VISIBLE);
		// The right button starts hidden but keeps its space in the layout.
		rightButton.setVisibility(View.INVISIBLE);

		String titleBarText = null;
		if (!TextUtils.isEmpty(null)) {
            int resId = CommonUtils.getResourceId(getContext(), "string", titleBarText);
            if (resId > 0) {
				titleView.setText(resId);
            }
		}
		// Runs last so subclasses can use the inflated views and the title bar.
		initContent();
	}

	public abstract int getLayoutId();

	public abstract void initContent();

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == leftButton.getId()) {
			if (!onLeftClick()) {
				finish();
			}
        } else if (id != rightButton.getId()) {
			onOtherClick(view);
        }
	}

	public boolean onLeftClick() {
		return false;
	}

	public void onOtherClick(View view) {
	}
}
