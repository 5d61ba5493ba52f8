/*
 * Full-screen bottom sheet that lists car brands for a series id in an A–Z list, with a letter
 * side bar and a right drawer that starts locked closed. loadBrands passes the request to
 * BrandModel, and its observer turns the result into sorted AZItemEntity rows, fills the side bar
 * and installs a BrandAdapter whose listeners receive the dialog. BrandScrollListener and
 * BrandDrawerToggle share the drawerCloseRequested flag, so a scroll closes an open drawer once.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnetra.cheku.R;
import com.dalnetra.cheku.App;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.bean.BrandBean;
import com.dalnetra.cheku.model.BrandModel;
import com.dalnetra.cheku.ui.MainActivity;
import com.dalnetra.cheku.widget.LoadView;
import com.dalnetra.cheku.widget.MyDrawerLayout;
import com.dalnetra.cheku.widget.azlist.AZItemEntity;
import com.dalnetra.cheku.widget.azlist.AZSideBarView;
import com.dalnetra.cheku.widget.azlist.AZTitleDecoration;
import com.dalnetra.cheku.widget.azlist.LettersComparator;

import app.adapter.BrandAdapter;
import app.prefs.ScreenUtil;

import app.util.CommonUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

public class BrandDialog extends Dialog {
    public LinearLayout contentLayout;
    public Callback callback;
    public RecyclerView brandList;
    public MyDrawerLayout drawer;
    public LinearLayout drawerPanel;
    public TextView titleView;
    public Context context;
    public List<BrandBean> brands;
    public LinkedHashSet<String> sortLetters = new LinkedHashSet<>();
    public BrandAdapter adapter;
    /**
     * Owns the subscriptions of the latest request; it is replaced on every loadBrands call and
     * disposed when a dismiss listener is set.
     */
    public CompositeDisposable disposables;
    public AZSideBarView sideBar;
    public String seriesId;
    public TextView subtitleView;
    public LoadView loadView;

    /**
     * BrandScrollListener sets this when it asks the drawer to close, and BrandDrawerToggle clears
     * it once the close finishes, so a burst of scroll events sends one close call.
     */
    public boolean drawerCloseRequested = false;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_brands);
        // Fill the screen and slide in from the bottom with the shared window animation; the
        // transparent background removes the default dialog frame.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.windowAnimations = R.style.animation_window;
        attributes.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(attributes);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.contentLayout = (LinearLayout) findViewById(R.id.content);
        this.brandList = (RecyclerView) findViewById(R.id.first_recycler);
        RecyclerView childRecycler = (RecyclerView) findViewById(R.id.second_recycler);
        this.drawer = (MyDrawerLayout) findViewById(R.id.drawer_layout);
        this.drawerPanel = (LinearLayout) findViewById(R.id.right_drawer);
        this.titleView = findViewById(R.id.title);
        this.subtitleView = findViewById(R.id.subtitle);
        this.titleView.setText("选择品牌");
        this.subtitleView.setText("选择型号");
        this.drawer.setScrimColor(Color.TRANSPARENT);
        FrameLayout.LayoutParams drawerLayoutParams = (FrameLayout.LayoutParams) this.drawer.getLayoutParams();
        // Stretch the drawer over the status bar area as well; the block below sets this again and
        // adds the inset margin.
        drawerLayoutParams.height = ScreenUtil.screenHeight + ScreenUtil.statusBarHeight;
        this.drawer.setLayoutParams(drawerLayoutParams);
        // Locked closed so a swipe never opens it; only a programmatic openDrawer can.
        this.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        this.brandList.setLayoutManager(new LinearLayoutManager(App.context));
        this.brandList.addItemDecoration(new AZTitleDecoration("2", new AZTitleDecoration.TitleAttributes(App.context)));
        AZSideBarView sideBar = (AZSideBarView) findViewById(R.id.side_bar);
        this.sideBar = sideBar;
        this.sideBar.setVisibility(View.VISIBLE);

        FrameLayout.LayoutParams drawerLayoutParams2 = (FrameLayout.LayoutParams) this.drawer.getLayoutParams();
        drawerLayoutParams2.height = ScreenUtil.screenHeight + ScreenUtil.statusBarHeight;
        // On Android 6.0 and later the content is pushed below the status bar with a top margin;
        // earlier versions get a bottom margin on the drawer instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            DrawerLayout.LayoutParams contentLayoutParams = (DrawerLayout.LayoutParams) this.contentLayout.getLayoutParams();
            contentLayoutParams.topMargin = ScreenUtil.statusBarHeight;
            this.contentLayout.setLayoutParams(contentLayoutParams);
        } else {
            drawerLayoutParams2.bottomMargin = ScreenUtil.statusBarHeight;
        }
        this.drawer.setLayoutParams(drawerLayoutParams2);
        MyDrawerLayout drawerLayout = this.drawer;
        // The cast requires the dialog to be built with a MainActivity context; any other context
        // throws ClassCastException here.
        BrandDrawerToggle drawerListener = new BrandDrawerToggle(this, (MainActivity) this.context, drawerLayout, R.string.app_name, R.string.app_name);
        this.drawer.addDrawerListener(drawerListener);
        this.brandList.addOnScrollListener(new BrandScrollListener(this));
        // Tapping a letter jumps to that letter's first row; taps that arrive before the adapter
        // exists are ignored.
        sideBar.setOnLetterChangeListener(letter -> {
            if (adapter == null) {
                return;
            }
            int position = adapter.getSortLettersFirstPosition(letter);
            // -1 means no row has that letter, so the list stays put; offset 0 puts the row at the
            // very top.
            if (position != -1) {
                if (this.brandList.getLayoutManager() instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) this.brandList.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                } else {
                    this.brandList.getLayoutManager().scrollToPosition(position);
                }
            }
        });
        findViewById(R.id.back).setOnClickListener(new BrandCancelClickListener(this));
        loadBrands();
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        // Installing any dismiss listener also disposes the subscriptions of the current brand
        // request.
        super.setOnDismissListener(listener);
        if(null != disposables) {
            disposables.dispose();
        }
    }

    public final void loadBrands() {
        // Each call starts a fresh container, which the model and setOnDismissListener then use.
        disposables = new CompositeDisposable();
        if(null == loadView) {
            loadView = new LoadView(context);
        }
        loadView.show();
        new BrandModel(disposables, new BaseObserver() {
            @Override
            public void _onError(Throwable e, int code, String message) {
                if(null != loadView) {
                    loadView.cancel();
                }
                // On failure the spinner is closed and the whole dialog is dismissed, leaving no
                // empty list on screen.
                dismiss();
            }

            @Override
            public void onSuccess(Object data) {
                List<BrandBean> brands = (List<BrandBean>) data;
                if(null != loadView) {
                    loadView.cancel();
                }
                BrandDialog.this.brands = brands;
                // Append the "#" entry with id -1 unless the list already ends with one, so a list
                // delivered again gets no second entry; an empty result still gets one.
                if (brands.isEmpty() || !"-1".equals(brands.get(brands.size() - 1).getId())) {
                    BrandBean bean = new BrandBean();
                    bean.setName("#");
                    bean.setId("-1");
                    BrandDialog.this.brands.add(bean);
                }
                List<AZItemEntity<BrandBean>> list = new ArrayList<>();
                for (BrandBean bb: brands) {
                    AZItemEntity item = new AZItemEntity();
                    item.setValue(bb);
                    // 将第一个字符强制转成大写，为的是首字符有小写的情况排序结果不够准确
                    String letter = CommonUtils.toPinyin(bb.getName()).substring(0, 1).toUpperCase();
                    // Any first character that is not A–Z after pinyin conversion goes under the
                    // fixed label 热.
                    if (letter.matches("[A-Z]")) {
                        item.setSortLetters(letter.toUpperCase());
                    } else {
                        item.setSortLetters("热");
                    }
                    list.add(item);
                }
                for (AZItemEntity item: list) {
                    sortLetters.add(item.getSortLetters());
                }
                List<String> listLetterA = new ArrayList<>();
                listLetterA.addAll(sortLetters);
                // Case-insensitive order puts A–Z first and 热 last, because its code point is
                // above every Latin letter.
                Collections.sort(listLetterA, new LetterOrderComparator(BrandDialog.this));
                if (null != BrandDialog.this.sideBar) {
                    // Move the last sorted letter to the front, e.g. [A, B, 热] becomes [热, A, B],
                    // so the side bar starts with 热 whenever it is present.
                    listLetterA.add(0, listLetterA.remove(listLetterA.size() - 1));
                    BrandDialog.this.sideBar.setData(listLetterA);
                }
                Collections.sort(list, new LettersComparator());
                adapter = new BrandAdapter(context, list);
                // Both listeners get the dialog; BrandFilterListener also gets the sorted rows, so
                // click positions map onto the same list.
                adapter.itemListener = new BrandFilterListener(BrandDialog.this, list);
                adapter.brandListener = new OwnerListener(BrandDialog.this);
                BrandDialog.this.brandList.setAdapter(adapter);
            }
        }, seriesId);
    }

    public interface Callback {
    }

    public BrandDialog(@NonNull Context context, String seriesId) {
        super(context);
        // context and seriesId are stored before loadBrands because loadBrands reads both.
        this.context = context;
        this.seriesId = seriesId;
        loadBrands();
    }
}
