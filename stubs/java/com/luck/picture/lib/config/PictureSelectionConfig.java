// Stand-in for the unserved PictureSelector v2 library (com.luck.picture.lib): only the members the app calls.
package com.luck.picture.lib.config;

import com.luck.picture.lib.engine.ImageEngine;

public class PictureSelectionConfig {
    public int chooseMode;
    public boolean camera;
    public int maxSelectNum = 9;
    /** 1 = single, 2 = multiple. */
    public int selectionMode = 2;
    public ImageEngine imageEngine;
}
