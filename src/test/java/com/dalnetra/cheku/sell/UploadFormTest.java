/*
 * Robolectric tests of UploadEquipActivity: the order of required-field toasts per car type, the
 * keys it posts, pickers per type, the leave-confirmation dialog and re-login on an unauthorised
 * submit. open builds the form from carid, phone and city extras and waits for its attributes and
 * upload token; submit clicks the button and returns the latest toast, so each validation step is
 * checked by its message. Photos reach the form only through the static App.selectedPics list,
 * which tests clear and fill before submitting; a successful post finishes the form with result
 * code 30. Each picker runs as its own activity, built from the started intent and answered with
 * result code 20.
 */
package com.dalnetra.cheku.sell;

import static com.dalnetra.cheku.sell.SellBackend.clickRow;
import static com.dalnetra.cheku.sell.SellBackend.count;
import static com.dalnetra.cheku.sell.SellBackend.next;
import static com.dalnetra.cheku.sell.SellBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dalnetra.cheku.App;
import com.dalnetra.cheku.R;
import com.dalnetra.cheku.bean.CarEngineBean;
import com.dalnetra.cheku.bean.CategoryModelBean;
import com.dalnetra.cheku.ui.AttributeActivity;
import com.dalnetra.cheku.ui.EngineBrandActivity;
import com.dalnetra.cheku.ui.LoginActivity;
import com.dalnetra.cheku.ui.UploadEquipActivity;
import com.dalnetra.cheku.widget.azlist.AZItemEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import app.dialog.PhoneDialog;
import app.prefs.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class UploadFormTest {
    /**
     * Used both for server logins and as the form's phone extra, so a car posted by the form
     * belongs to the logged-in user.
     */
    private static final String PHONE = "13812345678";
    private SellBackend backend;

    @Before
    public void setUp() {
        backend = new SellBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private UploadEquipActivity open(String carId) throws Exception {
        Intent intent = new Intent().putExtra("carid", carId).putExtra("phone", PHONE).putExtra("cityid", "110000,110100,110105,");
        UploadEquipActivity ue = Robolectric.buildActivity(UploadEquipActivity.class, intent).setup().get();
        // Tests submit or open pickers only once both are loaded.
        waitUntil(() -> ue.attributeBean != null && ue.uploadToken != null);
        return ue;
    }

    /** Taps a picker field, takes the first entry on the picker screen (brand, then its first model) and hands the result back. */
    private void pick(UploadEquipActivity ue, int viewId) throws Exception {
        ue.findViewById(viewId).performClick();
        Intent intent = next(ue);
        // The picker class comes from the started intent, so one helper serves every picker field.
        Activity picker = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        waitUntil(() -> count(picker, R.id.recycler_view) > 0);
        clickRow(picker.getWindow().getDecorView(), R.id.recycler_view, 0, 0);
        if (!picker.isFinishing()) {
            // If the first tap did not finish the picker, it is an AttributeActivity that switched
            // its list to models (selectType 5); the first model is then tapped.
            waitUntil(() -> ((AttributeActivity<?>) picker).selectType == 5 && count(picker, R.id.recycler_view) > 0);
            clickRow(picker.getWindow().getDecorView(), R.id.recycler_view, 0, 0);
        }
        assertEquals(20, shadowOf(picker).getResultCode());
        // Result code 20 is checked on the picker, then delivered to the form with the picker's
        // result intent.
        shadowOf(ue).receiveResult(intent, 20, shadowOf(picker).getResultIntent());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String submit(UploadEquipActivity ue) {
        ue.findViewById(R.id.ue_submit).performClick();
        // If this click raises no toast the previous one is still the latest, so callers assert
        // only where a new message is due.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void tractorFormChecksFieldsPostsAndTheCarIsFound() throws Exception {
        backend.login(PHONE);
        UploadEquipActivity ue = open("66");
        App.ensureInit();
        App.selectedPics.clear();
        assertEquals("请上传照片", submit(ue));
        // The URLs are built on IMG_URL so the form can strip that prefix, leaving picList as bare
        // car/source paths.
        for (int i = 0; i < 5; i++) App.selectedPics.add(AppConstants.IMG_URL + "car/source/p" + i + ".jpg");
        assertEquals("请选择品牌", submit(ue));
        pick(ue, R.id.ue_brand_series_text);
        assertEquals("请输入期望售价", submit(ue));
        type(ue, R.id.ue_price_edit, "25.5");
        type(ue, R.id.ue_horsepower_edit, "430");
        pick(ue, R.id.ue_emission_text);
        pick(ue, R.id.ue_drive_way_text);
        pick(ue, R.id.ue_engine_brand_text);
        assertEquals("请选择变速箱档位", submit(ue));
        pick(ue, R.id.ue_gear_text);
        ue.findViewById(R.id.ue_register_date_layout).performClick();
        ue.datePopup.confirmButton.performClick();
        // Confirming the popup unchanged must write a date-time in yyyy-MM-dd HH:mm form.
        assertTrue(ue.registerDateText.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals("请选择是否带挂", submit(ue));
        ue.findViewById(R.id.ue_trailer_yes_layout).performClick();
        type(ue, R.id.ue_describe_edit, "一手牵引车 车况良好");
        type(ue, R.id.ue_quasi_traction_edit, "40");
        submit(ue);
        waitUntil(ue::isFinishing);
        assertEquals(30, shadowOf(ue).getResultCode());
        // A valid post finishes the form with code 30 and empties the shared photo list.
        assertTrue(App.selectedPics.isEmpty());

        String found = backend.get("carSearch/search?pageSize=10&pageIndex=1", null);
        assertTrue(found.contains("一手牵引车 车况良好"));
        assertTrue(found.contains("car/source/p0.jpg"));
        assertEquals("40", ue.params.get("carQuasiTractionWeight"));
        assertEquals("1", ue.params.get("carTrailer"));
        // The search result shows the new car's description and first photo, and params holds the
        // body sent: the trailer answer as 1 and photo paths in picked order.
        assertEquals(Arrays.asList("car/source/p0.jpg", "car/source/p1.jpg", "car/source/p2.jpg", "car/source/p3.jpg", "car/source/p4.jpg"), ue.params.get("picList"));
    }

    @Test
    public void unauthorisedSubmitGoesThroughLoginAndResendsWithTheNewToken() throws Exception {
        App.ensureInit();
        App.selectedPics.clear();
        for (int i = 0; i < 5; i++) App.selectedPics.add(AppConstants.IMG_URL + "car/source/p" + i + ".jpg");
        // Car type 100001 with its trailer fields set straight on the form, and no login
        // beforehand, so the post is refused.
        UploadEquipActivity ue = open("100001");
        ue.trailerShaftNum = "2";
        ue.trailerSuspendType = "1";
        ue.trailerType = "1";
        type(ue, R.id.ue_price_edit, "8");
        ue.registerDateText.setText("2020-05-01 10:00");
        type(ue, R.id.ue_trailer_length_edit, "13");
        type(ue, R.id.ue_describe_edit, "挂车");
        submit(ue);
        waitUntil(() -> {
            // Polls with peek so the login intent stays queued for the get just after.
            Intent login = shadowOf(ue).peekNextStartedActivityForResult() == null ? null : shadowOf(ue).peekNextStartedActivityForResult().intent;
            return login != null && LoginActivity.class.getName().equals(login.getComponent().getClassName());
        });
        Intent login = shadowOf(ue).getNextStartedActivityForResult().intent;
        backend.login(PHONE);
        // After logging in on the server, login's result code 2 is delivered, and the form must
        // resend and finish with 30.
        shadowOf(ue).receiveResult(login, 2, null);
        waitUntil(ue::isFinishing);
        assertEquals(30, shadowOf(ue).getResultCode());
    }

    @Test
    public void leavingTheFormAsksFirst() throws Exception {
        UploadEquipActivity ue = open("64");
        ue.findViewById(R.id.view_tool_back).performClick();
        PhoneDialog dialog = (PhoneDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认放弃本次发布车辆?", dialog.titleView.getText().toString());
        dialog.cancelButton.performClick();
        assertFalse(dialog.isShowing());
        // Cancel must close the dialog and keep the form open; only confirm finishes it.
        assertFalse(ue.isFinishing());
        ue.findViewById(R.id.view_tool_back).performClick();
        ((PhoneDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        assertTrue(ue.isFinishing());
    }

    /** For each car type: the required fields are asked for in the form's order, then the body carries the type's keys. */
    @Test
    public void requiredFieldsAndBodyPerCarType() throws Exception {
        backend.login(PHONE);
        String[] common = {"picList", "carPrice", "carRegisterDate", "carDescrible", "carCityId", "carProvinceId", "carRegionId", "mobile", "carModelId"};
        // Keys posted by every type, and the extra keys of the truck types that list brand, engine
        // and gear.
        String[] truck = {"carBrandId", "carSeriesId", "carHorsepower", "carEmissionStandard", "carDriveWay", "carEngineBrandId", "carTransmissionGear"};
        // Trailer type 100001 posts the common keys plus its four trailer fields and asks for no
        // brand or engine.
        check("100001", new String[]{"请输入期望售价", "请选择上牌时间", "请选择轴数", "请选择悬挂形式", "请选择挂车形式", "请输入挂车长度", "请输入车况描述"},
                common, "trailerShaftNum", "trailerSuspendType", "trailerType", "trailerLength");
        check("4", new String[]{"请选择专用车类型", "请选择品牌", "请选择车系", "请输入期望售价", "请输入马力", "请选择排放标准", "请选择驱动形式", "请选择上牌时间", "请输入车况描述"},
                common, "carSpecialId", "carBrandId", "carSeriesId", "carHorsepower", "carEmissionStandard", "carDriveWay");
        check("67", new String[]{"请选择品牌", "请选择车系", "请输入期望售价", "请输入马力", "请选择排放标准", "请选择驱动形式", "请选择发动机品牌", "请选择变速箱档位", "请选择上牌时间", "请输入方量", "请输入车况描述"},
                concat(common, truck), "blenderEarthworkVolume");
        check("63", new String[]{"请选择品牌", "请选择车系", "请输入期望售价", "请输入马力", "请选择排放标准", "请选择驱动形式", "请选择发动机品牌", "请选择变速箱档位", "请选择上牌时间", "请输入货箱长度", "请输入车况描述"},
                concat(common, truck), "carBoxLength");
        check("64", new String[]{"请选择品牌", "请选择车系", "请输入期望售价", "请输入马力", "请选择排放标准", "请选择驱动形式", "请选择发动机品牌", "请选择变速箱档位", "请选择上牌时间", "请选择货箱形式", "请输入货箱长度", "请输入车况描述"},
                concat(common, truck), "carBoxType", "carBoxLength");
    }

    /**
     * Returns a new array of a then b, e.g. 9 common keys and 7 truck keys give 16.
     */
    private static String[] concat(String[] a, String[] b) {
        String[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    private void check(String carId, String[] messages, String[] keys, String... more) throws Exception {
        App.ensureInit();
        App.selectedPics.clear();
        UploadEquipActivity ue = open(carId);
        // Starting with no photos makes the photo toast always come first, before one URL is
        // added.
        assertEquals("请上传照片", submit(ue));
        App.selectedPics.add(AppConstants.IMG_URL + "car/source/a.jpg");
        for (String message : messages) {
            // carId as the assertion message names the failing type; each message is checked, then
            // only its own field is filled.
            assertEquals(carId, message, submit(ue));
            fill(ue, message);
        }
        submit(ue);
        waitUntil(ue::isFinishing);
        TreeSet<String> want = new TreeSet<>(Arrays.asList(keys));
        want.addAll(Arrays.asList(more));
        // After the last message the post must go through, and the sent keys, sorted, must equal
        // keys plus more with nothing extra.
        assertEquals(carId, want, new TreeSet<>(ue.params.keySet()));
    }

    /**
     * Each message maps to the field that clears it, set by typing in the view or assigning the
     * form's field directly; an unknown message fails the test.
     */
    private static void fill(UploadEquipActivity ue, String message) {
        switch (message) {
            case "请输入期望售价": type(ue, R.id.ue_price_edit, "12"); break;
            case "请选择上牌时间": ue.registerDateText.setText("2020-05-01 10:00"); break;
            case "请选择轴数": ue.trailerShaftNum = "3"; break;
            case "请选择悬挂形式": ue.trailerSuspendType = "1"; break;
            case "请选择挂车形式": ue.trailerType = "1"; break;
            case "请输入挂车长度": type(ue, R.id.ue_trailer_length_edit, "13"); break;
            case "请输入车况描述": type(ue, R.id.ue_describe_edit, "车况良好"); break;
            case "请选择专用车类型": ue.specialId = "401"; break;
            case "请选择品牌": ue.brandId = "1"; break;
            case "请选择车系": ue.seriesId = "2"; break;
            case "请输入马力": type(ue, R.id.ue_horsepower_edit, "300"); break;
            case "请选择排放标准": ue.emissionStandard = "5"; break;
            case "请选择驱动形式": ue.driveWay = "1"; break;
            case "请选择发动机品牌": ue.engineBrandId = "1"; break;
            case "请选择变速箱档位": ue.gearId = "1"; break;
            case "请输入方量": type(ue, R.id.ue_volume_edit, "10"); break;
            case "请输入货箱长度": type(ue, R.id.ue_box_length_edit, "6.8"); break;
            case "请选择货箱形式": ue.boxType = "1"; break;
            default: throw new AssertionError(message);
        }
    }

    /** The form's brand, model and engine pickers list what its car type has in the seed. */
    @Test
    public void pickersFollowTheCarType() throws Exception {
        // 一汽解放 comes first in the brands of both types.
        assertEquals(Arrays.asList("解放J6P", "解放JH6"), fawModels("66"));
        assertEquals(Arrays.asList("解放J6L"), fawModels("4"));
        // Engine names are compared as sets, so list order does not matter.
        assertEquals(new HashSet<>(Arrays.asList("潍柴", "玉柴", "锡柴", "上柴")), engines("64"));
        assertEquals(new HashSet<>(Arrays.asList("潍柴", "康明斯", "重汽", "上柴")), engines("67"));
    }

    /** Opens the form of the car type, taps the field and starts the picker it asks for, once its list is in. */
    private Activity picker(String carId, int viewId) throws Exception {
        UploadEquipActivity ue = open(carId);
        ue.findViewById(viewId).performClick();
        Intent intent = next(ue);
        Activity picker = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // Returns only after the picker's list has rows.
        waitUntil(() -> count(picker, R.id.recycler_view) > 0);
        return picker;
    }

    private List<String> fawModels(String carId) throws Exception {
        AttributeActivity<?> picker = (AttributeActivity<?>) picker(carId, R.id.ue_brand_series_text);
        clickRow(picker.getWindow().getDecorView(), R.id.recycler_view, 0, 0);
        // The first brand tap makes the picker load its models; names come back in list order.
        waitUntil(() -> picker.selectType == 5 && count(picker, R.id.recycler_view) > 0);
        List<String> names = new ArrayList<>();
        for (Object model : picker.items) names.add(((CategoryModelBean) model).getName());
        return names;
    }

    private Set<String> engines(String carId) throws Exception {
        Set<String> names = new HashSet<>();
        for (AZItemEntity<CarEngineBean> e : ((EngineBrandActivity) picker(carId, R.id.ue_engine_brand_text)).adapter.mDataList) names.add(e.getValue().getName());
        return names;
    }
}
