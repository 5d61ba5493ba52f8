/*
 * Full-screen bottom sheet for choosing a car series, using the same layout as BrandDialog: an A–Z
 * main list with a letter side bar, plus a right drawer, locked closed, that holds child series.
 * No request is made here; the adapters, childBeans and selectedPosition are filled by
 * collaborators such as SeriesSelectHandler, which opens the drawer when a series has children.
 * FilterScrollListener, FilterDrawerListener and closeDrawerIfOpen work with drawerCloseRequested
 * so that an open drawer gets one close call at a time.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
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
import com.dalnetra.cheku.bean.SeriesBean;
import com.dalnetra.cheku.ui.MainActivity;
import com.dalnetra.cheku.widget.LoadView;
import com.dalnetra.cheku.widget.MyDrawerLayout;
import com.dalnetra.cheku.widget.azlist.AZSideBarView;
import com.dalnetra.cheku.widget.azlist.AZTitleDecoration;

import app.adapter.SeriesAdapter;
import app.adapter.ChildSeriesAdapter;
import app.prefs.ScreenUtil;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.LinkedHashSet;
import java.util.List;

public class SeriesDialog extends Dialog {
    public List<SeriesBean> seriesBeans;
    public LinearLayout contentLayout;
    /**
     * Any non-null value must be a DrawerCallback, because SeriesSelectHandler casts it to reach
     * the owner's reloadCars.
     */
    public Callback callback;
    public RecyclerView mainRecycler;
    public RecyclerView childRecycler;
    public MyDrawerLayout drawer;
    public LinearLayout drawerPanel;
    public TextView titleView;
    public Context context;
    /**
     * Installed by other code; letter taps do nothing while it is null.
     */
    public SeriesAdapter sectionAdapter;
    public ChildSeriesAdapter childAdapter;
    /**
     * Shared child list that SeriesSelectHandler rebuilds in place, with a leading all-series
     * entry whose id is empty.
     */
    public List<SeriesBean.ChildBean> childBeans;
    public LinkedHashSet<String> sortLetters = new LinkedHashSet();
    public CompositeDisposable disposables;
    public AZSideBarView sideBar;
    public String brandId;
    public String modelId;
    public TextView subtitleView;
    public LoadView loadView;

    /**
     * Index of the last tapped series row; it stays -1 until a row is picked.
     */
    public int selectedPosition = -1;
    /**
     * Guards closeDrawerIfOpen so that repeated calls while a close is pending send only one
     * closeDrawer.
     */
    public boolean drawerCloseRequested = false;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_brands);
        // Same window setup as BrandDialog: full screen, bottom gravity, shared animation and a
        // transparent background.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.windowAnimations = R.style.animation_window;
        attributes.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(attributes);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.contentLayout = (LinearLayout) findViewById(R.id.content);
        this.mainRecycler = (RecyclerView) findViewById(R.id.first_recycler);
        this.childRecycler = (RecyclerView) findViewById(R.id.second_recycler);
        this.drawer = (MyDrawerLayout) findViewById(R.id.drawer_layout);
        this.drawerPanel = (LinearLayout) findViewById(R.id.right_drawer);
        this.drawer.setScrimColor(Color.TRANSPARENT);
        titleView = findViewById(R.id.title);
        subtitleView = findViewById(R.id.subtitle);
        titleView.setText("选择车系");
        subtitleView.setText("选择车系");
        this.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        this.mainRecycler.setLayoutManager(new LinearLayoutManager(App.context));
        this.mainRecycler.addItemDecoration(new AZTitleDecoration("4", new AZTitleDecoration.TitleAttributes(App.context)));
        sideBar = findViewById(R.id.side_bar);
        findViewById(R.id.btn_confirm).setOnClickListener(new ConfirmClickListener(this));
        // Unlike BrandDialog, the drawer size is set only once here, with the inset margin chosen
        // by API level below.
        FrameLayout.LayoutParams drawerLayoutParams = (FrameLayout.LayoutParams) this.drawer.getLayoutParams();
        drawerLayoutParams.height = ScreenUtil.screenHeight + ScreenUtil.statusBarHeight;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            DrawerLayout.LayoutParams contentLayoutParams = (DrawerLayout.LayoutParams) this.contentLayout.getLayoutParams();
            contentLayoutParams.topMargin = ScreenUtil.statusBarHeight;
            this.contentLayout.setLayoutParams(contentLayoutParams);
        } else {
            drawerLayoutParams.bottomMargin = ScreenUtil.statusBarHeight;
        }
        this.drawer.setLayoutParams(drawerLayoutParams);
        MyDrawerLayout drawerLayout = this.drawer;
        // Requires a MainActivity context; any other context fails this cast with
        // ClassCastException.
        FilterDrawerListener drawerListener = new FilterDrawerListener(this, (MainActivity) this.context, drawerLayout, R.string.action_drawer_opened, R.string.action_drawer_closed);
        this.drawer.addDrawerListener(drawerListener);
        this.mainRecycler.addOnScrollListener(new FilterScrollListener(this));
        // A letter tap scrolls that letter's first row to the top; -1 means the letter has no row.
        sideBar.setOnLetterChangeListener(letter -> {
            if (sectionAdapter == null) {
                return;
            }
            int position = sectionAdapter.getSortLettersFirstPosition(letter);
            if (position != -1) {
                if (this.mainRecycler.getLayoutManager() instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) this.mainRecycler.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                } else {
                    this.mainRecycler.getLayoutManager().scrollToPosition(position);
                }
            }
        });
        findViewById(R.id.back).setOnClickListener(new CancelClickListener(this));
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        // Installing a dismiss listener also disposes whatever subscriptions disposables holds.
        super.setOnDismissListener(listener);
        if(null != disposables) {
            disposables.dispose();
        }
    }

    /**
     * Closes the right drawer only when it is open and no close is already pending; the flag stays
     * set until something clears it after the drawer closes.
     */
    public void closeDrawerIfOpen() {
        if (!this.drawerCloseRequested && this.drawer != null && this.drawer.isDrawerOpen(this.drawerPanel)) {
            this.drawerCloseRequested = true;
            this.drawer.closeDrawer(this.drawerPanel);
        }
    }

    public interface Callback {
    }

    public SeriesDialog(@NonNull Context context, String modelId, String brandId) {
        // Theme 0 selects the default dialog theme; the ids are only stored here, and no data is
        // loaded.
        super(context, 0);
        this.context = context;
        this.modelId = modelId;
        this.brandId = brandId;

    }
}
