/*
 * Lets the user drill down through nested areas, with one AreaActivity per level, and returns the
 * chosen path to the caller. Each instance loads the children of the "parentId" extra through
 * CityModel and hands this activity to CityObserver. Tapping a row below level 4 opens another
 * AreaActivity for the next level with request code 2; at level 4 or higher the screen finishes
 * with result code 3. On the way back each level puts its own name and id in front of what its
 * child returned, so the first caller gets the whole path in two strings.
 */
package com.dalnetra.cheku.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnetra.cheku.R;
import com.dalnetra.cheku.base.BaseActivity;
import com.dalnetra.cheku.bean.AreaBean;
import com.dalnetra.cheku.bean.BaseBean;
import com.dalnetra.cheku.model.CityModel;

import app.util.CommonUtils;

import app.adapter.AreaAdapter;
import app.callback.ItemClickListener;
import app.splash.update.CityObserver;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class AreaActivity extends BaseActivity {
    public AreaAdapter adapter;
    public RecyclerView recyclerView;
    public TextView titleView;
    public FrameLayout backLayout;
    /**
     * The row click handler reads this, so it must hold the loaded response before any row is
     * tapped; nothing in this class assigns it.
     */
    public BaseBean<List<AreaBean>> response;
    public List<AreaBean> areas = new ArrayList<>();
    public CompositeDisposable disposable;

    public String parentId;
    /**
     * Both start empty and are overwritten on each tap with this level's name plus "-" and its id
     * plus ","; onActivityResult then appends the child's strings.
     */
    public String cityName = "";
    public String cityId = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (resultCode == 3) {
                // Appends rather than replaces: if this level chose "B" with id 2 and the child
                // returns "C-" and "3,", the result is "B-C-" and "2,3,", with trailing separators
                // kept.
                cityName += data.getStringExtra("cityname");
                cityId += data.getStringExtra("cityid");
                Intent intent = new Intent();
                intent.putExtra("cityname", cityName);
                intent.putExtra("cityid", cityId);
                setResult(3, intent);
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        titleView = findViewById(R.id.tv_title);
        titleView.setText("停放地址");
        backLayout = findViewById(R.id.area_back);
        recyclerView = findViewById(R.id.area_recycler_view);
        parentId = getIntent().getStringExtra("parentId");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        disposable = new CompositeDisposable();
        CommonUtils.setIconFont(this, findViewById(R.id.tv_app_name));
        // The model instance is not kept; CityObserver receives this activity and gets the result.
        new CityModel(disposable, new CityObserver(this), parentId);
        adapter = new AreaAdapter(this, areas);
        recyclerView.setAdapter(adapter);
        adapter.listener = new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (response.getData() == null || response.getData().size() <= 0) {
                    return;
                }
                List<AreaBean> children = response.getData();
                cityName = children.get(position).getName() + "-";
                cityId = children.get(position).getId() + ",";
                // Below level 4 another screen is pushed with this row's id as its parentId; level
                // 4 and above end the walk here.
                if (children.get(position).getLevel() < 4) {
                    Intent intent = new Intent(AreaActivity.this, AreaActivity.class);
                    intent.putExtra("parentId", children.get(position).getId() + "");
                    startActivityForResult(intent, 2);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("cityname", cityName);
                    intent.putExtra("cityid", cityId);
                    setResult(3, intent);
                    finish();
                }
            }
        };
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_area;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes whatever the composite holds but, unlike dispose, leaves it usable.
        disposable.clear();
    }
}
