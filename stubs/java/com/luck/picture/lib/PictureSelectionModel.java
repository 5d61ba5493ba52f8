// Stand-in for the unserved PictureSelector v2 library (com.luck.picture.lib): only the members the app calls.
package com.luck.picture.lib;

import android.content.Intent;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.engine.ImageEngine;

public class PictureSelectionModel {
    public final PictureSelectionConfig selectionConfig = new PictureSelectionConfig();
    final PictureSelector selector;

    /** Gallery picking of the given mime type (1 = image). */
    public PictureSelectionModel(PictureSelector selector, int chooseMode) {
        this(selector, chooseMode, false);
    }

    /** camera = true takes a photo instead. */
    public PictureSelectionModel(PictureSelector selector, int chooseMode, boolean camera) {
        this.selector = selector;
        selectionConfig.chooseMode = chooseMode;
        selectionConfig.camera = camera;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) {
        selectionConfig.imageEngine = engine;
        return this;
    }

    /** Opens the system gallery (several files when maxSelectNum > 1 and selectionMode is not 1) or the camera. */
    public void forResult(int requestCode) {
        Intent intent;
        if (selectionConfig.camera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionConfig.selectionMode != 1 && selectionConfig.maxSelectNum > 1);
        }
        // Unlike the library, which starts its own picker page, this uses a system app.
        selector.activity.startActivityForResult(intent, requestCode);
    }
}
