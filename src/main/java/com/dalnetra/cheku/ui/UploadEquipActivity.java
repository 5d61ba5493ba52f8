/*
 * Runs a form that lists a vehicle for sale. The launching Intent supplies carid, phone and
 * cityid, and carid picks which rows stay visible and which validation branch the submit button
 * runs. Attribute, brand, engine-brand and photo screens are opened for a result, and
 * onActivityResult stores each returned id in a field and its name in a TextView, keyed by request
 * code. Picked images pass through openPicker and handleMediaResult, which uploads one image with
 * the token fetched in onCreate. Submit rebuilds params and submitCar posts it; a 401 opens login,
 * and its result code 2 resends the same map.
 */
package com.dalnetra.cheku.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.dalnetra.cheku.App;
import com.dalnetra.cheku.R;
import com.dalnetra.cheku.base.BaseActivity;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.bean.AttributeBean;
import com.dalnetra.cheku.bean.BaseBean;
import com.dalnetra.cheku.model.AttributeModel;
import com.dalnetra.cheku.model.SaveCarModel;
import com.dalnetra.cheku.model.UploadTokenModel;
import com.dalnetra.cheku.widget.LoadView;

import vendor.app.support.upload.UploadCallback;
import app.prefs.AppConstants;
import app.prefs.DecimalInputWatcher;
import app.prefs.ImageLoader;
import app.prefs.PrefsManager;
import com.grant.callback.PermissionCallback;
import app.util.CommonUtils;
import vendor.datepicker.core.DatePopupWindow;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.permission.request.helper.PermissionHelper;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.qiniu.android.storage.UploadOptions;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class UploadEquipActivity extends BaseActivity implements View.OnClickListener, PermissionCallback {

    // ---------------- UI 控件（findViewById） ----------------
    public ImageView carPicImage;
    /**
     * Shows either 点击展开 or 点击收起. onCreate and both expand cases in onClick set it together with
     * the arrow, so the text always agrees with the expanded flag.
     */
    public TextView expandText;
    /**
     * A new popup is built on each tap of either date row and is handed the TextView it fills.
     * Submit later reads that TextView's text, not any value kept by the popup, so replacing this
     * reference loses nothing.
     */
    public DatePopupWindow datePopup;
    /**
     * Set only when a request 5 result arrives. It shows the combined size of App.selectedPics and
     * App.uploadedExtras, not a count kept on this screen.
     */
    public TextView photoCountText;
    /**
     * Shows the attrname returned for request 4. The two ids behind it are held separately in
     * brandId and seriesId, split from that result's attrid.
     */
    public TextView brandSeriesText;

    /**
     * Each row below has a matching divider, and onCreate hides a row and its divider together for
     * the carIds where the field does not apply. A new field row needs its divider handled in the
     * same switch branches, or a stray separator stays visible.
     */
    public RelativeLayout brandRow;
    public View brandDivider;
    public RelativeLayout horsepowerRow;
    public View horsepowerDivider;
    public RelativeLayout emissionRow;
    public View emissionDivider;
    public RelativeLayout driveWayRow;
    public View driveWayDivider;
    public RelativeLayout gearRow;
    public View gearDivider;
    public RelativeLayout engineBrandRow;
    public View engineBrandDivider;
    public RelativeLayout boxTypeRow;
    public View boxTypeDivider;
    public RelativeLayout trailerShaftRow;
    public View trailerShaftDivider;
    public RelativeLayout trailerSuspendRow;
    public View trailerSuspendDivider;
    public RelativeLayout trailerTypeRow;
    public View trailerTypeDivider;
    public RelativeLayout trailerLengthRow;
    public View trailerLengthDivider;
    public RelativeLayout boxLengthRow; // 货箱长度
    public View boxLengthDivider;
    public RelativeLayout volumeRow;
    public View volumeDivider;
    /**
     * Holds the yes/no trailer choice. It is hidden for every listed carId except 66, and only the
     * 66 submit branch reads trailerFlag.
     */
    public RelativeLayout trailerRow; // 是否带挂
    public RelativeLayout mileageRow;
    public View mileageDivider;
    public View insuranceDivider;
    public RelativeLayout rearAxleRow;
    public View rearAxleDivider;
    public RelativeLayout fuelTypeRow;
    public View fuelTypeDivider;
    public RelativeLayout boxWeightRow; // 自重
    public View boxWeightDivider;
    public RelativeLayout quasiTractionRow; // 牵引重量
    public View quasiTractionDivider;
    public RelativeLayout specialRow;

    /**
     * Tapping either date layout opens a DatePopupWindow bound to the matching TextView. Every
     * submit branch requires the register date. The insurance date is optional and read only by
     * the 67, 63, 66 and 64 branches.
     */
    public RelativeLayout registerDateLayout;
    public RelativeLayout insuranceDateLayout;

    public ImageView expandArrow;
    public TextView gearText;

    /**
     * Tapping the yes or no layout sets trailerFlag and swaps the two radio icons, so exactly one
     * icon shows as on after the first tap.
     */
    public LinearLayout trailerYesLayout;
    public LinearLayout trailerNoLayout;
    public LinearLayout expandLayout;
    public LinearLayout expandToggleLayout;
    public LinearLayout expandContent; // 展开内容布局

    /**
     * Every submit branch reads it, but the text goes out as vinNo only when it is exactly 17
     * characters long. Any other non-empty length is dropped without a toast, and the submission
     * still proceeds.
     */
    public EditText vinEdit;
    /**
     * Every branch requires it and sends the raw text as carPrice. onCreate attaches a
     * DecimalInputWatcher to it, so formatting is left to that watcher.
     */
    public EditText priceEdit; // 售价
    /**
     * Required by the 4, 67, 63, 66 and 64 branches and sent as text under carHorsepower. Unlike
     * price, it gets no DecimalInputWatcher in onCreate.
     */
    public EditText horsepowerEdit; // 马力
    /**
     * Every branch requires it as carDescrible, and it is the last required check in each one, so
     * once it passes, submitCar is called. Whitespace-only text passes, because TextUtils.isEmpty
     * treats only null or zero length as empty.
     */
    public EditText describeEdit; // 车况描述
    public EditText boxWeightEdit; // 自重
    public EditText mileageEdit; // 里程
    public EditText quasiTractionEdit; // 牵引重量
    public EditText boxLengthEdit; // 货箱长度
    /**
     * Required only by the 67 branch, which sends it as blenderEarthworkVolume. No
     * DecimalInputWatcher is attached to it.
     */
    public EditText volumeEdit; // 方量
    /**
     * Required only by the 100001 branch, after the trailer shaft, suspension and type selections.
     */
    public EditText trailerLengthEdit; // 挂车长度

    /**
     * The popup fills it using the pattern yyyy-MM-dd HH:mm. Submit parses it with yyyy-MM-dd
     * through CommonUtils.parseDateMillis and divides the milliseconds by 1000 to get seconds.
     */
    public TextView registerDateText; // 注册日期
    public TextView insuranceDateText; // 保险到期
    public TextView engineBrandText; // 发动机品牌
    public ImageView trailerYesIcon; // 挂车-是 图标
    public ImageView trailerNoIcon; // 挂车-否 图标

    public TextView rearAxleText;
    public TextView fuelTypeText;
    public TextView boxTypeText;
    public TextView trailerShaftText;
    public TextView trailerSuspendText;
    public TextView specialVehicleText;
    public TextView trailerTypeText;
    public TextView emissionStandardText;
    public TextView driveWayText;

    public Button submitButton;
    /**
     * Starts image selection through PermissionHelper. onCreate hides it for carIds 4 and 100001.
     */
    public ImageView picAddImage;

    // ---------------- 数据与状态 ----------------
    public CompositeDisposable disposables;
    /**
     * Written only by the two trailer layouts in onClick. The 66 branch requires a value other
     * than -1 and sends it as the string "0" or "1" under carTrailer.
     */
    public int trailerFlag = -1; // 是否带挂：0 否，1 是，-1 未选
    /**
     * Set together with brandId from the second comma-separated part of the request 4 attrid.
     * Every branch except 100001 requires both ids.
     */
    public String seriesId; // 车系 ID
    /**
     * The only value assigned here is 1, set just before the permission request. Both openPicker
     * branches copy it into the selector config.
     */
    public int selectionMode; // 图片选择模式
    /**
     * Compared as a String in both switch statements, so it must be non-null, because a switch on
     * a null String throws NullPointerException. Ids other than 66, 64, 63, 67, 4 and 100001 hide
     * no rows and make submit do nothing. submitCar sends it as carModelId.
     */
    public String carId; // 车型ID
    /**
     * Never validated here. Every submit branch sends it unchanged under mobile.
     */
    public String phone;
    /**
     * Read at submit as comma-separated ids with the province first. split is called on it
     * directly, so a null extra fails at submit time rather than in onCreate.
     */
    public String cityId; // 地区ID
    public String emissionStandard; // 排放标准
    /**
     * attrid from the request 2 result. The 4, 67, 63, 66 and 64 branches require it as
     * carDriveWay.
     */
    public String driveWay;
    /**
     * attrid from request 3 with result code 20. Request code 3 is also used for the login screen,
     * which answers with result code 2, so the two are told apart only by result code.
     */
    public String gearId; // 变速箱档位ID
    /**
     * Comes from the EngineBrandActivity extra carenginid (request 6). The 67, 63, 66 and 64
     * branches require it. Carids 4 and 100001 hide its row and do not read it.
     */
    public String engineBrandId;
    /**
     * Starts false to match the initial 点击展开 text and down arrow. Both expand views flip it with
     * identical code, so either view can undo the other.
     */
    public boolean expanded; // 是否展开标记
    /**
     * Replaced on every picker result. Only the entry at mediaIndex is uploaded from it.
     */
    public List<LocalMedia> selectedMedia; // 已选媒体
    /**
     * Read again from the PrefsManager key token at every submit tap. It goes into params only
     * when non-empty.
     */
    public String token;
    /**
     * handleMediaResult uploads nothing when this index is not below the number of picked items.
     */
    public int mediaIndex = 0; // 上传中图片索引
    /**
     * Null until the UploadTokenModel request in onCreate succeeds. While it is null or empty,
     * picked images are not uploaded and no message is shown.
     */
    public String uploadToken; // 上传凭证
    /**
     * params is cleared at each tap on submit, so keys from an earlier attempt, such as vinNo or
     * carMileage that was later emptied, are not sent again. The 401 retry in onActivityResult
     * depends on the map keeping its contents until then.
     */
    public Map<String, Object> params = new HashMap<>();
    /**
     * The first comma-separated part of the request 4 attrid.
     */
    public String brandId;
    /**
     * Each selection field below holds the attrid of one AttributeActivity result. Submit tests
     * them with TextUtils.isEmpty, so a field never picked (null) and an empty id both count as
     * missing.
     */
    public String trailerShaftNum;
    public String rearAxleRatio;
    public String fuelType;
    /**
     * Starts as "", so the isEmpty test skips drivingImg. At submit, the field is overwritten with
     * its IMG_URL-stripped form and keeps that form afterwards.
     */
    public String drivingImagePath = ""; // 行驶证照片路径
    public String trailerSuspendType;
    public String trailerType;
    public String boxType;
    public String specialId; // 专用车类型 ID
    /**
     * Shown right before each submitCar call and dismissed in both SaveCarModel callbacks. A
     * validation failure never shows it.
     */
    public LoadView loadView;
    /**
     * Filled asynchronously by AttributeModel. Every AttributeActivity launch passes the current
     * value, which is still null if the request has not finished or has failed.
     */
    public AttributeBean attributeBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_equip;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        // Created before either model is built, so both requests can register their subscriptions
        // with it.
        disposables = new CompositeDisposable();
        // 基础数据传参
        carId = getIntent().getStringExtra("carid");
        loadView = new LoadView(this);
        // phone and cityId are only stored here. They are first read inside the submit branches,
        // so a missing extra only shows up once a submission gets past validation.
        phone = getIntent().getStringExtra("phone");
        cityId = getIntent().getStringExtra("cityid");

        // 绑定控件
        emissionStandardText = findViewById(R.id.ue_emission_text);
        driveWayText = findViewById(R.id.ue_drive_way_text);
        gearText = findViewById(R.id.ue_gear_text);
        carPicImage = findViewById(R.id.ue_car_pic);
        brandSeriesText = findViewById(R.id.ue_brand_series_text);
        registerDateLayout = findViewById(R.id.ue_register_date_layout);
        registerDateText = findViewById(R.id.ue_register_date_text);
        insuranceDateLayout = findViewById(R.id.ue_insurance_date_layout);
        insuranceDateText = findViewById(R.id.ue_insurance_date_text);
        trailerYesIcon = findViewById(R.id.ue_trailer_yes_icon);
        trailerNoIcon = findViewById(R.id.ue_trailer_no_icon);
        trailerYesLayout = findViewById(R.id.ue_trailer_yes_layout);
        trailerNoLayout = findViewById(R.id.ue_trailer_no_layout);
        expandContent = findViewById(R.id.ue_expand_content);
        expandArrow = findViewById(R.id.ue_expand_arrow);
        expandText = findViewById(R.id.ue_expand_text);
        expandLayout = findViewById(R.id.ue_expand_layout);

        boxTypeText = findViewById(R.id.ue_box_type_text);
        EditText boxLengthInput = findViewById(R.id.ue_box_length_edit);
        engineBrandText = findViewById(R.id.ue_engine_brand_text);
        photoCountText = findViewById(R.id.ue_photo_count);
        photoCountText = findViewById(R.id.ue_photo_count);
        brandRow = findViewById(R.id.ue_brand_row);
        brandDivider = findViewById(R.id.ue_brand_div);
        RelativeLayout extraRow = findViewById(2131296712);
        priceEdit = findViewById(R.id.ue_price_edit);
        findViewById(2131297098);
        horsepowerRow = findViewById(R.id.ue_horsepower_row);
        horsepowerEdit = findViewById(R.id.ue_horsepower_edit);
        horsepowerDivider = findViewById(R.id.ue_horsepower_div);
        emissionRow = findViewById(R.id.ue_emission_row);
        emissionDivider = findViewById(R.id.ue_emission_div);
        driveWayRow = findViewById(R.id.ue_drive_way_row);
        driveWayDivider = findViewById(R.id.ue_drive_way_div);
        gearRow = findViewById(R.id.ue_gear_row);
        gearDivider = findViewById(R.id.ue_gear_div);
        engineBrandRow = findViewById(R.id.ue_engine_brand_row);
        engineBrandDivider = findViewById(R.id.ue_engine_brand_div);
        findViewById(2131297109);
        boxTypeRow = findViewById(R.id.ue_box_type_row);
        boxTypeDivider = findViewById(R.id.ue_box_type_div);
        trailerShaftRow = findViewById(R.id.ue_trailer_shaft_row);
        trailerShaftText = findViewById(R.id.ue_trailer_shaft_text);
        trailerShaftDivider = findViewById(R.id.ue_trailer_shaft_div);
        trailerSuspendRow = findViewById(R.id.ue_trailer_suspend_row);
        trailerSuspendText = findViewById(R.id.ue_trailer_suspend_text);
        trailerSuspendDivider = findViewById(R.id.ue_trailer_suspend_div);
        trailerTypeRow = findViewById(R.id.ue_trailer_type_row);
        trailerTypeText = findViewById(R.id.ue_trailer_type_text);
        trailerTypeDivider = findViewById(R.id.ue_trailer_type_div);
        trailerLengthRow = findViewById(R.id.ue_trailer_length_row);
        trailerLengthEdit = findViewById(R.id.ue_trailer_length_edit);
        trailerLengthDivider = findViewById(R.id.ue_trailer_length_div);
        boxLengthRow = findViewById(R.id.ue_box_length_row);
        boxLengthEdit = findViewById(R.id.ue_box_length_edit);
        boxLengthDivider = findViewById(R.id.ue_box_length_div);
        volumeRow = findViewById(R.id.ue_volume_row);
        volumeEdit = findViewById(R.id.ue_volume_edit);
        volumeDivider = findViewById(R.id.ue_volume_div);
        trailerRow = findViewById(R.id.ue_trailer_row);
        describeEdit = findViewById(R.id.ue_describe_edit);
        mileageRow = findViewById(R.id.ue_mileage_row);
        mileageEdit = findViewById(R.id.ue_mileage_edit);
        mileageDivider = findViewById(R.id.ue_mileage_div);
        insuranceDivider = findViewById(R.id.ue_insurance_div);
        rearAxleRow = findViewById(R.id.ue_rear_axle_row);
        rearAxleText = findViewById(R.id.ue_rear_axle_text);
        rearAxleDivider = findViewById(R.id.ue_rear_axle_div);
        fuelTypeRow = findViewById(R.id.ue_fuel_type_row);
        fuelTypeText = findViewById(R.id.ue_fuel_type_text);
        fuelTypeDivider = findViewById(R.id.ue_fuel_type_div);
        boxWeightRow = findViewById(R.id.ue_box_weight_row);
        boxWeightEdit = findViewById(R.id.ue_box_weight_edit);
        boxWeightDivider = findViewById(R.id.ue_box_weight_div);
        quasiTractionRow = findViewById(R.id.ue_quasi_traction_row);
        quasiTractionEdit = findViewById(R.id.ue_quasi_traction_edit);
        quasiTractionDivider = findViewById(R.id.ue_quasi_traction_div);
        expandToggleLayout = findViewById(R.id.ue_expand_toggle);
        RelativeLayout tailRow = findViewById(2131296725);
        vinEdit = findViewById(R.id.ue_vin_edit);
        picAddImage = findViewById(R.id.ue_pic_add);
        submitButton = findViewById(R.id.ue_submit);
        specialRow = findViewById(R.id.ue_special_row);
        specialVehicleText = findViewById(R.id.ue_special_text);
        findViewById(2131297100);

        // 初始文案
        expandText.setText("点击展开");
        // The expand content's visibility is not set here. Only the label and arrow are put into
        // the collapsed state that expanded == false stands for.
        expandArrow.setBackgroundResource(R.mipmap.sell_arrow_down);

        // 根据车型隐藏不相关字段/模块
        switch (carId) {
            // 66 keeps the trailer yes/no row and the quasi-traction row, both read by its submit
            // branch. It hides the box and volume rows, every trailer-detail row and the
            // special-vehicle row.
            case "66":
                boxTypeRow.setVisibility(View.GONE);
                boxTypeDivider.setVisibility(View.GONE);
                boxLengthRow.setVisibility(View.GONE);
                boxLengthDivider.setVisibility(View.GONE);
                volumeRow.setVisibility(View.GONE);
                volumeDivider.setVisibility(View.GONE);
                trailerShaftRow.setVisibility(View.GONE);
                trailerShaftDivider.setVisibility(View.GONE);
                trailerSuspendRow.setVisibility(View.GONE);
                trailerSuspendDivider.setVisibility(View.GONE);
                trailerTypeRow.setVisibility(View.GONE);
                trailerLengthRow.setVisibility(View.GONE);
                trailerLengthDivider.setVisibility(View.GONE);
                trailerTypeDivider.setVisibility(View.GONE);
                specialRow.setVisibility(View.GONE);
                specialVehicleText.setVisibility(View.GONE);
                break;
            // 64 keeps box type and box length, both required by its submit branch. It hides
            // volume, the trailer-detail rows, the yes/no trailer row, quasi traction and special
            // vehicle.
            case "64":
                volumeRow.setVisibility(View.GONE);
                volumeDivider.setVisibility(View.GONE);
                trailerShaftRow.setVisibility(View.GONE);
                trailerShaftDivider.setVisibility(View.GONE);
                trailerSuspendRow.setVisibility(View.GONE);
                trailerSuspendDivider.setVisibility(View.GONE);
                trailerTypeRow.setVisibility(View.GONE);
                trailerLengthRow.setVisibility(View.GONE);
                trailerLengthDivider.setVisibility(View.GONE);
                trailerTypeDivider.setVisibility(View.GONE);
                trailerRow.setVisibility(View.GONE);
                quasiTractionRow.setVisibility(View.GONE);
                quasiTractionDivider.setVisibility(View.GONE);
                specialRow.setVisibility(View.GONE);
                specialVehicleText.setVisibility(View.GONE);
                break;
            // 63 differs from 64 only in also hiding box type. Box length stays, because the 63
            // branch still requires it.
            case "63":
                volumeRow.setVisibility(View.GONE);
                volumeDivider.setVisibility(View.GONE);
                trailerShaftRow.setVisibility(View.GONE);
                trailerShaftDivider.setVisibility(View.GONE);
                trailerSuspendRow.setVisibility(View.GONE);
                trailerSuspendDivider.setVisibility(View.GONE);
                trailerTypeRow.setVisibility(View.GONE);
                trailerLengthRow.setVisibility(View.GONE);
                trailerLengthDivider.setVisibility(View.GONE);
                trailerTypeDivider.setVisibility(View.GONE);
                trailerRow.setVisibility(View.GONE);
                boxTypeRow.setVisibility(View.GONE);
                boxTypeDivider.setVisibility(View.GONE);
                quasiTractionRow.setVisibility(View.GONE);
                quasiTractionDivider.setVisibility(View.GONE);
                specialRow.setVisibility(View.GONE);
                specialVehicleText.setVisibility(View.GONE);
                break;
            // 67 hides both box rows and keeps volume, the one required field that only its branch
            // reads.
            case "67":
                boxTypeRow.setVisibility(View.GONE);
                boxTypeDivider.setVisibility(View.GONE);
                boxLengthRow.setVisibility(View.GONE);
                boxLengthDivider.setVisibility(View.GONE);
                trailerShaftRow.setVisibility(View.GONE);
                trailerShaftDivider.setVisibility(View.GONE);
                trailerSuspendRow.setVisibility(View.GONE);
                trailerSuspendDivider.setVisibility(View.GONE);
                trailerTypeRow.setVisibility(View.GONE);
                trailerLengthRow.setVisibility(View.GONE);
                trailerLengthDivider.setVisibility(View.GONE);
                trailerTypeDivider.setVisibility(View.GONE);
                trailerRow.setVisibility(View.GONE);
                quasiTractionRow.setVisibility(View.GONE);
                quasiTractionDivider.setVisibility(View.GONE);
                specialRow.setVisibility(View.GONE);
                specialVehicleText.setVisibility(View.GONE);
                break;
            // 4 keeps the special-vehicle row, since its branch requires specialId first. It hides
            // gear, engine brand, box, volume and trailer rows, mileage, insurance, rear axle,
            // both weight rows, ue_driving_row and the photo add button.
            case "4":
                gearRow.setVisibility(View.GONE);
                gearDivider.setVisibility(View.GONE);
                engineBrandRow.setVisibility(View.GONE);
                engineBrandDivider.setVisibility(View.GONE);
                boxTypeRow.setVisibility(View.GONE);
                boxTypeDivider.setVisibility(View.GONE);
                boxLengthRow.setVisibility(View.GONE);
                boxLengthDivider.setVisibility(View.GONE);
                volumeRow.setVisibility(View.GONE);
                volumeDivider.setVisibility(View.GONE);
                trailerShaftRow.setVisibility(View.GONE);
                trailerShaftDivider.setVisibility(View.GONE);
                trailerSuspendRow.setVisibility(View.GONE);
                trailerSuspendDivider.setVisibility(View.GONE);
                trailerTypeRow.setVisibility(View.GONE);
                trailerLengthRow.setVisibility(View.GONE);
                trailerLengthDivider.setVisibility(View.GONE);
                trailerTypeDivider.setVisibility(View.GONE);
                trailerRow.setVisibility(View.GONE);
                mileageRow.setVisibility(View.GONE);
                mileageDivider.setVisibility(View.GONE);
                insuranceDateLayout.setVisibility(View.GONE);
                insuranceDivider.setVisibility(View.GONE);
                rearAxleRow.setVisibility(View.GONE);
                rearAxleDivider.setVisibility(View.GONE);
                boxWeightRow.setVisibility(View.GONE);
                boxWeightDivider.setVisibility(View.GONE);
                quasiTractionRow.setVisibility(View.GONE);
                quasiTractionDivider.setVisibility(View.GONE);
                findViewById(R.id.ue_driving_row).setVisibility(View.GONE);
                picAddImage.setVisibility(View.GONE);
                break;
            // 100001 hides nearly every vehicle row. It leaves the trailer shaft, suspension, type
            // and length rows that its branch requires, along with price, register date,
            // description and VIN.
            case "100001":
                specialRow.setVisibility(View.GONE);
                specialVehicleText.setVisibility(View.GONE);
                mileageRow.setVisibility(View.GONE);
                mileageDivider.setVisibility(View.GONE);
                insuranceDateLayout.setVisibility(View.GONE);
                insuranceDivider.setVisibility(View.GONE);
                rearAxleRow.setVisibility(View.GONE);
                rearAxleDivider.setVisibility(View.GONE);
                boxWeightRow.setVisibility(View.GONE);
                boxWeightDivider.setVisibility(View.GONE);
                quasiTractionRow.setVisibility(View.GONE);
                quasiTractionDivider.setVisibility(View.GONE);
                findViewById(R.id.ue_driving_row).setVisibility(View.GONE);
                picAddImage.setVisibility(View.GONE);
                fuelTypeRow.setVisibility(View.GONE);
                fuelTypeDivider.setVisibility(View.GONE);
                brandRow.setVisibility(View.GONE);
                brandDivider.setVisibility(View.GONE);
                horsepowerRow.setVisibility(View.GONE);
                horsepowerDivider.setVisibility(View.GONE);
                emissionRow.setVisibility(View.GONE);
                emissionDivider.setVisibility(View.GONE);
                driveWayRow.setVisibility(View.GONE);
                driveWayDivider.setVisibility(View.GONE);
                gearRow.setVisibility(View.GONE);
                gearDivider.setVisibility(View.GONE);
                trailerRow.setVisibility(View.GONE);
                boxTypeRow.setVisibility(View.GONE);
                boxTypeDivider.setVisibility(View.GONE);
                boxLengthRow.setVisibility(View.GONE);
                boxLengthDivider.setVisibility(View.GONE);
                volumeRow.setVisibility(View.GONE);
                volumeDivider.setVisibility(View.GONE);
                engineBrandRow.setVisibility(View.GONE);
                engineBrandDivider.setVisibility(View.GONE);
                break;
            // Any other carId leaves the whole layout visible, and the submit switch has no branch
            // for it either.
            default:
                break;
        }

        // 请求属性字典
        new AttributeModel(disposables, new BaseObserver() {
            // A failure is not reported and leaves attributeBean null, so pickers opened
            // afterwards receive a null attributeBean extra.
            @Override
            public void _onError(Throwable throwable, int code, String errorMsg) {
            }

            @Override
            public void onSuccess(Object o) {
                // The dictionary is taken from the BaseBean wrapper's data and kept whole. Each
                // AttributeActivity launch serialises it into its extras under attributeBean.
                BaseBean baseBean = (BaseBean) o;
                attributeBean = (AttributeBean) baseBean.getData();
            }
        }, carId);

        // 点击事件
        emissionStandardText.setOnClickListener(this);
        // Every clickable view routes to onClick, which dispatches on the view id. expandLayout
        // and expandToggleLayout both reach the same toggle logic.
        driveWayText.setOnClickListener(this);
        gearText.setOnClickListener(this);
        carPicImage.setOnClickListener(this);
        brandSeriesText.setOnClickListener(this);
        registerDateLayout.setOnClickListener(this);
        insuranceDateLayout.setOnClickListener(this);
        trailerYesLayout.setOnClickListener(this);
        trailerNoLayout.setOnClickListener(this);
        expandLayout.setOnClickListener(this);
        engineBrandText.setOnClickListener(this);
        rearAxleText.setOnClickListener(this);
        fuelTypeText.setOnClickListener(this);
        boxTypeText.setOnClickListener(this);
        trailerShaftText.setOnClickListener(this);
        trailerSuspendText.setOnClickListener(this);
        trailerTypeText.setOnClickListener(this);
        specialVehicleText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        picAddImage.setOnClickListener(this);
        expandToggleLayout.setOnClickListener(this);

        // Both radio icons start off, matching trailerFlag == -1. The 66 branch therefore refuses
        // to submit until one of them is tapped.
        trailerYesIcon.setBackgroundResource(R.mipmap.sell_radio_off);
        trailerNoIcon.setBackgroundResource(R.mipmap.sell_radio_off);

        // 获取上传凭证
        new UploadTokenModel(disposables, new BaseObserver() {
            @Override
            public void _onError(Throwable throwable, int code, String errorMsg) {
                // Only logged. A failed token request leaves uploadToken null, and
                // handleMediaResult then skips uploads without any message.
                Log.e("error", throwable.toString());
            }

            @Override
            public void onSuccess(Object o) {
                // The observer's value is used directly as the token String. AttributeModel, by
                // contrast, delivers a BaseBean wrapper.
                uploadToken = (String) o;
            }
        });

        // 数值输入格式化
        priceEdit.addTextChangedListener(new DecimalInputWatcher(priceEdit));
        // Six fields get a DecimalInputWatcher: price, mileage, box weight, quasi traction, box
        // length and trailer length. Horsepower and volume get none, so any input limits for them
        // come only from the layout.
        mileageEdit.addTextChangedListener(new DecimalInputWatcher(mileageEdit));
        boxWeightEdit.addTextChangedListener(new DecimalInputWatcher(boxWeightEdit));
        quasiTractionEdit.addTextChangedListener(new DecimalInputWatcher(quasiTractionEdit));
        boxLengthEdit.addTextChangedListener(new DecimalInputWatcher(boxLengthEdit));
        trailerLengthEdit.addTextChangedListener(new DecimalInputWatcher(trailerLengthEdit));

    }

    @Override
    public void onClick(View v) {
        // Request codes: 1 emission, 2 drive way, 3 gear, 4 brand and series, 5 photos, 6 engine
        // brand, 7 rear axle, 8 fuel, 9 box type, 10 trailer shaft, 11 suspension, 12 trailer
        // type, 13 special vehicle. Code 3 is reused for login.
        switch (v.getId()) {
            case R.id.ue_emission_text: {
                // selecttype picks the list AttributeActivity shows. The bundle carries
                // attributeBean, which may still be null if the dictionary request has not
                // completed.
                Intent intent = new Intent(UploadEquipActivity.this, AttributeActivity.class);
                intent.putExtra("selecttype", 1);
                Bundle bundle = new Bundle();
                bundle.putSerializable("attributeBean", attributeBean);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
                break;
            }
            case R.id.ue_drive_way_text: {
                Intent intent = new Intent(UploadEquipActivity.this, AttributeActivity.class);
                intent.putExtra("selecttype", 2);
                Bundle bundle = new Bundle();
                bundle.putSerializable("attributeBean", attributeBean);
                intent.putExtras(bundle);
                startActivityForResult(intent, 2);
                break;
            }
            case R.id.ue_gear_text: {
                Intent intent = new Intent(UploadEquipActivity.this, AttributeActivity.class);
                intent.putExtra("selecttype", 3);
                Bundle bundle = new Bundle();
                bundle.putSerializable("attributeBean", attributeBean);
                intent.putExtras(bundle);
                startActivityForResult(intent, 3);
                break;
            }
            case R.id.ue_car_pic: {
                // UpCarPicActivity gets no extras. When result 20 comes back for code 5, the
                // thumbnail and count are read from App.selectedPics and App.uploadedExtras, not
                // from the returned Intent.
                Intent intent = new Intent(UploadEquipActivity.this, UpCarPicActivity.class);
                startActivityForResult(intent, 5);
                break;
            }
            case R.id.ue_brand_series_text: {
                // Brand and series come from one picker that is also given categoryid = carId. Its
                // result packs both ids into attrid, which onActivityResult splits on the comma.
                Intent intent = new Intent(UploadEquipActivity.this, AttributeActivity.class);
                intent.putExtra("selecttype", 4);
                intent.putExtra("categoryid", carId);
                Bundle bundle = new Bundle();
                bundle.putSerializable("attributeBean", attributeBean);
                intent.putExtras(bundle);
                startActivityForResult(intent, 4);
                break;
            }
            case R.id.ue_register_date_layout: {
                // The popup is told which TextView to write and the pattern yyyy-MM-dd HH:mm. It
                // is anchored at the bottom of ue_root. Submit later parses the same text with the
                // pattern yyyy-MM-dd.
                datePopup = new DatePopupWindow(UploadEquipActivity.this,
                        registerDateText, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
                datePopup.showAtLocation(findViewById(R.id.ue_root), Gravity.BOTTOM, 0, 0);
                break;
            }
            case R.id.ue_insurance_date_layout: {
                datePopup = new DatePopupWindow(UploadEquipActivity.this,
                        insuranceDateText, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
                datePopup.showAtLocation(findViewById(R.id.ue_root), Gravity.BOTTOM, 0, 0);
                break;
            }
            case R.id.ue_trailer_no_layout: {
                // Choosing no sets 0 and lights only the no icon. The yes case below mirrors it
                // with 1, so the two icons never both show as on.
                trailerFlag = 0;
                trailerYesIcon.setBackgroundResource(R.mipmap.sell_radio_off);
                trailerNoIcon.setBackgroundResource(R.mipmap.sell_radio_on);
                break;
            }
            case R.id.ue_trailer_yes_layout: {
                trailerFlag = 1;
                trailerYesIcon.setBackgroundResource(R.mipmap.sell_radio_on);
                trailerNoIcon.setBackgroundResource(R.mipmap.sell_radio_off);
                break;
            }
            case R.id.ue_expand_layout: {
                // Flips expanded and sets the label, content visibility and arrow together, so the
                // four stay consistent. The same block is duplicated under ue_expand_toggle.
                if (expanded) {
                    expanded = false;
                    expandText.setText("点击展开");
                    expandContent.setVisibility(View.GONE);
                    expandArrow.setBackgroundResource(R.mipmap.sell_arrow_down);
                } else {
                    expanded = true;
                    expandText.setText("点击收起");
                    expandContent.setVisibility(View.VISIBLE);
                    expandArrow.setBackgroundResource(R.mipmap.sell_arrow_up);
                }
                break;
            }
            case R.id.ue_expand_toggle: {
                // Same toggle as ue_expand_layout. Both share the expanded flag, so tapping one
                // view and then the other returns the form to its first state.
                if (expanded) {
                    expanded = false;
                    expandText.setText("点击展开");
                    expandContent.setVisibility(View.GONE);
                    expandArrow.setBackgroundResource(R.mipmap.sell_arrow_down);
                } else {
                    expanded = true;
                    expandText.setText("点击收起");
                    expandContent.setVisibility(View.VISIBLE);
                    expandArrow.setBackgroundResource(R.mipmap.sell_arrow_up);
                }
                break;
            }
            case R.id.ue_rear_axle_text: { // 后桥速比
                Intent intent = new Intent(UploadEquipActivity.this, AttributeActivity.class);
                // Cases 7 through 12 follow the same pattern. The request code equals selecttype,
                // and the result's attrid and attrname go into the matching field and TextView.
                intent.putExtra("selecttype", 7);
                Bundle bundle = new Bundle();
                bundle.putSerializable("attributeBean", attributeBean);
                intent.putExtras(bundle);
                startActivityForResult(intent, 7);
                break;
            }
            case R.id.ue_fuel_type_text: { // 燃油类型
                Intent intent = new Intent(UploadEquipActivity.this, AttributeActivity.class);
                intent.putExtra("selecttype", 8);
                Bundle bundle = new Bundle();
                bundle.putSerializable("attributeBean", attributeBean);
                intent.putExtras(bundle);
                startActivityForResult(intent, 8);
                break;
            }
            case R.id.ue_box_type_text: { // 货箱形式
                Intent intent = new Intent(UploadEquipActivity.this, AttributeActivity.class);
                intent.putExtra("selecttype", 9);
                Bundle bundle = new Bundle();
                bundle.putSerializable("attributeBean", attributeBean);
                intent.putExtras(bundle);
                startActivityForResult(intent, 9);
                break;
            }
            case R.id.ue_engine_brand_text: { // 发动机品牌
                // Engine brand uses its own screen filtered by categoryid. It answers with the
                // extras carenginid and carenginename rather than attrid and attrname.
                Intent intent = new Intent(UploadEquipActivity.this, EngineBrandActivity.class);
                intent.putExtra("categoryid", carId);
                startActivityForResult(intent, 6);
                break;
            }
            case R.id.ue_trailer_shaft_text: { // 挂车轴数
                Intent intent = new Intent(UploadEquipActivity.this, AttributeActivity.class);
                intent.putExtra("selecttype", 10);
                Bundle bundle = new Bundle();
                bundle.putSerializable("attributeBean", attributeBean);
                intent.putExtras(bundle);
                startActivityForResult(intent, 10);
                break;
            }
            case R.id.ue_special_text: { // 专用车类型
                // Like the brand picker, this also passes categoryid. The chosen id is the first
                // required field in the 4 branch.
                Intent intent = new Intent(UploadEquipActivity.this, AttributeActivity.class);
                intent.putExtra("selecttype", 13);
                intent.putExtra("categoryid", carId);
                Bundle bundle = new Bundle();
                bundle.putSerializable("attributeBean", attributeBean);
                intent.putExtras(bundle);
                startActivityForResult(intent, 13);
                break;
            }
            case R.id.ue_trailer_type_text: { // 挂车形式
                Intent intent = new Intent(UploadEquipActivity.this, AttributeActivity.class);
                intent.putExtra("selecttype", 12);
                Bundle bundle = new Bundle();
                bundle.putSerializable("attributeBean", attributeBean);
                intent.putExtras(bundle);
                startActivityForResult(intent, 12);
                break;
            }
            case R.id.ue_trailer_suspend_text: { // 悬挂形式
                Intent intent = new Intent(UploadEquipActivity.this, AttributeActivity.class);
                intent.putExtra("selecttype", 11);
                Bundle bundle = new Bundle();
                bundle.putSerializable("attributeBean", attributeBean);
                intent.putExtras(bundle);
                startActivityForResult(intent, 11);
                break;
            }
            // selectionMode is set before the picker dialog opens, because openPicker copies it
            // into the selector config as selectMode.
            case R.id.ue_pic_add: {
                selectionMode = 1;
                // Passes this class as the PermissionCallback. Its openPicker override is the
                // method that builds the picture selector, reading the selectionMode just set.
                PermissionHelper.request(UploadEquipActivity.this, this, null);
                break;
            }
            case R.id.ue_submit: {
                // Each carId branch checks its required fields in a fixed order. It shows a toast
                // for the first one missing and submits nothing. params starts empty at each
                // attempt. Optional fields are added only when they are non-empty.
                params.clear();
                // A new list on each tap. It gathers selectedPics followed by uploadedExtras, so
                // the extras always come after the main photos in picList.
                ArrayList<String> uploadPicList = new ArrayList<>();

                switch (carId) {
                    // 100001 requires, in order: photos, price, register date, trailer shaft,
                    // suspension, trailer type, trailer length and description. VIN is its only
                    // optional field, and it sends no brand or series ids.
                    case "100001": {
                        // 含挂车属性的字段提交
                        token = PrefsManager.getInstance().getString("token");
                        if (!TextUtils.isEmpty(token)) {
                            params.put("token", token);
                        }
                        // App.ensureInit() is called before every read of App's static lists. The lists
                        // are read directly after it, so every access keeps that order.
                        App.ensureInit();
                        // At least one entry in App.selectedPics is required. App.uploadedExtras
                        // alone does not count, and it is only appended when selectedPics is
                        // non-empty.
                        if (App.selectedPics.size() > 0) {
                            App.ensureInit();
                            uploadPicList.addAll(App.selectedPics);
                            App.ensureInit();
                            if (App.uploadedExtras.size() > 0) {
                                App.ensureInit();
                                uploadPicList.addAll(App.uploadedExtras);
                            }
                            // Every occurrence of AppConstants.IMG_URL is removed from each entry,
                            // so IMG_URL followed by car/source/x.jpg is sent as car/source/x.jpg.
                            // Entries that do not contain the prefix pass through unchanged.
                            ArrayList<String> picPathList = new ArrayList<>();
                            for (String uploaded : uploadPicList) {
                                picPathList.add(uploaded.replace(AppConstants.IMG_URL, ""));
                            }
                            params.put("picList", picPathList);
                            String price = priceEdit.getText().toString();
                            if (!TextUtils.isEmpty(price)) {
                                params.put("carPrice", price);
                                String registerDate = registerDateText.getText().toString();
                                if (!TextUtils.isEmpty(registerDate)) {
                                    // The parsed milliseconds are divided by 1000 with long
                                    // division, so 1,600,000,000,000 ms becomes 1,600,000,000
                                    // seconds under carRegisterDate. Any fraction of a second is
                                    // dropped.
                                    Long registerDateSeconds = CommonUtils.parseDateMillis(registerDate,
                                            "yyyy-MM-dd") / 1000;
                                    params.put("carRegisterDate", registerDateSeconds);
                                    if (!TextUtils.isEmpty(trailerShaftNum)) {
                                        params.put("trailerShaftNum", trailerShaftNum);
                                        if (!TextUtils.isEmpty(trailerSuspendType)) {
                                            params.put("trailerSuspendType", trailerSuspendType);
                                            if (!TextUtils.isEmpty(trailerType)) {
                                                params.put("trailerType", trailerType);
                                                String trailerLength = trailerLengthEdit.getText().toString();
                                                if (!TextUtils.isEmpty(trailerLength)) {
                                                    params.put("trailerLength", trailerLength);
                                                    String describe = describeEdit.getText().toString();
                                                    if (!TextUtils.isEmpty(describe)) {
                                                        params.put("carDescrible", describe);
                                                        String vin = vinEdit.getText().toString();
                                                        // Both tests must hold, so a 16- or 18-character VIN
                                                        // is left out and submission still continues.
                                                        if (!TextUtils.isEmpty(vin) && vin.length() == 17) {
                                                            params.put("vinNo", vin);
                                                        }
                                                        // All three ids default to "0". For example,
                                                        // "11,1101,110105" gives province 11, city 1101 and
                                                        // region 110105, and "11" gives province 11 with
                                                        // city and region "0".
                                                        String carCityId = "0";
                                                        String carProvinceId = "0";
                                                        String carRegionId = "0";
                                                        // A cityId with two parts, or four or more, matches
                                                        // neither test and leaves all three ids "0".
                                                        if (cityId.split(",").length == 3) {
                                                            carCityId = cityId.split(",")[1];
                                                            carProvinceId = cityId.split(",")[0];
                                                            carRegionId = cityId.split(",")[2];
                                                        } else if (cityId.split(",").length == 1) {
                                                            carCityId = "0";
                                                            carRegionId = "0";
                                                            carProvinceId = cityId.split(",")[0];
                                                        }
                                                        params.put("carCityId", carCityId);
                                                        params.put("carProvinceId", carProvinceId);
                                                        params.put("carRegionId", carRegionId);
                                                        // mobile is added last, after the location ids. The
                                                        // map then holds every key this branch sends except
                                                        // carModelId, which submitCar adds.
                                                        params.put("mobile", phone);
                                                        // The loader is shown only once every required check
                                                        // has passed. Both SaveCarModel callbacks dismiss
                                                        // it, including the 401 path.
                                                        loadView.show();
                                                        submitCar(params);
                                                    } else {
                                                        CommonUtils.showToast("请输入车况描述");
                                                    }
                                                } else {
                                                    CommonUtils.showToast("请输入挂车长度");
                                                }
                                            } else {
                                                CommonUtils.showToast("请选择挂车形式");
                                            }
                                        } else {
                                            CommonUtils.showToast("请选择悬挂形式");
                                        }
                                    } else {
                                        CommonUtils.showToast("请选择轴数");
                                    }
                                } else {
                                    CommonUtils.showToast("请选择上牌时间");
                                }
                            } else {
                                CommonUtils.showToast("请输入期望售价");
                            }
                        } else {
                            CommonUtils.showToast("请上传照片");
                        }
                        break;
                    }
                    // 4 requires, in order: photos, special-vehicle type, brand, series, price,
                    // horsepower, emission, drive way, register date and description. Fuel type
                    // and VIN are optional. It reads no engine brand or gear.
                    case "4": {
                        // 专用车字段提交
                        token = PrefsManager.getInstance().getString("token");
                        if (!TextUtils.isEmpty(token)) {
                            params.put("token", token);
                        }
                        App.ensureInit();
                        if (App.selectedPics.size() > 0) {
                            App.ensureInit();
                            uploadPicList.addAll(App.selectedPics);
                            App.ensureInit();
                            if (App.uploadedExtras.size() > 0) {
                                App.ensureInit();
                                uploadPicList.addAll(App.uploadedExtras);
                            }
                            ArrayList<String> picPathList = new ArrayList<>();
                            for (String uploaded : uploadPicList) {
                                picPathList.add(uploaded.replace(AppConstants.IMG_URL, ""));
                            }
                            params.put("picList", picPathList);
                            // The special-vehicle id is checked before brand, so a form missing
                            // both shows only the special-vehicle toast.
                            if (!TextUtils.isEmpty(specialId)) {
                                params.put("carSpecialId", specialId);
                                if (!TextUtils.isEmpty(brandId)) {
                                    params.put("carBrandId", brandId);
                                    if (!TextUtils.isEmpty(seriesId)) {
                                        params.put("carSeriesId", seriesId);
                                        String price = priceEdit.getText().toString();
                                        if (!TextUtils.isEmpty(price)) {
                                            params.put("carPrice", price);
                                            String horsepower = horsepowerEdit.getText().toString();
                                            if (!TextUtils.isEmpty(horsepower)) {
                                                params.put("carHorsepower", horsepower);
                                                if (!TextUtils.isEmpty(emissionStandard)) {
                                                    params.put("carEmissionStandard", emissionStandard);
                                                    if (!TextUtils.isEmpty(driveWay)) {
                                                        params.put("carDriveWay", driveWay);
                                                        String registerDate = registerDateText.getText().toString();
                                                        if (!TextUtils.isEmpty(registerDate)) {
                                                            Long registerDateSeconds = CommonUtils.parseDateMillis(registerDate, "yyyy-MM-dd") / 1000;
                                                            params.put("carRegisterDate", registerDateSeconds);
                                                            String describe = describeEdit.getText().toString();
                                                            if (!TextUtils.isEmpty(describe)) {
                                                                params.put("carDescrible", describe);
                                                                // Fuel type is optional here and in the 67, 63, 66
                                                                // and 64 branches. A missing fuel type never
                                                                // produces a toast.
                                                                if (!TextUtils.isEmpty(fuelType)) {
                                                                    params.put("fuelType", fuelType);
                                                                }
                                                                String vin = vinEdit.getText().toString();
                                                                if (!TextUtils.isEmpty(vin) && vin.length() == 17) {
                                                                    params.put("vinNo", vin);
                                                                }
                                                                String carCityId = "0";
                                                                String carProvinceId = "0";
                                                                String carRegionId = "0";
                                                                if (cityId.split(",").length == 3) {
                                                                    carCityId = cityId.split(",")[1];
                                                                    carProvinceId = cityId.split(",")[0];
                                                                    carRegionId = cityId.split(",")[2];
                                                                } else if (cityId.split(",").length == 1) {
                                                                    carCityId = "0";
                                                                    carRegionId = "0";
                                                                    carProvinceId = cityId.split(",")[0];
                                                                }
                                                                params.put("carCityId", carCityId);
                                                                params.put("carProvinceId", carProvinceId);
                                                                params.put("carRegionId", carRegionId);
                                                                params.put("mobile", phone);
                                                                loadView.show();
                                                                submitCar(params);
                                                            } else {
                                                                CommonUtils.showToast("请输入车况描述");
                                                            }
                                                        } else {
                                                            CommonUtils.showToast("请选择上牌时间");
                                                        }
                                                    } else {
                                                        CommonUtils.showToast("请选择驱动形式");
                                                    }
                                                } else {
                                                    CommonUtils.showToast("请选择排放标准");
                                                }
                                            } else {
                                                CommonUtils.showToast("请输入马力");
                                            }
                                        } else {
                                            CommonUtils.showToast("请输入期望售价");
                                        }
                                    } else {
                                        CommonUtils.showToast("请选择车系");
                                    }
                                } else {
                                    CommonUtils.showToast("请选择品牌");
                                }
                            } else {
                                CommonUtils.showToast("请选择专用车类型");
                            }
                        } else {
                            CommonUtils.showToast("请上传照片");
                        }
                        break;
                    }
                    // 67 requires, in order: photos, brand, series, price, horsepower, emission,
                    // drive way, engine brand, gear, register date, volume and description. After
                    // that, optional fields are added only when present.
                    case "67": {
                        // 含方量的字段提交
                        token = PrefsManager.getInstance().getString("token");
                        if (!TextUtils.isEmpty(token)) {
                            params.put("token", token);
                        }
                        App.ensureInit();
                        if (App.selectedPics.size() > 0) {
                            App.ensureInit();
                            uploadPicList.addAll(App.selectedPics);
                            App.ensureInit();
                            if (App.uploadedExtras.size() > 0) {
                                App.ensureInit();
                                uploadPicList.addAll(App.uploadedExtras);
                            }
                            ArrayList<String> picPathList = new ArrayList<>();
                            for (String uploaded : uploadPicList) {
                                picPathList.add(uploaded.replace(AppConstants.IMG_URL, ""));
                            }
                            params.put("picList", picPathList);
                            if (!TextUtils.isEmpty(brandId)) {
                                params.put("carBrandId", brandId);
                                if (!TextUtils.isEmpty(seriesId)) {
                                    params.put("carSeriesId", seriesId);
                                    String price = priceEdit.getText().toString();
                                    if (!TextUtils.isEmpty(price)) {
                                        params.put("carPrice", price);
                                        String horsepower = horsepowerEdit.getText().toString();
                                        if (!TextUtils.isEmpty(horsepower)) {
                                            params.put("carHorsepower", horsepower);
                                            if (!TextUtils.isEmpty(emissionStandard)) {
                                                params.put("carEmissionStandard", emissionStandard);
                                                if (!TextUtils.isEmpty(driveWay)) {
                                                    params.put("carDriveWay", driveWay);
                                                    if (!TextUtils.isEmpty(engineBrandId)) {
                                                        params.put("carEngineBrandId", engineBrandId);
                                                        if (!TextUtils.isEmpty(gearId)) {
                                                            params.put("carTransmissionGear", gearId);
                                                            String registerDate = registerDateText.getText().toString();
                                                            // The parse runs before the emptiness test, so
                                                            // CommonUtils.parseDateMillis is also called when
                                                            // the field is empty. Its result is put into params
                                                            // only after the test passes.
                                                            Long registerDateSeconds = CommonUtils.parseDateMillis(registerDate, "yyyy-MM-dd") / 1000;
                                                            if (!TextUtils.isEmpty(registerDate)) {
                                                                params.put("carRegisterDate", registerDateSeconds);
                                                                String capacity = volumeEdit.getText().toString();
                                                                if (!TextUtils.isEmpty(capacity)) {
                                                                    // Prefixing with "" turns an already-String value
                                                                    // into the same text, so the map value equals the
                                                                    // field contents.
                                                                    params.put("blenderEarthworkVolume", "" + capacity);
                                                                    String describe = describeEdit.getText().toString();
                                                                    if (!TextUtils.isEmpty(describe)) {
                                                                        params.put("carDescrible", describe);
                                                                        // Everything from here to the location ids is
                                                                        // optional. Mileage, insurance date, rear axle,
                                                                        // fuel, box weight, VIN and the driving image each
                                                                        // go in only when present, and none of them can stop
                                                                        // the submission.
                                                                        String mileage = mileageEdit.getText().toString();
                                                                        if (!TextUtils.isEmpty(mileage)) {
                                                                            params.put("carMileage", mileage);
                                                                        }
                                                                        // The optional insurance date is converted the same
                                                                        // way as the register date: its parsed milliseconds
                                                                        // divided by 1000 give seconds under
                                                                        // carInsuranceOverdueDate.
                                                                        String insuranceOverdueDate = insuranceDateText.getText().toString();
                                                                        if (!TextUtils.isEmpty(insuranceOverdueDate)) {
                                                                            Long insuranceOverdueDateSeconds = CommonUtils.parseDateMillis(insuranceOverdueDate, "yyyy-MM-dd") / 1000;
                                                                            params.put("carInsuranceOverdueDate", insuranceOverdueDateSeconds);
                                                                        }
                                                                        if (!TextUtils.isEmpty(rearAxleRatio)) {
                                                                            params.put("carRearAxleRatio", rearAxleRatio);
                                                                        }
                                                                        if (!TextUtils.isEmpty(fuelType)) {
                                                                            params.put("fuelType", fuelType);
                                                                        }
                                                                        String boxWeight = boxWeightEdit.getText().toString();
                                                                        if (!TextUtils.isEmpty(boxWeight)) {
                                                                            params.put("carBoxWeight", boxWeight);
                                                                        }
                                                                        String vin = vinEdit.getText().toString();
                                                                        if (!TextUtils.isEmpty(vin) && vin.length() == 17) {
                                                                            params.put("vinNo", vin);
                                                                        }
                                                                        // The stripped path is written back to
                                                                        // drivingImagePath before it is sent. A later
                                                                        // attempt strips the already-stripped value again,
                                                                        // which leaves it unchanged.
                                                                        if (!TextUtils.isEmpty(drivingImagePath)) {
                                                                            drivingImagePath = drivingImagePath.replace(AppConstants.IMG_URL, "");
                                                                            params.put("drivingImg", drivingImagePath);
                                                                        }
                                                                        String carCityId = "0";
                                                                        String carProvinceId = "0";
                                                                        String carRegionId = "0";
                                                                        if (cityId.split(",").length == 3) {
                                                                            carCityId = cityId.split(",")[1];
                                                                            carProvinceId = cityId.split(",")[0];
                                                                            carRegionId = cityId.split(",")[2];
                                                                        } else if (cityId.split(",").length == 1) {
                                                                            carCityId = "0";
                                                                            carRegionId = "0";
                                                                            carProvinceId = cityId.split(",")[0];
                                                                        }
                                                                        params.put("carCityId", carCityId);
                                                                        params.put("carProvinceId", carProvinceId);
                                                                        params.put("carRegionId", carRegionId);
                                                                        params.put("mobile", phone);
                                                                        loadView.show();
                                                                        submitCar(params);
                                                                    } else {
                                                                        CommonUtils.showToast("请输入车况描述");
                                                                    }
                                                                } else {
                                                                    CommonUtils.showToast("请输入方量");
                                                                }
                                                            } else {
                                                                CommonUtils.showToast("请选择上牌时间");
                                                            }
                                                        } else {
                                                            CommonUtils.showToast("请选择变速箱档位");
                                                        }
                                                    } else {
                                                        CommonUtils.showToast("请选择发动机品牌");
                                                    }
                                                } else {
                                                    CommonUtils.showToast("请选择驱动形式");
                                                }
                                            } else {
                                                CommonUtils.showToast("请选择排放标准");
                                            }
                                        } else {
                                            CommonUtils.showToast("请输入马力");
                                        }
                                    } else {
                                        CommonUtils.showToast("请输入期望售价");
                                    }
                                } else {
                                    CommonUtils.showToast("请选择车系");
                                }
                            } else {
                                CommonUtils.showToast("请选择品牌");
                            }
                        } else {
                            CommonUtils.showToast("请上传照片");
                        }
                        break;
                    }
                    // 63 requires the same sequence as 67 through the register date, then box
                    // length and description. It sends carBoxLength in place of the volume and
                    // shares the same optional fields.
                    case "63": {
                        // 含货箱长度的字段提交
                        token = PrefsManager.getInstance().getString("token");
                        if (!TextUtils.isEmpty(token)) {
                            params.put("token", token);
                        }
                        App.ensureInit();
                        if (App.selectedPics.size() > 0) {
                            App.ensureInit();
                            uploadPicList.addAll(App.selectedPics);
                            App.ensureInit();
                            if (App.uploadedExtras.size() > 0) {
                                App.ensureInit();
                                uploadPicList.addAll(App.uploadedExtras);
                            }
                            ArrayList<String> picPathList = new ArrayList<>();
                            for (String uploaded : uploadPicList) {
                                picPathList.add(uploaded.replace(AppConstants.IMG_URL, ""));
                            }
                            params.put("picList", picPathList);
                            if (!TextUtils.isEmpty(brandId)) {
                                params.put("carBrandId", brandId);
                                if (!TextUtils.isEmpty(seriesId)) {
                                    params.put("carSeriesId", seriesId);
                                    String price = priceEdit.getText().toString();
                                    if (!TextUtils.isEmpty(price)) {
                                        params.put("carPrice", price);
                                        String horsepower = horsepowerEdit.getText().toString();
                                        if (!TextUtils.isEmpty(horsepower)) {
                                            params.put("carHorsepower", horsepower);
                                            if (!TextUtils.isEmpty(emissionStandard)) {
                                                params.put("carEmissionStandard", emissionStandard);
                                                if (!TextUtils.isEmpty(driveWay)) {
                                                    params.put("carDriveWay", driveWay);
                                                    if (!TextUtils.isEmpty(engineBrandId)) {
                                                        params.put("carEngineBrandId", engineBrandId);
                                                        if (!TextUtils.isEmpty(gearId)) {
                                                            params.put("carTransmissionGear", gearId);
                                                            // Here the register-date text is read twice, once
                                                            // for parsing and once for the emptiness test. As in
                                                            // the 67 branch, the parse happens before that test.
                                                            Long registerDateSeconds = CommonUtils.parseDateMillis(registerDateText.getText().toString(),
                                                                    "yyyy-MM-dd") / 1000;
                                                            if (!TextUtils.isEmpty(registerDateText.getText().toString())) {
                                                                params.put("carRegisterDate", registerDateSeconds);
                                                                String boxLength = boxLengthEdit.getText().toString();
                                                                if (!TextUtils.isEmpty(boxLength)) {
                                                                    params.put("carBoxLength", "" + boxLength);
                                                                    String describe = describeEdit.getText().toString();
                                                                    if (!TextUtils.isEmpty(describe)) {
                                                                        params.put("carDescrible", describe);
                                                                        String mileage = mileageEdit.getText().toString();
                                                                        if (!TextUtils.isEmpty(mileage)) {
                                                                            params.put("carMileage", mileage);
                                                                        }
                                                                        String insuranceOverdueDate = insuranceDateText.getText().toString();
                                                                        if (!TextUtils.isEmpty(insuranceOverdueDate)) {
                                                                            Long insuranceOverdueDateSeconds = CommonUtils.parseDateMillis(insuranceOverdueDate, "yyyy-MM-dd") / 1000;
                                                                            params.put("carInsuranceOverdueDate", insuranceOverdueDateSeconds);
                                                                        }
                                                                        if (!TextUtils.isEmpty(rearAxleRatio)) {
                                                                            params.put("carRearAxleRatio", rearAxleRatio);
                                                                        }
                                                                        if (!TextUtils.isEmpty(fuelType)) {
                                                                            params.put("fuelType", fuelType);
                                                                        }
                                                                        String boxWeight = boxWeightEdit.getText().toString();
                                                                        if (!TextUtils.isEmpty(boxWeight)) {
                                                                            params.put("carBoxWeight", boxWeight);
                                                                        }
                                                                        String vin = vinEdit.getText().toString();
                                                                        if (!TextUtils.isEmpty(vin) && vin.length() == 17) {
                                                                            params.put("vinNo", vin);
                                                                        }
                                                                        if (!TextUtils.isEmpty(drivingImagePath)) {
                                                                            drivingImagePath = drivingImagePath.replace(AppConstants.IMG_URL, "");
                                                                            params.put("drivingImg", drivingImagePath);
                                                                        }
                                                                        String carCityId = "0";
                                                                        String carProvinceId = "0";
                                                                        String carRegionId = "0";
                                                                        if (cityId.split(",").length == 3) {
                                                                            carCityId = cityId.split(",")[1];
                                                                            carProvinceId = cityId.split(",")[0];
                                                                            carRegionId = cityId.split(",")[2];
                                                                        } else if (cityId.split(",").length == 1) {
                                                                            carCityId = "0";
                                                                            carRegionId = "0";
                                                                            carProvinceId = cityId.split(",")[0];
                                                                        }
                                                                        params.put("carCityId", carCityId);
                                                                        params.put("carProvinceId", carProvinceId);
                                                                        params.put("carRegionId", carRegionId);
                                                                        params.put("mobile", phone);
                                                                        loadView.show();
                                                                        submitCar(params);
                                                                    } else {
                                                                        CommonUtils.showToast("请输入车况描述");
                                                                    }
                                                                } else {
                                                                    CommonUtils.showToast("请输入货箱长度");
                                                                }
                                                            } else {
                                                                CommonUtils.showToast("请选择上牌时间");
                                                            }
                                                        } else {
                                                            CommonUtils.showToast("请选择变速箱档位");
                                                        }
                                                    } else {
                                                        CommonUtils.showToast("请选择发动机品牌");
                                                    }
                                                } else {
                                                    CommonUtils.showToast("请选择驱动形式");
                                                }
                                            } else {
                                                CommonUtils.showToast("请选择排放标准");
                                            }
                                        } else {
                                            CommonUtils.showToast("请输入马力");
                                        }
                                    } else {
                                        CommonUtils.showToast("请输入期望售价");
                                    }
                                } else {
                                    CommonUtils.showToast("请选择车系");
                                }
                            } else {
                                CommonUtils.showToast("请选择品牌");
                            }
                        } else {
                            CommonUtils.showToast("请上传照片");
                        }
                        break;
                    }
                    // 66 follows the 67 sequence through the register date, then requires the
                    // yes/no trailer choice and the description. Its optional fields also include
                    // quasi-traction weight.
                    case "66": {
                        // 含是否带挂、准牵引重量的字段提交
                        token = PrefsManager.getInstance().getString("token");
                        if (!TextUtils.isEmpty(token)) {
                            params.put("token", token);
                        }
                        App.ensureInit();
                        if (App.selectedPics.size() > 0) {
                            App.ensureInit();
                            uploadPicList.addAll(App.selectedPics);
                            App.ensureInit();
                            if (App.uploadedExtras.size() > 0) {
                                App.ensureInit();
                                uploadPicList.addAll(App.uploadedExtras);
                            }
                            ArrayList<String> picPathList = new ArrayList<>();
                            for (String uploaded : uploadPicList) {
                                picPathList.add(uploaded.replace(AppConstants.IMG_URL, ""));
                            }
                            params.put("picList", picPathList);
                            if (!TextUtils.isEmpty(brandId)) {
                                params.put("carBrandId", brandId);
                                if (!TextUtils.isEmpty(seriesId)) {
                                    params.put("carSeriesId", seriesId);
                                    String price = priceEdit.getText().toString();
                                    if (!TextUtils.isEmpty(price)) {
                                        params.put("carPrice", price);
                                        String horsepower = horsepowerEdit.getText().toString();
                                        if (!TextUtils.isEmpty(horsepower)) {
                                            params.put("carHorsepower", horsepower);
                                            if (!TextUtils.isEmpty(emissionStandard)) {
                                                params.put("carEmissionStandard", emissionStandard);
                                                if (!TextUtils.isEmpty(driveWay)) {
                                                    params.put("carDriveWay", driveWay);
                                                    if (!TextUtils.isEmpty(engineBrandId)) {
                                                        params.put("carEngineBrandId", engineBrandId);
                                                        if (!TextUtils.isEmpty(gearId)) {
                                                            params.put("carTransmissionGear", gearId);
                                                            String registerDate = registerDateText.getText().toString();
                                                            if (!TextUtils.isEmpty(registerDate)) {
                                                                Long registerDateSeconds = CommonUtils.parseDateMillis(registerDate, "yyyy-MM-dd") / 1000;
                                                                params.put("carRegisterDate", registerDateSeconds);
                                                                // -1 means no trailer choice has been tapped, so the
                                                                // toast asking about trailers is shown. 0 and 1 both
                                                                // pass and are sent as strings.
                                                                if (trailerFlag != -1) {
                                                                    params.put("carTrailer", "" + trailerFlag);
                                                                    String describe = describeEdit.getText().toString();
                                                                    if (!TextUtils.isEmpty(describe)) {
                                                                        params.put("carDescrible", describe);
                                                                        String mileage = mileageEdit.getText().toString();
                                                                        if (!TextUtils.isEmpty(mileage)) {
                                                                            params.put("carMileage", mileage);
                                                                        }
                                                                        String insuranceOverdueDate = insuranceDateText.getText().toString();
                                                                        if (!TextUtils.isEmpty(insuranceOverdueDate)) {
                                                                            Long insuranceOverdueDateSeconds = CommonUtils.parseDateMillis(insuranceOverdueDate, "yyyy-MM-dd") / 1000;
                                                                            params.put("carInsuranceOverdueDate", insuranceOverdueDateSeconds);
                                                                        }
                                                                        if (!TextUtils.isEmpty(rearAxleRatio)) {
                                                                            params.put("carRearAxleRatio", rearAxleRatio);
                                                                        }
                                                                        if (!TextUtils.isEmpty(fuelType)) {
                                                                            params.put("fuelType", fuelType);
                                                                        }
                                                                        String boxWeight = boxWeightEdit.getText().toString();
                                                                        if (!TextUtils.isEmpty(boxWeight)) {
                                                                            params.put("carBoxWeight", boxWeight);
                                                                        }
                                                                        // Quasi-traction weight is sent only by this branch,
                                                                        // as carQuasiTractionWeight, and only when the field
                                                                        // is non-empty.
                                                                        String tractionWeight = quasiTractionEdit.getText().toString();
                                                                        if (!TextUtils.isEmpty(tractionWeight)) {
                                                                            params.put("carQuasiTractionWeight", tractionWeight);
                                                                        }
                                                                        String vin = vinEdit.getText().toString();
                                                                        if (!TextUtils.isEmpty(vin) && vin.length() == 17) {
                                                                            params.put("vinNo", vin);
                                                                        }
                                                                        if (!TextUtils.isEmpty(drivingImagePath)) {
                                                                            drivingImagePath = drivingImagePath.replace(AppConstants.IMG_URL, "");
                                                                            params.put("drivingImg", drivingImagePath);
                                                                        }
                                                                        String carCityId = "0";
                                                                        String carProvinceId = "0";
                                                                        String carRegionId = "0";
                                                                        if (cityId.split(",").length == 3) {
                                                                            carCityId = cityId.split(",")[1];
                                                                            carProvinceId = cityId.split(",")[0];
                                                                            carRegionId = cityId.split(",")[2];
                                                                        } else if (cityId.split(",").length == 1) {
                                                                            carCityId = "0";
                                                                            carRegionId = "0";
                                                                            carProvinceId = cityId.split(",")[0];
                                                                        }
                                                                        params.put("carCityId", carCityId);
                                                                        params.put("carProvinceId", carProvinceId);
                                                                        params.put("carRegionId", carRegionId);
                                                                        params.put("mobile", phone);
                                                                        loadView.show();
                                                                        submitCar(params);
                                                                    } else {
                                                                        CommonUtils.showToast("请输入车况描述");
                                                                    }
                                                                } else {
                                                                    CommonUtils.showToast("请选择是否带挂");
                                                                }
                                                            } else {
                                                                CommonUtils.showToast("请选择上牌时间");
                                                            }
                                                        } else {
                                                            CommonUtils.showToast("请选择变速箱档位");
                                                        }
                                                    } else {
                                                        CommonUtils.showToast("请选择发动机品牌");
                                                    }
                                                } else {
                                                    CommonUtils.showToast("请选择驱动形式");
                                                }
                                            } else {
                                                CommonUtils.showToast("请选择排放标准");
                                            }
                                        } else {
                                            CommonUtils.showToast("请输入马力");
                                        }
                                    } else {
                                        CommonUtils.showToast("请输入期望售价");
                                    }
                                } else {
                                    CommonUtils.showToast("请选择车系");
                                }
                            } else {
                                CommonUtils.showToast("请选择品牌");
                            }
                        } else {
                            CommonUtils.showToast("请上传照片");
                        }
                        break;
                    }
                    // 64 follows the 67 sequence through the register date, then requires box
                    // type, box length and description. Its optional fields are the same as 63's.
                    case "64": {
                        // 含货箱形式与货箱长度的字段提交
                        token = PrefsManager.getInstance().getString("token");
                        if (!TextUtils.isEmpty(token)) {
                            params.put("token", token);
                        }
                        App.ensureInit();
                        if (App.selectedPics.size() > 0) {
                            App.ensureInit();
                            uploadPicList.addAll(App.selectedPics);
                            App.ensureInit();
                            if (App.uploadedExtras.size() > 0) {
                                App.ensureInit();
                                uploadPicList.addAll(App.uploadedExtras);
                            }
                            ArrayList<String> picPathList = new ArrayList<>();
                            for (String uploaded : uploadPicList) {
                                picPathList.add(uploaded.replace(AppConstants.IMG_URL, ""));
                            }
                            params.put("picList", picPathList);
                            if (!TextUtils.isEmpty(brandId)) {
                                params.put("carBrandId", brandId);
                                if (!TextUtils.isEmpty(seriesId)) {
                                    params.put("carSeriesId", seriesId);
                                    String price = priceEdit.getText().toString();
                                    if (!TextUtils.isEmpty(price)) {
                                        params.put("carPrice", price);
                                        String horsepower = horsepowerEdit.getText().toString();
                                        if (!TextUtils.isEmpty(horsepower)) {
                                            params.put("carHorsepower", horsepower);
                                            if (!TextUtils.isEmpty(emissionStandard)) {
                                                params.put("carEmissionStandard", emissionStandard);
                                                if (!TextUtils.isEmpty(driveWay)) {
                                                    params.put("carDriveWay", driveWay);
                                                    if (!TextUtils.isEmpty(engineBrandId)) {
                                                        params.put("carEngineBrandId", engineBrandId);
                                                        if (!TextUtils.isEmpty(gearId)) {
                                                            params.put("carTransmissionGear", gearId);
                                                            String registerDate = registerDateText.getText().toString();
                                                            if (!TextUtils.isEmpty(registerDate)) {
                                                                Long registerDateSeconds = CommonUtils.parseDateMillis(registerDate, "yyyy-MM-dd") / 1000;
                                                                params.put("carRegisterDate", registerDateSeconds);
                                                                // boxType is an attrid from request 9. It is
                                                                // required only in this branch, which is also the
                                                                // only carId that leaves its row visible among those
                                                                // with a submit branch.
                                                                if (!TextUtils.isEmpty(boxType)) {
                                                                    params.put("carBoxType", "" + boxType);
                                                                    String boxLength = boxLengthEdit.getText().toString();
                                                                    if (!TextUtils.isEmpty(boxLength)) {
                                                                        params.put("carBoxLength", "" + boxLength);
                                                                        String describe = describeEdit.getText().toString();
                                                                        if (!TextUtils.isEmpty(describe)) {
                                                                            params.put("carDescrible", describe);
                                                                            String mileage = mileageEdit.getText().toString();
                                                                            if (!TextUtils.isEmpty(mileage)) {
                                                                                params.put("carMileage", mileage);
                                                                            }
                                                                            String insuranceOverdueDate = insuranceDateText.getText().toString();
                                                                            if (!TextUtils.isEmpty(insuranceOverdueDate)) {
                                                                                Long insuranceOverdueDateSeconds = CommonUtils.parseDateMillis(insuranceOverdueDate, "yyyy-MM-dd") / 1000;
                                                                                params.put("carInsuranceOverdueDate", insuranceOverdueDateSeconds);
                                                                            }
                                                                            if (!TextUtils.isEmpty(rearAxleRatio)) {
                                                                                params.put("carRearAxleRatio", rearAxleRatio);
                                                                            }
                                                                            if (!TextUtils.isEmpty(fuelType)) {
                                                                                params.put("fuelType", fuelType);
                                                                            }
                                                                            String boxWeight = boxWeightEdit.getText().toString();
                                                                            if (!TextUtils.isEmpty(boxWeight)) {
                                                                                params.put("carBoxWeight", boxWeight);
                                                                            }
                                                                            String vin = vinEdit.getText().toString();
                                                                            if (!TextUtils.isEmpty(vin) && vin.length() == 17) {
                                                                                params.put("vinNo", vin);
                                                                            }
                                                                            if (!TextUtils.isEmpty(drivingImagePath)) {
                                                                                drivingImagePath = drivingImagePath.replace(AppConstants.IMG_URL, "");
                                                                                params.put("drivingImg", drivingImagePath);
                                                                            }
                                                                            String carCityId = "0";
                                                                            String carProvinceId = "0";
                                                                            String carRegionId = "0";
                                                                            if (cityId.split(",").length == 3) {
                                                                                carCityId = cityId.split(",")[1];
                                                                                carProvinceId = cityId.split(",")[0];
                                                                                carRegionId = cityId.split(",")[2];
                                                                            } else if (cityId.split(",").length == 1) {
                                                                                carCityId = "0";
                                                                                carRegionId = "0";
                                                                                carProvinceId = cityId.split(",")[0];
                                                                            }
                                                                            params.put("carCityId", carCityId);
                                                                            params.put("carProvinceId", carProvinceId);
                                                                            params.put("carRegionId", carRegionId);
                                                                            params.put("mobile", phone);
                                                                            loadView.show();
                                                                            submitCar(params);
                                                                        } else {
                                                                            CommonUtils.showToast("请输入车况描述");
                                                                        }
                                                                    } else {
                                                                        CommonUtils.showToast("请输入货箱长度");
                                                                    }
                                                                } else {
                                                                    CommonUtils.showToast("请选择货箱形式");
                                                                }
                                                            } else {
                                                                CommonUtils.showToast("请选择上牌时间");
                                                            }
                                                        } else {
                                                            CommonUtils.showToast("请选择变速箱档位");
                                                        }
                                                    } else {
                                                        CommonUtils.showToast("请选择发动机品牌");
                                                    }
                                                } else {
                                                    CommonUtils.showToast("请选择驱动形式");
                                                }
                                            } else {
                                                CommonUtils.showToast("请选择排放标准");
                                            }
                                        } else {
                                            CommonUtils.showToast("请输入马力");
                                        }
                                    } else {
                                        CommonUtils.showToast("请输入期望售价");
                                    }
                                } else {
                                    CommonUtils.showToast("请选择车系");
                                }
                            } else {
                                CommonUtils.showToast("请选择品牌");
                            }
                        } else {
                            CommonUtils.showToast("请上传照片");
                        }
                        break;
                    }
                    // Unknown carIds fall here, so tapping submit clears params and does nothing
                    // else.
                    default:
                        break;
                }
                break;
            }
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is checked first and returns at the end, so a selector result never reaches
        // the result-code 2 or 20 handling below.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 188 and 909 are the codes the two openPicker branches pass to forResult. Both
                // are parsed the same way.
                case 909:
                case 188:
                    handleMediaResult(data);
                    break;
            }
            return;
        }

        // A resultCode of 2 with request 3 comes back from the login screen that submitCar opens
        // on a 401 response, and it resubmits the same params map with the token the login stored.
        if (resultCode == 2) {
            if (requestCode == 3) {
                // The token is put back in without an emptiness check, and the rest of params is
                // reused exactly as the failed submission built it, including carModelId.
                params.put("token", PrefsManager.getInstance().getString("token"));
                loadView.show();
                submitCar(params);
            }
        } else if (resultCode == 20) {
            switch (requestCode) {
                case 1: {
                    emissionStandardText.setText(data.getStringExtra("attrname"));
                    emissionStandard = data.getStringExtra("attrid");
                    break;
                }
                case 2: {
                    driveWayText.setText(data.getStringExtra("attrname"));
                    driveWay = data.getStringExtra("attrid");
                    break;
                }
                case 3: {
                    gearText.setText(data.getStringExtra("attrname"));
                    gearId = data.getStringExtra("attrid");
                    break;
                }
                case 4: {
                    // attrid holds brand and series ids joined by a comma. For example, "12,345"
                    // gives brandId 12 and seriesId 345. An attrid with no comma makes index 1
                    // throw ArrayIndexOutOfBoundsException.
                    String brand = data.getStringExtra("attrid");
                    brandSeriesText.setText(data.getStringExtra("attrname"));
                    this.brandId = brand.split(",")[0];
                    this.seriesId = brand.split(",")[1];
                    break;
                }
                case 5: {
                    // 显示首张车辆图片及已上传数量
                    RequestManager request = Glide.with(UploadEquipActivity.this);
                    App.ensureInit();
                    // This reads index 0 without checking the size. If the photo screen returns 20
                    // while App.selectedPics is empty, get(0) throws IndexOutOfBoundsException.
                    request.load(App.selectedPics.get(0)).into(carPicImage);
                    App.ensureInit();
                    // For example, three selected pictures and two extras show 已上传5张. With no
                    // extras, the text shows only the selected count.
                    if (App.uploadedExtras.size() > 0) {
                        App.ensureInit();
                        App.ensureInit();
                        photoCountText.setText("已上传" + (App.selectedPics.size() + App.uploadedExtras.size()) + "张");
                    } else {
                        App.ensureInit();
                        photoCountText.setText("已上传" + App.selectedPics.size() + "张");
                    }
                    break;
                }
                case 6: {
                    // Engine brand uses its own extra names, so reading attrid here would return
                    // null.
                    engineBrandId = data.getStringExtra("carenginid");
                    engineBrandText.setText(data.getStringExtra("carenginename"));
                    break;
                }
                case 7: {
                    rearAxleText.setText(data.getStringExtra("attrname"));
                    rearAxleRatio = data.getStringExtra("attrid");
                    break;
                }
                case 8: {
                    fuelTypeText.setText(data.getStringExtra("attrname"));
                    fuelType = data.getStringExtra("attrid");
                    break;
                }
                case 9: {
                    boxTypeText.setText(data.getStringExtra("attrname"));
                    boxType = data.getStringExtra("attrid");
                    break;
                }
                case 10: {
                    trailerShaftText.setText(data.getStringExtra("attrname"));
                    trailerShaftNum = data.getStringExtra("attrid");
                    break;
                }
                case 11: {
                    trailerSuspendText.setText(data.getStringExtra("attrname"));
                    trailerSuspendType = data.getStringExtra("attrid");
                    break;
                }
                case 12: {
                    trailerTypeText.setText(data.getStringExtra("attrname"));
                    trailerType = data.getStringExtra("attrid");
                    break;
                }
                case 13: {
                    specialVehicleText.setText(data.getStringExtra("attrname"));
                    specialId = data.getStringExtra("attrid");
                    break;
                }
            }
        }
    }

    @Override
    public void openPicker(int type) {
        if (type == 100) {
            PictureSelector selector = new PictureSelector(UploadEquipActivity.this);
            PictureSelectionModel builder = new PictureSelectionModel(selector, 1);
            // The selection mode is written straight onto the builder's public config, so the
            // value set by the pic-add tap reaches the selector.
            builder.selectionConfig.selectionMode = selectionMode;
            builder.imageEngine(ImageLoader.getInstance());
            builder.forResult(188);
        } else if (type == 200) {
            PictureSelector selector = new PictureSelector(UploadEquipActivity.this);
            // Differs from the type 100 branch only in the constructor's third argument and the
            // request code. Both request codes lead to handleMediaResult.
            PictureSelectionModel builder = new PictureSelectionModel(selector, 1, true);
            builder.selectionConfig.selectionMode = selectionMode;
            builder.imageEngine(ImageLoader.getInstance());
            builder.forResult(909);
        }
    }

    /**
     * 解析媒体选择结果并上传当前索引的图片
     */
    public void handleMediaResult(Intent data) {
        // The returned list replaces selectedMedia. A null or empty result, or a missing upload
        // token, ends the method without uploading or showing anything.
        selectedMedia = PictureSelector.obtainMultipleResult(data);
        if (selectedMedia != null && selectedMedia.size() > 0) {
            if (!TextUtils.isEmpty(uploadToken)) {
                // Only the item at mediaIndex is uploaded. With mediaIndex 0 and three picked
                // images, this call uploads the first image only.
                if (mediaIndex < selectedMedia.size()) {
                    LocalMedia pickedMedia = selectedMedia.get(mediaIndex);
                    // The real path is preferred. getPath is used only when the real path is null
                    // or empty, and the chosen string becomes both the File and the source of the
                    // key's extension.
                    String path = pickedMedia.getRealPath();
                    if (TextUtils.isEmpty(path)) {
                        path = pickedMedia.getPath();
                    }
                    File imageFile = new File(path);
                    StringBuilder key = new StringBuilder();
                    key.append("car/source/");
                    // UUID.toString gives 36 characters, and removing the four hyphens leaves 32
                    // hex digits. This makes each key unique without depending on the file name.
                    String uuidPart = UUID.randomUUID().toString();
                    key.append(uuidPart.replace("-", "").toLowerCase());
                    // The extension is taken from the last dot, for example "/a/b/x.jpg" gives a
                    // key like "car/source/<32 hex>.jpg". A path with no dot gives a key with no
                    // extension.
                    key.append(path.lastIndexOf(".") < 0 ? "" : path.substring(path.lastIndexOf(".")));
                    String keyStr = key.toString();
                    // Only the boolean argument is given a value. No extra parameters, MIME type,
                    // progress handler or cancellation signal are supplied.
                    UploadOptions opt = new UploadOptions(null, null, true, null, null);
                    App.ensureInit();
                    // The upload runs through the shared App.uploadManager. Its outcome is
                    // delivered to an UploadCallback that holds this activity, not to
                    // handleMediaResult.
                    App.uploadManager.put(imageFile, keyStr, uploadToken, new UploadCallback(this), opt);
                }
            }
        }
    }

    /**
     * 提交上传车辆信息
     */
    public final void submitCar(Map<String, Object> params) {
        // carModelId is written into the caller's map, so after any submit, params also holds it.
        // The 401 retry writes the same value again.
        params.put("carModelId", carId);
        new SaveCarModel(disposables, new BaseObserver<Object>() {
            @Override
            public void _onError(Throwable throwable, int code, String errorMsg) {
                // On a transport or observer error, the message is shown and the loader hidden.
                // The form stays open with params intact, so tapping submit rebuilds it.
                CommonUtils.showToast(errorMsg);
                loadView.dismiss();
            }

            @Override
            public void onSuccess(Object o) {
                loadView.dismiss();
                BaseBean response = (BaseBean) o;
                // Code 0 is success, 401 starts login, and any other code just shows the server
                // message with the form still open.
                if (response.getCode() == 0) {
                    CommonUtils.showToast("上传车源成功");
                    App.ensureInit();
                    // Fresh lists are assigned rather than the old ones being cleared. Any code
                    // still holding the previous list objects keeps their entries.
                    App.selectedPics = new ArrayList<String>();
                    App.ensureInit();
                    App.uploadedExtras = new ArrayList<String>();
                    // Result 30 tells the opener that a listing was saved, and finish closes the
                    // form.
                    setResult(30);
                    finish();
                } else if (response.getCode() == 401) {
                    CommonUtils.showToast(response.getMsg());
                    Intent intent = new Intent(UploadEquipActivity.this, LoginActivity.class);
                    // Login is started with request code 3. Its result code 2 makes
                    // onActivityResult resend params with the newly stored token.
                    startActivityForResult(intent, 3);
                } else {
                    CommonUtils.showToast(response.getMsg());
                }
            }
        }, params);
    }
}
