/*
 * Robolectric tests that drive the car-photo screen and the upload form's licence photo through
 * the album picker, then check that each picked file reaches the local test server under
 * car/source/ with its bytes unchanged. setUp creates a fresh SellBackend, points
 * AppConstants.IMG_URL at its server and commits the "istips" preference before any activity is
 * built; tearDown stops the server. Photos are written as small files, fed back through the picker
 * dialog's first item and a gallery result, and the tests poll with waitUntil until the URL list
 * or licence path fills in, then read the stored copy back over HTTP.
 */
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import app.prefs.AppConstants;
import app.prefs.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class PhotoUploadTest {
    /**
     * Built anew for every test, and the SellBackend constructor sets App.uploadManager to null,
     * so no upload state carries over between tests.
     */
    private SellBackend backend;

    @Before
    public void setUp() {
        backend = new SellBackend();
        AppConstants.IMG_URL = backend.server.url(); // read once per test run, so each test's stand-in is set here
        // commit writes synchronously, so the flag is already stored when an activity built later
        // in the test reads its preferences.
        PrefsManager.getInstance().prefs.edit().putBoolean("istips", true).commit();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * The file is named shotN.jpg and holds the text jpeg-bytes-N, so an uploaded copy can be
     * traced to its source, e.g. i=3 gives jpeg-bytes-3.
     */
    private File photo(Activity a, int i) throws Exception {
        File f = new File(a.getCacheDir(), "shot" + i + ".jpg");
        Files.write(f.toPath(), ("jpeg-bytes-" + i).getBytes());
        return f;
    }

    /** Chooses "相册" in the picker dialog and answers the system gallery with these files. */
    private void pickFromAlbum(Activity a, File... files) {
        Intent data = new Intent();
        // The first file seeds the ClipData and each further file becomes another item, so the
        // result lists every file in order; files needs at least one entry or files[0] throws.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        data.setClipData(clip);
        pickFromAlbum(a, data);
    }

    private void pickFromAlbum(Activity a, Intent data) {
        ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the latest dialog must start a GET_CONTENT intent; that intent is taken off
        // the started queue and answered by hand with RESULT_OK and the given data.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        Intent gallery = next(a);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, data);
    }

    /** A picked file given by a path without a dot, as the picker's own result list may hand back. */
    private static Intent dotless(String bytes) throws Exception {
        // The file sits in a fresh temp directory under a name with no extension, and the media
        // gets an empty real path, so the result names it only by that dotless path.
        File f = new File(Files.createTempDirectory("pics").toFile(), "shot");
        Files.write(f.toPath(), bytes.getBytes());
        LocalMedia media = new LocalMedia();
        media.setPath(f.getAbsolutePath());
        media.setRealPath("");
        // The media list travels under the picture selector's own result extra rather than as
        // ClipData, the other result shape pickFromAlbum can deliver.
        return new Intent().putExtra(PictureSelector.EXTRA_RESULT_SELECTION, new ArrayList<>(Arrays.asList(media)));
    }

    /** The photo screen on its own, with no photos chosen yet, once it holds its upload token. */
    private UpCarPicActivity openPhotos() throws Exception {
        App.ensureInit();
        // selectedPics is a static list on App, so it is emptied here or photos from an earlier
        // test would still be counted.
        App.selectedPics.clear();
        UpCarPicActivity pics = Robolectric.buildActivity(UpCarPicActivity.class).setup().get();
        // Photos are picked only after uploadToken is set, so the helper polls for it before
        // returning.
        waitUntil(() -> pics.uploadToken != null);
        return pics;
    }

    /**
     * Returns the whole body at the URL, so a test can compare the uploaded copy byte for byte
     * with the file it picked.
     */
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
        // The intent started by the photo field is used twice: to build the photo screen and later
        // as the request that its result answers.
        Intent toPics = next(ue);
        UpCarPicActivity pics = Robolectric.buildActivity(UpCarPicActivity.class, toPics).setup().get();
        waitUntil(() -> pics.uploadToken != null);
        SellBackend.clickRow(pics.getWindow().getDecorView(), R.id.recyclerView, 0, R.id.img_add);
        File[] files = new File[5];
        for (int i = 0; i < 5; i++) files[i] = photo(pics, i);
        pickFromAlbum(pics, files);
        waitUntil(() -> pics.picUrls.size() == 5);
        // A URL is the server base, car/source/, 32 lower-case hex characters and .jpg, matching
        // the picked file's extension.
        assertTrue(pics.picUrls.get(0).matches(backend.server.url() + "car/source/[0-9a-f]{32}\\.jpg"));
        assertArrayEquals("jpeg-bytes-0".getBytes(), stored(pics.picUrls.get(0)));
        pics.findViewById(R.id.submitButton).performClick();
        assertTrue(pics.isFinishing());
        // Robolectric does not pass results between activities, so the photo screen's result code
        // is handed to the form here, with no data.
        shadowOf(ue).receiveResult(toPics, shadowOf(pics).getResultCode(), null);
        assertEquals("已上传5张", ((TextView) ue.findViewById(R.id.ue_photo_count)).getText().toString());
        // The data is null, so the five photos reach the form only through the shared
        // App.selectedPics list.
        assertEquals(5, App.selectedPics.size());

        waitUntil(() -> ue.uploadToken != null);
        ue.findViewById(R.id.ue_pic_add).performClick();
        pickFromAlbum(ue, photo(ue, 9));
        waitUntil(() -> !ue.drivingImagePath.isEmpty());
        assertArrayEquals("jpeg-bytes-9".getBytes(), stored(ue.drivingImagePath));
    }

    @Test
    public void photosPickedWhileABatchUploadsAreEachUploadedOnce() throws Exception {
        UpCarPicActivity pics = openPhotos();
        File[] files = new File[5];
        for (int i = 0; i < 5; i++) files[i] = photo(pics, i);
        SellBackend.clickRow(pics.getWindow().getDecorView(), R.id.recyclerView, 0, R.id.img_add);
        // Three files go in the first batch; the add button is tapped again before the main looper
        // runs, so the first upload is still unanswered when two more are picked.
        pickFromAlbum(pics, files[0], files[1], files[2]);
        // Taps add again before the first upload has answered (the main looper has not run since).
        pics.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_add).performClick();
        pickFromAlbum(pics, files[3], files[4]);
        waitUntil(() -> pics.picUrls.size() >= 5);
        Thread.sleep(500);
        // The sleep and idle give any duplicate upload still in flight time to add a sixth URL
        // before the counts are checked.
        SellBackend.idle();
        Set<String> stored = new HashSet<>();
        for (String url : pics.picUrls) stored.add(new String(stored(url)));
        // The set of stored contents proves every file was uploaded, and the size check on picUrls
        // catches one uploaded twice.
        assertEquals(new HashSet<>(Arrays.asList("jpeg-bytes-0", "jpeg-bytes-1", "jpeg-bytes-2", "jpeg-bytes-3", "jpeg-bytes-4")), stored);
        assertEquals(5, pics.picUrls.size());
    }

    @Test
    public void aPhotoWhosePathHasNoDotIsUploaded() throws Exception {
        UpCarPicActivity pics = openPhotos();
        SellBackend.clickRow(pics.getWindow().getDecorView(), R.id.recyclerView, 0, R.id.img_add);
        pickFromAlbum(pics, dotless("car-photo"));
        waitUntil(() -> pics.picUrls.size() == 1);
        // With no dot in the path the URL ends right after the 32 hex characters, with no
        // extension.
        assertTrue(pics.picUrls.get(0).matches(backend.server.url() + "car/source/[0-9a-f]{32}"));

        Intent intent = new Intent().putExtra("carid", "64").putExtra("phone", "13812345678").putExtra("cityid", "110000,");
        UploadEquipActivity ue = Robolectric.buildActivity(UploadEquipActivity.class, intent).setup().get();
        waitUntil(() -> ue.uploadToken != null);
        ue.findViewById(R.id.ue_pic_add).performClick();
        pickFromAlbum(ue, dotless("licence-photo"));
        waitUntil(() -> !ue.drivingImagePath.isEmpty());
        assertTrue(ue.drivingImagePath.matches(backend.server.url() + "car/source/[0-9a-f]{32}"));
    }
}
