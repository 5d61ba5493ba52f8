/*
 * Gathers the three inputs the sell form needs before opening it. init loads the vehicle types
 * into the types list that the three-column grid's adapter shows. Tapping the area line opens the
 * area picker, whose result fills areaText and cityId. next checks the selected type, then cityId,
 * then the phone number, and passes all three on as extras. Both opened pages answer through
 * onActivityResult, which tells them apart by result code alone.
 */
package com.dalnetra.cheku.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnetra.cheku.R;
import com.dalnetra.cheku.base.BaseActivity;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.bean.BaseBean;
import com.dalnetra.cheku.bean.SellTypeBean;
import com.dalnetra.cheku.model.SellTypeModel;

import app.adapter.SellTypeAdapter;
import app.util.CommonUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 免费卖车: pick the vehicle type (car/category), the parking area (AreaActivity, result 3) and a phone
 * number, then fill in the upload form (UploadEquipActivity); closes when the form returns 30.
 */
public class SellTypeActivity extends BaseActivity {
    /**
     * Shared by reference with the adapter, so adding to it and calling notifyDataSetChanged is
     * how the grid updates; next reads each entry's check flag.
     */
    public List<SellTypeBean> types = new ArrayList<>();
    public SellTypeAdapter adapter;
    public TextView areaText;
    public EditText phoneInput;
    /**
     * Null until the area picker returns result 3; next refuses to continue while it is empty.
     */
    public String cityId;
    /**
     * Handed to the model; onDestroy clears it.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.activity_sell_type;
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = findViewById(R.id.sell_type_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new SellTypeAdapter(this, types);
        recyclerView.setAdapter(adapter);
        areaText = findViewById(R.id.sell_type_area);
        phoneInput = findViewById(R.id.sell_type_phone);
        findViewById(R.id.sell_type_back).setOnClickListener(v -> finish());
        areaText.setOnClickListener(v -> startActivityForResult(new Intent(this, AreaActivity.class), 1));
        findViewById(R.id.sell_type_next).setOnClickListener(v -> next());
    }

    @Override
    public void init() {
        new SellTypeModel(disposables, new BaseObserver<BaseBean<List<SellTypeBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<SellTypeBean>> bean) {
                // A reply with a non-zero code or no data shows the server's message and leaves
                // the grid unchanged; a failed request goes to _onError, which shows nothing.
                if (bean.getCode() == 0 && bean.getData() != null) {
                    types.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    CommonUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void _onError(Throwable e, int code, String message) {
            }
        });
    }

    public void next() {
        SellTypeBean type = null;
        // If more than one entry is checked, the last one in list order is used.
        for (SellTypeBean bean : types) {
            if (bean.isIscheck()) type = bean;
        }
        String phone = phoneInput.getText().toString().trim();
        // Only the first failing check shows a toast, in the order type, area, phone.
        if (type == null) {
            CommonUtils.showToast("请选择车辆类型");
        } else if (TextUtils.isEmpty(cityId)) {
            CommonUtils.showToast("请选择停放地址");
        } else if (!phone.matches("[1]([3-9])\\d{9}")) {
            CommonUtils.showToast("请输入正确手机号");
        } else {
            Intent intent = new Intent(this, UploadEquipActivity.class);
            intent.putExtra("carid", String.valueOf(type.getId()));
            intent.putExtra("phone", phone);
            intent.putExtra("cityid", cityId);
            // When the form returns result 30, this page closes too.
            startActivityForResult(intent, 2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, not requestCode; result 3 needs data carrying the cityname
        // and cityid extras.
        if (resultCode == 3) {
            areaText.setText(data.getStringExtra("cityname"));
            cityId = data.getStringExtra("cityid");
        } else if (resultCode == 30) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes whatever the model added to disposables, such as a pending request, once the
        // page is gone.
        disposables.clear();
    }
}
