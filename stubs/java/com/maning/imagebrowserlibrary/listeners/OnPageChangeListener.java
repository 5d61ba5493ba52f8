// Stand-in for the unserved MNImageBrowser library: only the members the app calls.
package com.maning.imagebrowserlibrary.listeners;

import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

/** Told the page the browser shows after each swipe. */
public interface OnPageChangeListener {
    void onPageSelected(FragmentActivity activity, ImageView imageView, int position, String url);
}
