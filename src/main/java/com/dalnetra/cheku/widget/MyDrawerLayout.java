/*
 * Drawer layout whose interception hook always returns false, so touch events are never taken by
 * the layout itself and go on to its children. Measuring and construction are passed straight to
 * DrawerLayout.
 */
package com.dalnetra.cheku.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.drawerlayout.widget.DrawerLayout;

public class MyDrawerLayout extends DrawerLayout {

    public MyDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyDrawerLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Index 1 assumes the content view comes first and the drawer second. getChildAt returns
        // null when there are fewer than two children.
        View navigationMenu = getChildAt(1);//获取抽屉菜单的View
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        int displayWidth = getWidth();
        int touchSlop = configuration.getScaledTouchSlop();
        return false;//不拦截，直接分发到下面的子控件中
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
