// Stand-in for the unserved MNImageBrowser library: only the members the app calls.
package com.maning.imagebrowserlibrary;

/**
 * The app inlines the library's show(): it keeps the double-tap guard's last tap time here.
 */
public class MNImageBrowser {
    public static long lastClickTime;
}
