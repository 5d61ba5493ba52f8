// Stand-in for the unserved MNImageBrowser library's R: its one resource lives in the app's res.
package com.maning.imagebrowserlibrary;

public final class R {
    public static final class anim {
        public static final int mn_browser_enter_anim = com.dalnetra.cheku.R.anim.mn_browser_enter_anim;
    }
}
