// Stand-in for the unserved PictureSelector v2 library: only the members the app calls.
package com.luck.picture.lib.listener;

/**
 * Told when a preview image starts and finishes loading, so the page can show or hide its
 * loading dialog.
 */
public interface OnImageCompleteCallback {
    void onShowLoading();

    void onHideLoading();
}
