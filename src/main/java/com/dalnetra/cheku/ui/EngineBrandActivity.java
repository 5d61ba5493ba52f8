/*
 * Shows engine brands for a category in a list grouped by initial letter, with a side bar for
 * jumping between letters. onCreate sets the layout and calls initView, which reads the
 * "categoryid" extra and builds the list and side bar. onCreate then attaches LetterChangeListener
 * and starts CarEngineModel with EngineListObserver. buildEntities turns the fetched beans into
 * letter-tagged list entries.
 */
package com.dalnetra.cheku.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnetra.cheku.R;
import com.dalnetra.cheku.base.BaseActivity;
import com.dalnetra.cheku.bean.CarEngineBean;
import com.dalnetra.cheku.model.CarEngineModel;
import com.dalnetra.cheku.widget.azlist.AZItemEntity;
import com.dalnetra.cheku.widget.azlist.AZSideBarView;
import com.dalnetra.cheku.widget.azlist.AZTitleDecoration;

import app.util.CommonUtils;
import app.adapter.AZBrandAdapter;
import app.splash.update.EngineListObserver;
import app.splash.update.LetterChangeListener;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class EngineBrandActivity extends BaseActivity {


    public RecyclerView recyclerView;
    public AZBrandAdapter adapter;
    public AZSideBarView sideBar;
    public CompositeDisposable disposables;
    public String categoryId;


    @Override
    public int getLayoutId() {

        return R.layout.activity_buy;
    }


    @Override
    public void initView() {
        categoryId = getIntent().getStringExtra("categoryid");

        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // Draws letter headers between the groups of entries.
        AZTitleDecoration.TitleAttributes attributes = new AZTitleDecoration.TitleAttributes(this);
        recyclerView.addItemDecoration(new AZTitleDecoration(attributes));

        sideBar = findViewById(R.id.side_bar);
        disposables = new CompositeDisposable();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();

        // Needs sideBar and categoryId, so it must come after initView.
        sideBar.setOnLetterChangeListener(new LetterChangeListener(this));

        new CarEngineModel(disposables, new EngineListObserver(this), categoryId);
    }

    /**
     * Wraps each element, which must be a CarEngineBean or the cast throws, in an AZItemEntity.
     * Each entity is tagged with an uppercase sort letter taken from its first letter after
     * toPinyin. If toPinyin returns "bao", the tag is "B". A result starting outside A–Z, such as
     * "3", or an empty first letter, gives "#".
     */
    public static List buildEntities(EngineBrandActivity activity, List list) {
        List<AZItemEntity> entities = new ArrayList<>();
        for (Object obj : list) {
            CarEngineBean item = (CarEngineBean) obj;
            AZItemEntity entity = new AZItemEntity();
            entity.setValue(item);
            if (!TextUtils.isEmpty(item.getFirstLetter())) {
                String letter = CommonUtils.toPinyin(item.getFirstLetter()).substring(0, 1).toUpperCase();
                if (letter.matches("[A-Z]")) {
                    entity.setSortLetters(letter.toUpperCase());
                } else {
                    entity.setSortLetters("#");
                }
            } else {
                entity.setSortLetters("#");
            }
            entities.add(entity);
        }
        return entities;
    }

}
