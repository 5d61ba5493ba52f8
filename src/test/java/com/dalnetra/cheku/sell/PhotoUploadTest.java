package com.dalnetra.cheku.sell;

import static com.dalnetra.cheku.sell.SellBackend.next;
import static com.dalnetra.cheku.sell.SellBackend.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.dalnetra.cheku.App;
import com.dalnetra.cheku.R;
import com.dalnetra.cheku.ui.UpCarPicActivity;
import com.dalnetra.cheku.ui.UploadEquipActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import app.prefs.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class PhotoUploadTest {
    private SellBackend backend;

    @Before
    public void setUp() {
        backend = new SellBackend();
        PrefsManager.getInstance().prefs.edit().putBoolean("istips", true).commit();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private File photo(Activity a, int i) throws Exception {
        File f = new File(a.getCacheDir(), "shot" + i + ".jpg");
        Files.write(f.toPath(), ("jpeg-bytes-" + i).getBytes());
        return f;
    }

    /** Chooses "相册" in the picker dialog and answers the system gallery with these files. */
    private void pickFromAlbum(Activity a, File... files) {
        ShadowAlertDialog.getLatestAlertDialog();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        Intent gallery = next(a);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        Intent data = new Intent();
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        data.setClipData(clip);
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, data);
    }

    private byte[] stored(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void photosAndDrivingLicenceGoThroughQiniuIntoTheForm() throws Exception {
        Intent intent = new Intent().putExtra("carid", "64").putExtra("phone", "13812345678").putExtra("cityid", "110000,");
        UploadEquipActivity ue = Robolectric.buildActivity(UploadEquipActivity.class, intent).setup().get();
        ue.findViewById(R.id.ue_car_pic).performClick();
        Intent toPics = next(ue);
        UpCarPicActivity pics = Robolectric.buildActivity(UpCarPicActivity.class, toPics).setup().get();
        waitUntil(() -> pics.uploadToken != null);
        SellBackend.clickRow(pics.getWindow().getDecorView(), R.id.recyclerView, 0, R.id.img_add);
        File[] files = new File[5];
        for (int i = 0; i < 5; i++) files[i] = photo(pics, i);
        pickFromAlbum(pics, files);
        waitUntil(() -> pics.picUrls.size() == 5);
        assertTrue(pics.picUrls.get(0).matches(backend.server.url() + "car/source/[0-9a-f]{32}\\.jpg"));
        assertArrayEquals("jpeg-bytes-0".getBytes(), stored(pics.picUrls.get(0)));
        pics.findViewById(R.id.submitButton).performClick();
        assertTrue(pics.isFinishing());
        shadowOf(ue).receiveResult(toPics, shadowOf(pics).getResultCode(), null);
        assertEquals("已上传5张", ((TextView) ue.findViewById(R.id.ue_photo_count)).getText().toString());
        assertEquals(5, App.selectedPics.size());

        waitUntil(() -> ue.uploadToken != null);
        ue.findViewById(R.id.ue_pic_add).performClick();
        pickFromAlbum(ue, photo(ue, 9));
        waitUntil(() -> !ue.drivingImagePath.isEmpty());
        assertArrayEquals("jpeg-bytes-9".getBytes(), stored(ue.drivingImagePath));
    }
}
