// Stand-in for the unserved PictureSelector v2 library (com.luck.picture.lib): only the members the app calls.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * One picked file. The app uploads realPath, or path when realPath is empty. Serializable so a
 * picker can hand a list back in an Intent.
 */
public class LocalMedia implements Serializable {
    private String path;
    private String realPath;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRealPath() {
        return realPath;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }
}
