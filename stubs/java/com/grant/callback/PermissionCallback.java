// Stand-in for the unserved permission-request helper library (com.grant.callback): only the members the app calls.
package com.grant.callback;

public interface PermissionCallback {
    /** 100 = pick from the album, 200 = take a photo. */
    void openPicker(int type);
}
