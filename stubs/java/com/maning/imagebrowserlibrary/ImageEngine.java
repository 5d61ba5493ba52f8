// Stand-in for the unserved MNImageBrowser library: only the members the app calls.
package com.maning.imagebrowserlibrary;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/** Loads one picture of the browser into its ImageView. */
public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView, View progressView);
}
