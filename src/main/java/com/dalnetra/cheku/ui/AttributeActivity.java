/*
 * Shows one list of car attribute options chosen by the "selecttype" extra and returns the picked
 * option's id and name to the caller with result code 20. Most types read a list already held in
 * the AttributeBean extra, while type 4 loads brands and type 13 loads items through SpeciCarModel
 * for the "categoryid" extra. Brand choice takes two steps: tapping a brand loads its models into
 * the same list and switches selectType to 5, and tapping a model returns both. items is the list
 * the adapter shows, and selectType is the state onItemClick dispatches on.
 */
package com.dalnetra.cheku.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnetra.cheku.R;
import com.dalnetra.cheku.base.BaseActivity;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.bean.AttributeBean;
import com.dalnetra.cheku.bean.BaseBean;
import com.dalnetra.cheku.bean.CategoryBrandBean;
import com.dalnetra.cheku.bean.CategoryModelBean;
import com.dalnetra.cheku.bean.SpeciCarBean;
import com.dalnetra.cheku.model.CategoryBrandModel;
import com.dalnetra.cheku.model.CategorymodelModel;
import com.dalnetra.cheku.model.SpeciCarModel;

import app.adapter.AttributeAdapter;
import app.callback.ItemClickListener;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class AttributeActivity<T> extends BaseActivity implements ItemClickListener {
    /**
     * Remote cases keep this initial ArrayList and fill it in place; local cases replace the
     * reference before the adapter is built.
     */
    public List<T> items = new ArrayList<>();
    /**
     * Picks the data source and the click behaviour: 1-3 and 7-12 are bean lists, 4 is brands, 5
     * is models of the chosen brand, and 13 is loaded remotely; 5 is only reached from 4.
     */
    public int selectType;

    public RecyclerView recyclerView;
    public AttributeAdapter adapter;
    public CompositeDisposable disposable;
    /**
     * brandId and brandName are kept from the brand tap so that the model tap can join them with
     * the model's own values.
     */
    public String brandId;
    public String brandName;
    public String modelId;
    public String categoryId;

    public AttributeBean attributeBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        recyclerView = findViewById(R.id.recycler_view);

        // Without the bean extra the method stops here, leaving selectType, disposable and the
        // adapter unset; onDestroy checks disposable for this reason.
        attributeBean = (AttributeBean) getIntent().getSerializableExtra("attributeBean");
        if (attributeBean == null) return;
        selectType = getIntent().getIntExtra("selecttype", 0);
        categoryId = getIntent().getStringExtra("categoryid");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        disposable = new CompositeDisposable();
        // A value with no case, such as the default 0, leaves items as the empty initial list.
        switch (selectType) {
            case 1:
                // The unchecked cast adopts the bean's list for display; onItemClick reads the
                // option by position from the bean's getter rather than from items.
                items = (List<T>) attributeBean.getCarEmissionStandard();
                break;
            case 2:
                items = (List<T>) attributeBean.getCarDriveWay();
                break;
            case 3:
                items = (List<T>) attributeBean.getCarTransmissionGear();
                break;
            case 4:
                // Brands arrive asynchronously and are appended to items; a non-zero code, or any
                // error since _onError does nothing, leaves the list empty.
                new CategoryBrandModel(disposable, new BaseObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        BaseBean<List<CategoryBrandBean>> brandBean = (BaseBean<List<CategoryBrandBean>>) response;
                        if (brandBean.getCode() == 0) {
                            items.addAll((List<T>) brandBean.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void _onError(Throwable e, int code, String msg) {

                    }
                }, categoryId);
                break;
            case 7:
                items = (List<T>) attributeBean.getCarRearAxleRatio();
                break;
            case 8:
                items = (List<T>) attributeBean.getFuelType();
                break;
            case 9:
                items = (List<T>) attributeBean.getCarBoxType();
                break;
            case 10:
                items = (List<T>) attributeBean.getTrailerShaftNum();
                break;
            case 11:
                items = (List<T>) attributeBean.getTrailerSuspendType();
                break;
            case 12:
                items = (List<T>) attributeBean.getTrailerType();
                break;
            case 13:
                new SpeciCarModel(disposable, new BaseObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        BaseBean<List<SpeciCarBean>> speciCarBeansBean = (BaseBean<List<SpeciCarBean>>) response;
                        if (speciCarBeansBean.getCode() == 0) {
                            items.addAll((List<T>) speciCarBeansBean.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void _onError(Throwable e, int code, String msg) {

                    }
                }, categoryId);
                break;
        }

        // Built after the switch so that it wraps whatever list items now refers to; the remote
        // callbacks add to that same list and then notify this adapter.
        adapter = new AttributeAdapter(this, items);
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_attribute;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            // dispose, unlike clear, also disposes anything added later, which suits a screen that
            // is going away.
            disposable.dispose();
        }
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent();
        if (selectType == 1) {
            intent.putExtra("attrid", attributeBean.getCarEmissionStandard().get(position).getId() + "");
            intent.putExtra("attrname", attributeBean.getCarEmissionStandard().get(position).getName());
            setResult(20, intent);
            finish();
        } else if (selectType == 2) {
            intent.putExtra("attrid", attributeBean.getCarDriveWay().get(position).getId() + "");
            intent.putExtra("attrname", attributeBean.getCarDriveWay().get(position).getName());
            setResult(20, intent);
            finish();
        } else if (selectType == 3) {
            intent.putExtra("attrid", attributeBean.getCarTransmissionGear().get(position).getId() + "");
            intent.putExtra("attrname", attributeBean.getCarTransmissionGear().get(position).getName());
            setResult(20, intent);
            finish();
        } else if (selectType == 4) {
            // In type 4 the rows are CategoryBrandBean objects added by the brand request, so this
            // cast holds while selectType is 4.
            CategoryBrandBean categoryBrandBean = (CategoryBrandBean) items.get(position);
            brandId = categoryBrandBean.getId() + "";
            brandName = categoryBrandBean.getName();
            new CategorymodelModel(disposable, new BaseObserver() {
                @Override
                public void onSuccess(Object o) {
                    BaseBean<List<CategoryModelBean>> modelBean = (BaseBean<List<CategoryModelBean>>) o;
                    // Clearing and switching to 5 happen even when the code is non-zero, so a
                    // failed load shows an empty list in model mode instead of the old brands.
                    items.clear();
                    selectType = 5;
                    if (modelBean.getCode() == 0) {
                        items.addAll((List<T>) modelBean.getData());
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void _onError(Throwable e, int code, String msg) {

                }
            }, categoryId, brandId);
        } else if (selectType == 5) {
            CategoryModelBean categoryModelBean = (CategoryModelBean) items.get(position);
            modelId = categoryModelBean.getId() + "";
            // Adding a char to a String concatenates it: brand 12 "X" with model 34 "Y" returns
            // attrid "12,34" and attrname "X-Y".
            intent.putExtra("attrid", brandId + ',' + modelId);
            intent.putExtra("attrname", brandName + '-' + categoryModelBean.getName());
            setResult(20, intent);
            finish();
        } else if (selectType == 7) {
            intent.putExtra("attrid", attributeBean.getCarRearAxleRatio().get(position).getId() + "");
            intent.putExtra("attrname", attributeBean.getCarRearAxleRatio().get(position).getName());
            setResult(20, intent);
            finish();
        } else if (selectType == 8) {
            intent.putExtra("attrid", attributeBean.getFuelType().get(position).getId() + "");
            intent.putExtra("attrname", attributeBean.getFuelType().get(position).getName());
            setResult(20, intent);
            finish();
        } else if (selectType == 9) {
            intent.putExtra("attrid", attributeBean.getCarBoxType().get(position).getId() + "");
            intent.putExtra("attrname", attributeBean.getCarBoxType().get(position).getName());
            setResult(20, intent);
            finish();
        } else if (selectType == 10) {
            intent.putExtra("attrid", attributeBean.getTrailerShaftNum().get(position).getId() + "");
            intent.putExtra("attrname", attributeBean.getTrailerShaftNum().get(position).getName());
            setResult(20, intent);
            finish();
        } else if (selectType == 11) {
            intent.putExtra("attrid", attributeBean.getTrailerSuspendType().get(position).getId() + "");
            intent.putExtra("attrname", attributeBean.getTrailerSuspendType().get(position).getName());
            setResult(20, intent);
            finish();
        } else if (selectType == 12) {
            intent.putExtra("attrid", attributeBean.getTrailerType().get(position).getId() + "");
            intent.putExtra("attrname", attributeBean.getTrailerType().get(position).getName());
            setResult(20, intent);
            finish();
        } else if (selectType == 13) {
            // These rows were loaded by SpeciCarModel, so each is a SpeciCarBean and is read from
            // items rather than from the bean.
            SpeciCarBean speciCar = (SpeciCarBean) items.get(position);
            intent.putExtra("attrid", speciCar.getId() + "");
            intent.putExtra("attrname", speciCar.getName());
            setResult(20, intent);
            finish();
        }
    }
}
