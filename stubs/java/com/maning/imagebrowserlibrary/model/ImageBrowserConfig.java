// Stand-in for the unserved MNImageBrowser library: only the members the app calls.
package com.maning.imagebrowserlibrary.model;

import com.maning.imagebrowserlibrary.ImageEngine;
import com.maning.imagebrowserlibrary.R;
import com.maning.imagebrowserlibrary.listeners.OnPageChangeListener;

import java.util.ArrayList;

/** What MNImageBrowserActivity shows: the pictures, the first page, and how to load them. */
public class ImageBrowserConfig {
    public enum IndicatorType { Indicator_Number }

    public int currentPosition;
    public ImageEngine imageEngine;
    public ArrayList<String> imageList;
    public OnPageChangeListener onPageChangeListener;
    public IndicatorType indicatorType;
    public int enterAnimation = R.anim.mn_browser_enter_anim;
}
