// Stand-in for the unserved PictureSelector v2 library (com.luck.picture.lib): only the members the app calls.
// The picking is handed to the system's own gallery / camera, and the picked files are copied to real
// files (with an extension) that the callers upload.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
    static Context context;
    final Activity activity;

    public PictureSelector(Activity activity) {
        this.activity = activity;
        context = activity.getApplicationContext();
    }

    /** The picked files: the v2 result list if present, otherwise what the system picker or camera returned. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) return result;
        Object list = data.getSerializableExtra(EXTRA_RESULT_SELECTION);
        if (list instanceof List) {
            result.addAll((List<LocalMedia>) list);
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        try {
            for (Uri uri : uris) {
                File file = newFile();
                try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
                result.add(media(file));
            }
            Bitmap photo = data.getParcelableExtra("data");
            if (photo != null) {
                File file = newFile();
                try (OutputStream out = new FileOutputStream(file)) {
                    photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                result.add(media(file));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    static File newFile() {
        File dir = new File(context.getCacheDir(), "picked");
        dir.mkdirs();
        return new File(dir, System.nanoTime() + ".jpg");
    }

    static LocalMedia media(File file) {
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setRealPath(file.getAbsolutePath());
        return media;
    }
}
