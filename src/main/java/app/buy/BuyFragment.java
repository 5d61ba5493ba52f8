/*
 * Runs the vehicle-buying screen. It shows a paged list of search results, a row of quick tags, a
 * sort popup, a filter popup, and picker dialogs for model, brand, series and address. Every
 * choice is written to the shared FilterCache singleton or to PrefsManager preferences, and then
 * reloadCars is called. reloadCars rebuilds the tag row from those stores through
 * refreshFilterTags and asks SearchPresenter for page 1. Results come back through
 * showSearchResult, showCarList and showError, which fill carList or the recommended cars list and
 * clear the loading state. pageIndex, noMoreData and loading are shared by reloadCars,
 * loadMoreCars and showSearchResult.
 */
package app.buy;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.dalnetra.cheku.App;
import com.dalnetra.cheku.R;
import com.dalnetra.cheku.base.BaseVPFragment;
import com.dalnetra.cheku.base.mvp.BaseVPresenter;
import com.dalnetra.cheku.base.mvp.BaseView;
import com.dalnetra.cheku.bean.AddressBean;
import com.dalnetra.cheku.bean.CategorysBean;
import com.dalnetra.cheku.bean.SearchBean;
import com.dalnetra.cheku.model.AddressModel;
import com.dalnetra.cheku.model.CategorysModel;
import com.dalnetra.cheku.model.SeriesModel;
import com.dalnetra.cheku.ui.MainActivity;
import com.dalnetra.cheku.ui.SearchActivity;
import com.dalnetra.cheku.ui.detail.DetailActivity;
import com.dalnetra.cheku.widget.DoubleSeekBarView;
import com.dalnetra.cheku.widget.LoadView;

import app.adapter.SearchResultAdapter;
import app.adapter.SortAdapter;
import app.callback.ItemClickListener;
import app.dialog.AddressDialog;
import app.dialog.BrandDialog;
import app.dialog.CategoryDialog;
import app.dialog.SeriesDialog;
import app.dialog.SeriesObserver;
import app.filter.FilterCache;
import app.prefs.PrefsManager;
import app.prefs.ScreenUtil;
import app.util.CommonUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 买车页
 */

public class BuyFragment extends BaseVPFragment implements SearchView, View.OnClickListener {
    public LinearLayout searchLayout, tabBar;
    public TextView searchText, addressText, newTag, workTag, personalTag, cutPriceTag, qualityTag, hotlineText, filterHintText, emptyText;
    public RecyclerView carRecycler, emptyRecycler;
    public SortAdapter sortAdapter;
    public SearchResultAdapter carAdapter;
    public SearchResultAdapter emptyAdapter;
    public FrameLayout sortTab, categoryTab, brandTab, seriesTab, filterTab;
    public FlexboxLayout tagLayout;
    public ViewStub emptyStub;
    public View emptyView;
    public ImageView emptyImage;
    public PopupWindow sortPopup, filterPopup;

    public SwipeRefreshLayout refreshLayout;
    public NestedScrollView scrollView;
    /**
     * Number of the next page to request. reloadCars resets it to 1 and showSearchResult adds one
     * after each response, so once the first page has arrived it is 2 and loadMoreCars asks for
     * page 2.
     */
    public int pageIndex = 1;
    /**
     * Set as soon as a response carries no cars. loadMoreCars then sends nothing more until
     * reloadCars clears it again.
     */
    public boolean noMoreData = false;
    /**
     * Blocks loadMoreCars from sending a second request while one page is still pending.
     * showSearchResult and showError both clear it.
     */
    public boolean loading = false;// 正在加载
    public String keyword = "";
    /**
     * Set by the result list's scroll listener whenever scrolling changes state. It is compared
     * with the adapter's item count to decide when to fetch the next page.
     */
    public int lastVisiblePosition = 0;// 最后一个可见的item索引
    /**
     * Recommended cars received by showCarList. They are shown in the empty view whenever the
     * search returns five cars or fewer, and clicks on them open the detail page with the
     * recommended label.
     */
    public List<SearchBean.DatasBean> cars;
    /**
     * Search results from all loaded pages. It is taken from the first response; after that, page
     * 1 clears and refills it in place and later pages append to it.
     */
    public List<SearchBean.DatasBean> carList;
    /**
     * Created once by reloadCars and reused on every reload. It is cancelled when a result or an
     * error arrives.
     */
    public LoadView loadDialog;
    /**
     * Kept between openings. showBrandDialog reuses it while seled_brand holds a brand, and
     * clearing the brand tag sets it to null so the next opening builds a new one.
     */
    public BrandDialog brandDialog;
    /**
     * Replaced on every showModelDialog call. The second-model tag's clear action reads it to
     * redraw its child list.
     */
    public CategoryDialog categoryDialog;
    /**
     * Built on the first showSeriesDialog call and reused afterwards. Each opening points it at
     * the current model and brand and starts a new series request.
     */
    public SeriesDialog seriesDialog;
    public AddressDialog addressDialog;
    /**
     * Category list stored by showCategories and passed to each new CategoryDialog. It is null
     * until the first response arrives.
     */
    public List<CategorysBean> categorys;
    /**
     * Address list stored by showAddresses and handed to AddressDialog when the dialog is built.
     * It is null until a response arrives.
     */
    public List<AddressBean> addresses;

    // 筛选相关
    // 车辆类型
    public View natureAllView, natureSecondView, natureNewView;
    // 排放标准
    public View emissionAllView, emissionTwoView, emissionThreeView, emissionFourView, emissionFiveView, emissionSixView;
    // 驱动方式
    public View driveAllView, drive4x2View, drive6x2View, drive6x4View, drive8x2View, drive8x4View;
    // 箱体类型
    public View boxTypeAllView, boxTypeTubularView, boxTypeGridView, boxTypeSlatView;
    // 价格
    public DoubleSeekBarView priceSeekBar;
    public TextView priceText;
    // 车龄
    public DoubleSeekBarView yearSeekBar;
    public TextView yearText;
    // 发动机功率
    public DoubleSeekBarView horsepowerSeekBar;
    public TextView horsepowerText;

    // 筛选弹层中暂选的车辆类型、排放标准、驱动方式、箱体类型
    public String categoryFilter, emissionFilter, driveFilter, boxTypeFilter;
    /**
     * Set just before a picker opens. The model dialog's selection listener reads it, and the
     * values 2 and 3 make it continue to the brand picker. -1 means no picker has been opened yet.
     */
    public int selectedTab = -1;// 1车型，2品牌，3车系

    /**
     * Supplies the presenter that the base class keeps in presenter. The rest of this class casts
     * it back to SearchPresenter to send requests.
     */
    @Override
    public BaseVPresenter createP() {
        return new SearchPresenter();
    }

    /**
     * The fragment itself is the view that receives results through showSearchResult, showCarList,
     * showCategories, showAddresses and showError.
     */
    @Override
    public BaseView createV() {
        return this;
    }

    /**
     * Finds the views of the fragment layout and routes every clickable one to onClick. It creates
     * no data and sends no request; loading starts in init, which relies on the views found here.
     */
    @Override
    public void initView(View view) {
        // 搜索框
        searchLayout = view.findViewById(R.id.search_ll);
        searchText = view.findViewById(R.id.search_edit);
        addressText = view.findViewById(R.id.btn_search_address);
        tabBar = view.findViewById(R.id.tab_bar);
        carRecycler = view.findViewById(R.id.car_recycler);

        sortTab = view.findViewById(R.id.tab_sort);
        categoryTab = view.findViewById(R.id.tab_model);
        brandTab = view.findViewById(R.id.tab_brand);
        seriesTab = view.findViewById(R.id.tab_series);
        filterTab = view.findViewById(R.id.tab_filter);
        filterHintText = view.findViewById(R.id.tab_hint_text);

        tagLayout = view.findViewById(R.id.tag_layout);
        newTag = view.findViewById(R.id.tag_new);// 准新机标签
        workTag = view.findViewById(R.id.tag_work);// 工地干活车标签
        personalTag = view.findViewById(R.id.tag_personal);// 个人一手车标签
        cutPriceTag = view.findViewById(R.id.tag_cut_price);// 降价车源标签
        qualityTag = view.findViewById(R.id.tag_quality);// 销售推荐标签
        // 空数据
        emptyStub = view.findViewById(R.id.empty_stub);
        // 热线
        hotlineText = view.findViewById(R.id.buy_hotline);

        refreshLayout = view.findViewById(R.id.refresh_layout);
        scrollView = view.findViewById(R.id.scroll_view);
        // Pull-to-refresh is enabled only while the scroll view sits exactly at the top, so a
        // downward drag lower on the page scrolls the content instead.
        // View.setOnScrollChangeListener exists only from API 23. The tree-observer fallback below
        // reads getScrollY itself because its callback receives no position.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (refreshLayout != null) {
                        refreshLayout.setEnabled(scrollY == 0);
                    }
                }
            });
        } else {
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (refreshLayout != null) {
                        refreshLayout.setEnabled(scrollView.getScrollY() == 0);
                    }
                }
            });
        }

        searchLayout.setOnClickListener(this);
        addressText.setOnClickListener(this);
        sortTab.setOnClickListener(this);
        categoryTab.setOnClickListener(this);
        brandTab.setOnClickListener(this);
        seriesTab.setOnClickListener(this);
        filterTab.setOnClickListener(this);
        newTag.setOnClickListener(this);
        workTag.setOnClickListener(this);
        personalTag.setOnClickListener(this);
        cutPriceTag.setOnClickListener(this);
        qualityTag.setOnClickListener(this);
        hotlineText.setOnClickListener(this);
        // btn_address and btn_search_address share one case in onClick, so both open the address
        // picker.
        view.findViewById(R.id.btn_address).setOnClickListener(this);

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.main_blue));
        // A pull-to-refresh runs the same reload as any filter change: the tags are rebuilt and
        // page 1 is requested again with the cached filters.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadCars();
            }
        });

        CommonUtils.setIconFont(getActivity(), hotlineText);
        ((TextView) view.findViewById(R.id.btn_address)).setTypeface(App.getInstance().typeface);
        ((TextView) view.findViewById(R.id.car_location_title)).setTypeface(App.getInstance().typeface);
    }

    @Override
    public int getLayoutId() {
        return R.layout.buy_fragment;
    }

    /**
     * Restores the saved search text and address label, and builds the sort and filter popups. It
     * also sends the opening requests: page 1 of results at 15 cars per page, the recommended
     * list, and the category and address lists needed later by the dialogs.
     */
    @Override
    public void init() {
        // refreshFilterTags writes search_last whenever a search term is active. Without one, the
        // box shows the placeholder string resource.
        if (TextUtils.isEmpty(PrefsManager.getInstance().prefs.getString("search_last", ""))) {
            searchText.setText(getResources().getString(R.string.search_text));
        } else {
            searchText.setText(PrefsManager.getInstance().prefs.getString("search_last", ""));
        }
        // When no address label is saved, the province and city ids are emptied as well, so the
        // "全国" label and the stored ids agree. Each putString is applied through its own editor.
        if (!TextUtils.isEmpty(PrefsManager.getInstance().prefs.getString("filter_address", ""))) {
            addressText.setText(PrefsManager.getInstance().prefs.getString("filter_address", ""));
        } else {
            PrefsManager.getInstance().prefs.edit().putString("filter_province_id", "").apply();
            PrefsManager.getInstance().prefs.edit().putString("filter_city_id", "").apply();
            addressText.setText("全国");
        }
        // This runs before the filter popup exists. The tag click handlers it installs check
        // priceText, natureAllView and the other popup views for null before using them.
        refreshFilterTags();// 刷新筛选标签
        // 排序弹层
        View sortView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_sort, null, false);
        RecyclerView sortRecycler = sortView.findViewById(R.id.recycler);
        sortRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The sort popup lists these labels in this order, and SortSelectListener receives the
        // same list, so the order of entries matters to it.
        ArrayList<String> items = new ArrayList<>();
        items.add("最新上架");
        items.add("按价格从低到高");
        items.add("按价格从高到低");
        sortAdapter = new SortAdapter(getActivity(), items);
        sortAdapter.callback = new SortSelectListener(this, items);
        sortRecycler.setAdapter(sortAdapter);
        sortView.setOnClickListener(new SortClickListener(this));
        // Created with MATCH_PARENT in both directions. On API 24 and later, showPopupBelow
        // replaces the height each time the popup is shown.
        sortPopup = new PopupWindow(sortView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        ((SearchPresenter) presenter).loadSearchPage(pageIndex, 15);
        ((SearchPresenter) presenter).loadFirstPage();
        // The two requests just above ask for page 1 (15 cars, the page size reloadCars and
        // loadMoreCars also use) and for the recommended list. Both casts below refer to the same
        // presenter, whose disposables collection is given to each model. showCategories and
        // showAddresses open their dialog only when isFromClick is true, and these observers pass
        // false, so both lists are only stored for later.
        SearchPresenter categoryPresenter = (SearchPresenter) presenter;
        new CategorysModel(categoryPresenter.disposables, new CategoryListObserver(categoryPresenter, false));
        // 请求地址列表，缓存掉
        SearchPresenter addressPresenter = (SearchPresenter) presenter;
        new AddressModel(addressPresenter.disposables, new AddressListObserver(addressPresenter, false));

        // 筛选弹层
        View filterView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_filter, null, false);
        filterView.setOnClickListener(new FilterClickListener(this));
        filterPopup = new PopupWindow(filterView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // 筛选内容
        // 价格范围
        priceSeekBar = filterView.findViewById(R.id.filter_price_seekbar);
        priceText = filterView.findViewById(R.id.filter_price_text);
        // Six stops. The price tag's clear action sets the bar back to min 0 and max 6, the length
        // of this array.
        final int[] defaultPrices = new int[] {0, 3, 5, 10, 20, 30};
        priceSeekBar.setCallBack(new PriceSliderCallback(this, defaultPrices));
        // 车龄
        yearSeekBar = filterView.findViewById(R.id.filter_year_seekbar);
        yearText = filterView.findViewById(R.id.filter_year_text);
        // Five stops. The year tag's clear action sets the bar back to min 0 and max 5, the length
        // of this array.
        final int[] defaultYears = new int[] {0, 1, 2, 3, 4};
        yearSeekBar.setCallBack(new YearSliderCallback(this, defaultYears));
        // 发动机功率
        horsepowerSeekBar = filterView.findViewById(R.id.filter_horsepower_seekbar);
        horsepowerText = filterView.findViewById(R.id.filter_horsepower_text);
        // Four stops. The horsepower tag's clear action sets the bar back to min 0 and max 4, the
        // length of this array.
        final int[] defaultHorsepowers = new int[] {0, 100, 200, 300};
        horsepowerSeekBar.setCallBack(new HorsepowerSliderCallback(this, defaultHorsepowers));
        // 车辆类型
        natureAllView = filterView.findViewById(R.id.filter_drive_mode_all);
        // The view ids do not match the field names. natureSecondView and natureNewView use
        // filter_drive_mode ids, the drive views below use filter_fuel_type ids, and the box-type
        // views use filter_open_type ids.
        natureSecondView = filterView.findViewById(R.id.filter_drive_mode_debug);
        natureNewView = filterView.findViewById(R.id.filter_drive_mode_manual);
        // 排放标准
        emissionAllView = filterView.findViewById(R.id.filter_emission_all);
        emissionTwoView = filterView.findViewById(R.id.filter_emission_two);
        emissionThreeView = filterView.findViewById(R.id.filter_emission_three);
        emissionFourView = filterView.findViewById(R.id.filter_emission_four);
        emissionFiveView = filterView.findViewById(R.id.filter_emission_five);
        emissionSixView = filterView.findViewById(R.id.filter_emission_six);
        // 驱动方式
        driveAllView = filterView.findViewById(R.id.filter_fuel_type_all);
        drive4x2View = filterView.findViewById(R.id.filter_fuel_type_four);
        drive6x2View = filterView.findViewById(R.id.filter_fuel_type_six);
        drive6x4View = filterView.findViewById(R.id.filter_fuel_type_seven);
        drive8x2View = filterView.findViewById(R.id.filter_fuel_type_eight);
        drive8x4View = filterView.findViewById(R.id.filter_fuel_type_nine);
        // 箱体类型
        boxTypeAllView = filterView.findViewById(R.id.filter_open_type_all);
        boxTypeTubularView = filterView.findViewById(R.id.filter_open_type_tubular);
        boxTypeGridView = filterView.findViewById(R.id.filter_open_type_grid);
        boxTypeSlatView = filterView.findViewById(R.id.filter_open_type_slat);
        // 重置
        View resetView = filterView.findViewById(R.id.filter_reset);
        // 确定
        View confirmView = filterView.findViewById(R.id.filter_confirm);
        // 默认选中
        if (TextUtils.isEmpty(categoryFilter)) {
            // The pending fields categoryFilter, emissionFilter, driveFilter and boxTypeFilter
            // start as null, which TextUtils.isEmpty treats like an empty string. So each group
            // starts with its no-limit chip selected, whatever FilterCache already holds.
            natureAllView.setSelected(true);
        }
        if (TextUtils.isEmpty(emissionFilter)) {
            emissionAllView.setSelected(true);
        }
        if (TextUtils.isEmpty(driveFilter)) {
            driveAllView.setSelected(true);
        }
        if (TextUtils.isEmpty(boxTypeFilter)) {
            boxTypeAllView.setSelected(true);
        }
        // 车辆类型不限
        natureAllView.setOnClickListener(view -> {
            // Each chip group below is made single-choice by hand. A click stores the chip's code
            // in the pending field, selects that chip and deselects the rest of its group. Nothing
            // reaches FilterCache and no request is sent until the confirm button is pressed, so
            // closing the popup any other way leaves the applied filters unchanged. An empty
            // string means no limit.
            categoryFilter = "";
            natureAllView.setSelected(true);
            natureSecondView.setSelected(false);
            natureNewView.setSelected(false);
        });
        // 库存车
        natureSecondView.setOnClickListener(view -> {
            // Code "2" is the one refreshFilterTags labels 库存车, and code "1" below is the one it
            // labels 二手车. Keep the two places in step when changing either.
            categoryFilter = "2";
            natureSecondView.setSelected(true);
            natureAllView.setSelected(false);
            natureNewView.setSelected(false);
        });
        // 二手车
        natureNewView.setOnClickListener(view -> {
            categoryFilter = "1";
            natureNewView.setSelected(true);
            natureAllView.setSelected(false);
            natureSecondView.setSelected(false);
        });
        // 排放标准不限
        emissionAllView.setOnClickListener(view -> {
            emissionFilter = "";
            emissionAllView.setSelected(true);
            emissionTwoView.setSelected(false);
            emissionThreeView.setSelected(false);
            emissionFourView.setSelected(false);
            emissionFiveView.setSelected(false);
            emissionSixView.setSelected(false);
        });
        // 国二
        emissionTwoView.setOnClickListener(view -> {
            // Emission codes "2" to "6" follow the digit in the chip's label. refreshFilterTags
            // turns them back into 国二 through 国六 for the tag text.
            emissionFilter = "2";
            emissionAllView.setSelected(false);
            emissionTwoView.setSelected(true);
            emissionThreeView.setSelected(false);
            emissionFourView.setSelected(false);
            emissionFiveView.setSelected(false);
            emissionSixView.setSelected(false);
        });
        // 国三
        emissionThreeView.setOnClickListener(view -> {
            emissionFilter = "3";
            emissionAllView.setSelected(false);
            emissionTwoView.setSelected(false);
            emissionThreeView.setSelected(true);
            emissionFourView.setSelected(false);
            emissionFiveView.setSelected(false);
            emissionSixView.setSelected(false);
        });
        // 国四
        emissionFourView.setOnClickListener(view -> {
            emissionFilter = "4";
            emissionAllView.setSelected(false);
            emissionTwoView.setSelected(false);
            emissionThreeView.setSelected(false);
            emissionFourView.setSelected(true);
            emissionFiveView.setSelected(false);
            emissionSixView.setSelected(false);
        });
        // 国五
        emissionFiveView.setOnClickListener(view -> {
            emissionFilter = "5";
            emissionAllView.setSelected(false);
            emissionTwoView.setSelected(false);
            emissionThreeView.setSelected(false);
            emissionFourView.setSelected(false);
            emissionFiveView.setSelected(true);
            emissionSixView.setSelected(false);
        });
        // 国六
        emissionSixView.setOnClickListener(view -> {
            emissionFilter = "6";
            emissionAllView.setSelected(false);
            emissionTwoView.setSelected(false);
            emissionThreeView.setSelected(false);
            emissionFourView.setSelected(false);
            emissionFiveView.setSelected(false);
            emissionSixView.setSelected(true);
        });
        // 驱动方式不限
        driveAllView.setOnClickListener(view -> {
            driveFilter = "";
            driveAllView.setSelected(true);
            drive4x2View.setSelected(false);
            drive6x2View.setSelected(false);
            drive6x4View.setSelected(false);
            drive8x2View.setSelected(false);
            drive8x4View.setSelected(false);
        });
        // 4*2
        drive4x2View.setOnClickListener(view -> {
            // Drive codes run "1" to "5" in the order 4X2, 6X2, 6X4, 8X2, 8X4. refreshFilterTags
            // uses the same mapping when it writes the tag text.
            driveFilter = "1";
            driveAllView.setSelected(false);
            drive4x2View.setSelected(true);
            drive6x2View.setSelected(false);
            drive6x4View.setSelected(false);
            drive8x2View.setSelected(false);
            drive8x4View.setSelected(false);
        });
        // 6*2
        drive6x2View.setOnClickListener(view -> {
            driveFilter = "2";
            driveAllView.setSelected(false);
            drive4x2View.setSelected(false);
            drive6x2View.setSelected(true);
            drive6x4View.setSelected(false);
            drive8x2View.setSelected(false);
            drive8x4View.setSelected(false);
        });
        // 6*4
        drive6x4View.setOnClickListener(view -> {
            driveFilter = "3";
            driveAllView.setSelected(false);
            drive4x2View.setSelected(false);
            drive6x2View.setSelected(false);
            drive6x4View.setSelected(true);
            drive8x2View.setSelected(false);
            drive8x4View.setSelected(false);
        });
        // 8*2
        drive8x2View.setOnClickListener(view -> {
            driveFilter = "4";
            driveAllView.setSelected(false);
            drive4x2View.setSelected(false);
            drive6x2View.setSelected(false);
            drive6x4View.setSelected(false);
            drive8x2View.setSelected(true);
            drive8x4View.setSelected(false);
        });
        // 8*4
        drive8x4View.setOnClickListener(view -> {
            driveFilter = "5";
            driveAllView.setSelected(false);
            drive4x2View.setSelected(false);
            drive6x2View.setSelected(false);
            drive6x4View.setSelected(false);
            drive8x2View.setSelected(false);
            drive8x4View.setSelected(true);
        });
        // 箱体类型不限
        boxTypeAllView.setOnClickListener(view -> {
            boxTypeFilter = "";
            boxTypeAllView.setSelected(true);
            boxTypeTubularView.setSelected(false);
            boxTypeGridView.setSelected(false);
            boxTypeSlatView.setSelected(false);
        });
        // 厢式
        boxTypeTubularView.setOnClickListener(view -> {
            // Box-type codes "1" to "3" stand for 厢式, 仓栅式 and 栏板式. They are stored under the
            // FilterCache key filter_from, which is where refreshFilterTags reads them.
            boxTypeFilter = "1";
            boxTypeAllView.setSelected(false);
            boxTypeTubularView.setSelected(true);
            boxTypeGridView.setSelected(false);
            boxTypeSlatView.setSelected(false);
        });
        // 仓栅式
        boxTypeGridView.setOnClickListener(view -> {
            boxTypeFilter = "2";
            boxTypeAllView.setSelected(false);
            boxTypeTubularView.setSelected(false);
            boxTypeGridView.setSelected(true);
            boxTypeSlatView.setSelected(false);
        });
        // 栏板式
        boxTypeSlatView.setOnClickListener(view -> {
            boxTypeFilter = "3";
            boxTypeAllView.setSelected(false);
            boxTypeTubularView.setSelected(false);
            boxTypeGridView.setSelected(false);
            boxTypeSlatView.setSelected(true);
        });
        // 重置
        resetView.setOnClickListener(new FilterResetClickListener(this));
        // 确定
        confirmView.setOnClickListener(view -> {
            // Confirm copies the four pending chip choices into FilterCache under the keys
            // refreshFilterTags reads. reloadCars then redraws the tags and requests page 1. The
            // analytics map is filled from the cache afterwards, so it reports the values just
            // applied.
            FilterCache.getInstance().putValue("filter_nature", categoryFilter);
            FilterCache.getInstance().putValue("filter_emission", emissionFilter);
            FilterCache.getInstance().putValue("filter_drive", driveFilter);
            FilterCache.getInstance().putValue("filter_from", boxTypeFilter);
            reloadCars();
            // 统计事件
            HashMap<String, String> map = new HashMap<>();
            map.put("carCategory", FilterCache.getInstance().getValue("filter_nature"));
            map.put("carEmissionStandard", FilterCache.getInstance().getValue("filter_emission"));
            map.put("carDriveWay", FilterCache.getInstance().getValue("filter_drive"));
            map.put("carBoxType", FilterCache.getInstance().getValue("filter_from"));
            CommonUtils.reportEvent("buy_filter", map);

            // The popup is closed only after the reload has started and the event has been
            // reported.
            if (filterPopup != null && filterPopup.isShowing()) {
                filterPopup.dismiss();
            }
        });
    }

    /**
     * One handler for every view wired in initView, chosen by view id. The address, model, brand
     * and series cases also close the sort and filter popups after opening their picker. Most
     * cases end by reporting an analytics event.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Request code 1 is the one onActivityResult checks. Any return from the search screen
            // reloads page 1, whatever the result code.
            case R.id.search_ll:
                // 跳转搜索页
                startActivityForResult(new Intent(getActivity(), SearchActivity.class), 1);
                // 统计事件
                HashMap<String, String> searchMap = new HashMap<>();
                searchMap.put("page", "买车");
                CommonUtils.reportEvent("main_search_search", searchMap);
                break;
            case R.id.btn_search_address:
            case R.id.btn_address:
                // If the address list is not stored yet, a request is started with the click flag
                // set to true, so showAddresses calls showAddressDialog again when the list
                // arrives. The dialog is also shown immediately below, possibly with a null list.
                if (addresses == null) {
                    SearchPresenter addressPresenter = (SearchPresenter) presenter;
                    new AddressModel(addressPresenter.disposables, new AddressListObserver(addressPresenter, true));
                }
                // showAddressDialog builds a new dialog only when none exists, or when the
                // previous one has no adapter and is not showing. Otherwise it shows the existing
                // one again.
                showAddressDialog();
                // 关闭弹层
                if (sortPopup != null && sortPopup.isShowing()) {
                    sortPopup.dismiss();
                }
                if (filterPopup != null && filterPopup.isShowing()) {
                    filterPopup.dismiss();
                }
                // 统计事件
                HashMap<String, String> addressMap = new HashMap<>();
                addressMap.put("page", "买车");
                CommonUtils.reportEvent("main_search_address", addressMap);
                break;
            case R.id.buy_hotline:
                // 拨打热线
                HashMap<String, String> callMap = new HashMap<>();
                callMap.put("page", "买车页");
                CommonUtils.reportEvent("main_call", callMap);
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user, so this intent needs no call permission.
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                startActivity(callIntent);
                break;
            case R.id.tab_model:
                // This is the same lazy fetch for categories, only cached: the dialog opened
                // below loads them itself when none are cached yet.
                if (categorys == null) {
                    SearchPresenter categoryPresenter = (SearchPresenter) presenter;
                    new CategorysModel(categoryPresenter.disposables, new CategoryListObserver(categoryPresenter, false));
                }
                // 显示弹框
                selectedTab = 1;
                // With selectedTab set to 1, the model dialog's listener only reloads after a pick
                // and does not go on to the brand picker.
                showModelDialog();
                // 关闭弹层
                if (sortPopup != null && sortPopup.isShowing()) {
                    sortPopup.dismiss();
                }
                if (filterPopup != null && filterPopup.isShowing()) {
                    filterPopup.dismiss();
                }
                // 统计事件
                HashMap<String, String> modelMap = new HashMap<>();
                modelMap.put("tab", "车型");
                CommonUtils.reportEvent("buy_tab", modelMap);
                break;
            case R.id.tab_brand:
                // A brand can only be chosen under a model. If neither filter_model nor
                // filter_model2 is set, the model picker opens instead. Because selectedTab is 2,
                // its listener then continues to the brand picker after the pick.
                String selectedModel = FilterCache.getInstance().getValue("filter_model");
                String selectedModel2 = FilterCache.getInstance().getValue("filter_model2");
                selectedTab = 2;
                // 未选车型时先选车型
                if (TextUtils.isEmpty(selectedModel) && TextUtils.isEmpty(selectedModel2)) {
                    showModelDialog();
                } else {
                    showBrandDialog();
                }
                // 关闭弹层
                if (sortPopup != null && sortPopup.isShowing()) {
                    sortPopup.dismiss();
                }
                if (filterPopup != null && filterPopup.isShowing()) {
                    filterPopup.dismiss();
                }
                // 统计事件
                HashMap<String, String> brandMap = new HashMap<>();
                brandMap.put("tab", "品牌");
                CommonUtils.reportEvent("buy_tab", brandMap);
                break;
            case R.id.tab_series:
                // The same chain one level deeper. A missing model opens the model picker; a
                // missing brand (neither filter_brand nor filter_brand_hot set) opens the brand
                // picker; only with both set does the series picker open. For example, a model set
                // but no brand leads to showBrandDialog.
                String selectedModel3 = FilterCache.getInstance().getValue("filter_model");
                String selectedModel4 = FilterCache.getInstance().getValue("filter_model2");
                String selectedBrand = FilterCache.getInstance().getValue("filter_brand_hot");
                String selectedBrand2 = FilterCache.getInstance().getValue("filter_brand");
                selectedTab = 3;
                // 依次要求先选车型、品牌
                if (TextUtils.isEmpty(selectedModel3) && TextUtils.isEmpty(selectedModel4)) {
                    showModelDialog();
                } else if (TextUtils.isEmpty(selectedBrand2) && TextUtils.isEmpty(selectedBrand)) {
                    showBrandDialog();
                } else {
                    showSeriesDialog();
                }
                // 关闭弹层
                if (sortPopup != null && sortPopup.isShowing()) {
                    sortPopup.dismiss();
                }
                if (filterPopup != null && filterPopup.isShowing()) {
                    filterPopup.dismiss();
                }
                // 统计事件
                HashMap<String, String> seriesMap = new HashMap<>();
                seriesMap.put("tab", "车系");
                CommonUtils.reportEvent("buy_tab", seriesMap);
                break;
            // The filter and sort popups never show together: opening one closes the other first.
            // The filter popup is built once in init, so its pending chip states remain between
            // openings.
            case R.id.tab_filter:
                // 关闭排序
                if (sortPopup != null && sortPopup.isShowing()) {
                    sortPopup.dismiss();
                }
                // 显示筛选
                showPopupBelow(filterPopup, tabBar);
                // 统计事件
                HashMap<String, String> filterMap = new HashMap<>();
                filterMap.put("tab", "筛选");
                CommonUtils.reportEvent("buy_tab", filterMap);
                break;
            case R.id.tab_sort:
                // 关闭筛选
                if (filterPopup != null && filterPopup.isShowing()) {
                    filterPopup.dismiss();
                }
                // 显示排序
                showPopupBelow(sortPopup, tabBar);
                // 统计事件
                HashMap<String, String> sortMap = new HashMap<>();
                sortMap.put("tab", "排序");
                CommonUtils.reportEvent("buy_tab", sortMap);
                break;
            // Each quick tag switches its FilterCache flag between "1" and the empty string,
            // reports the new state, and reloads page 1. reloadCars calls refreshFilterTags, which
            // sets the tag's selected state again from the cache, so the stored value is what
            // decides how the tag is drawn.
            case R.id.tag_new:
                String label = "";
                if (newTag.isSelected()) {
                    newTag.setSelected(false);
                    FilterCache.getInstance().putValue("newEquipment", "");
                    label = "取消选中";
                } else {
                    newTag.setSelected(true);
                    FilterCache.getInstance().putValue("newEquipment", "1");
                    label = "选中";
                }

                HashMap<String, String> newCarMap = new HashMap<>();
                newCarMap.put("label", "准新机");
                newCarMap.put("select", label);
                CommonUtils.reportEvent("buy_label", newCarMap);

                reloadCars();
                break;
            // Same toggle as the tag above, under the key workEquipment.
            case R.id.tag_work:
                String workLabel = "";
                if (workTag.isSelected()) {
                    workTag.setSelected(false);
                    FilterCache.getInstance().putValue("workEquipment", "");
                    workLabel = "取消选中";
                } else {
                    workTag.setSelected(true);
                    FilterCache.getInstance().putValue("workEquipment", "1");
                    workLabel = "选中";
                }

                HashMap<String, String> workCarMap = new HashMap<>();
                workCarMap.put("label", "工地干活车");
                workCarMap.put("select", workLabel);
                CommonUtils.reportEvent("buy_label", workCarMap);

                reloadCars();
                break;
            // Same toggle, under the key personalEquipment.
            case R.id.tag_personal:
                String personalLabel = "";
                if (personalTag.isSelected()) {
                    personalTag.setSelected(false);
                    FilterCache.getInstance().putValue("personalEquipment", "");
                    personalLabel = "取消选中";
                } else {
                    personalTag.setSelected(true);
                    FilterCache.getInstance().putValue("personalEquipment", "1");
                    personalLabel = "选中";
                }

                HashMap<String, String> personalCarMap = new HashMap<>();
                personalCarMap.put("label", "个人一手车");
                personalCarMap.put("select", personalLabel);
                CommonUtils.reportEvent("buy_label", personalCarMap);

                reloadCars();
                break;
            // Same toggle, under the key cutPriceEquipment.
            case R.id.tag_cut_price:
                String cutLabel = "";
                if (cutPriceTag.isSelected()) {
                    cutPriceTag.setSelected(false);
                    FilterCache.getInstance().putValue("cutPriceEquipment", "");
                    cutLabel = "取消选中";
                } else {
                    cutPriceTag.setSelected(true);
                    FilterCache.getInstance().putValue("cutPriceEquipment", "1");
                    cutLabel = "选中";
                }

                HashMap<String, String> cutCarMap = new HashMap<>();
                cutCarMap.put("label", "降价车源");
                cutCarMap.put("select", cutLabel);
                CommonUtils.reportEvent("buy_label", cutCarMap);

                reloadCars();
                break;
            // Same toggle, under the key qualityEquipment.
            case R.id.tag_quality:
                String sellLabel = "";
                if (qualityTag.isSelected()) {
                    qualityTag.setSelected(false);
                    FilterCache.getInstance().putValue("qualityEquipment", "");
                    sellLabel = "取消选中";
                } else {
                    qualityTag.setSelected(true);
                    FilterCache.getInstance().putValue("qualityEquipment", "1");
                    sellLabel = "选中";
                }

                HashMap<String, String> sellCarMap = new HashMap<>();
                sellCarMap.put("label", "销售推荐");
                sellCarMap.put("select", sellLabel);
                CommonUtils.reportEvent("buy_label", sellCarMap);

                reloadCars();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are ignored. During the reload, refreshFilterTags picks up any
        // search term from the search_content preference.
        if (1 == requestCode) {
            reloadCars();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Lets MainActivity ask this fragment to reload or to open the address picker. Each attach
        // replaces whatever listener the activity held before. A host of any other type gets no
        // listener.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).tabListener = new MainActivity.TabListener() {
                @Override
                public void reloadCars() {
                    BuyFragment.this.reloadCars();
                }

                @Override
                public void showAddressDialog() {
                    BuyFragment.this.showAddressDialog();
                }
            };
        }
    }

    /**
     * Pairs with onPageStart in onResume so the analytics page timing covers only the time this
     * fragment is in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BuyFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("BuyFragment");
    }

    /**
     * Handles one page of results. It first clears every loading indicator, then merges the page
     * into carList, marks the end of data, advances pageIndex, and switches between the result
     * list alone and the result list plus the recommended cars view.
     */
    @Override
    public void showSearchResult(SearchBean result) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        loading = false;
        if (carAdapter != null) {
            carAdapter.setLoading(false);
        }
        if (loadDialog != null) {
            loadDialog.cancel();
        }

        // Page 1 replaces the contents. The first time, the response's own list becomes carList,
        // or a new empty list if the response has none. On later page-1 responses carList is
        // emptied and refilled, so it remains the same list object. Pages after 1 append.
        if (pageIndex == 1) {
            if (carList == null) {
                carList = result.getDatas();
                if (carList == null) {
                    carList = new ArrayList<>();
                }
            } else {
                carList.clear();
                if (result.getDatas() != null && result.getDatas().size() > 0) {
                    carList.addAll(result.getDatas());
                }
            }
        } else if (result.getDatas() != null) {
            // 追加
            carList.addAll(result.getDatas());
        }

        // An empty or missing page marks the end of data. On a later page, the adapter's flag is
        // also set and the row at index cars.size(), just past the last car, is redrawn. For
        // example, with 30 cars loaded and page 3 empty, row 30 is refreshed.
        if (result.getDatas() == null || result.getDatas().size() == 0) {
            noMoreData = true;
            if (pageIndex > 1) {
                if (carAdapter != null) {
                    carAdapter.noMoreData = true;
                    carAdapter.notifyItemChanged(carAdapter.cars.size());
                }
            }
        }

        // Advanced even after an empty page; noMoreData then stops loadMoreCars from using it.
        // After a reload and its first response, pageIndex is 2.
        pageIndex++;

        // With more than five cars, the result list shows alone with its footer. With five or
        // fewer, including none, the recommended cars view appears as well. For example, 3 results
        // show it with its text hidden, while 0 results show the text too.
        if (carList != null && carList.size() > 5) {
            if (carRecycler != null) {
                carRecycler.setNestedScrollingEnabled(true);
            }
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            if (carAdapter != null) {
                carAdapter.footerHidden = false;
                carAdapter.notifyDataSetChanged();
            }
        } else {
            // 车源较少时展示推荐车源
            if (emptyView == null) {
                // The ViewStub is inflated only on the first call. After that emptyView is
                // non-null, and later calls only make it visible again.
                emptyView = emptyStub.inflate();
                emptyRecycler = emptyView.findViewById(R.id.empty_recycler);
                emptyText = emptyView.findViewById(R.id.empty_text);
                emptyRecycler.setNestedScrollingEnabled(false);

                emptyImage = emptyView.findViewById(R.id.empty_image);
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.buy_empty_image);
                Bitmap reconstruction = CommonUtils.compressBitmap(bitmap);
                emptyImage.setImageBitmap(reconstruction);

                // If the recommended list has not arrived yet, it is requested again.
                // emptyRecycler already exists by then, so showCarList binds the list to it when
                // it arrives.
                if (cars == null) {
                    ((SearchPresenter) presenter).loadFirstPage();
                } else {
                    emptyRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                    emptyAdapter = new SearchResultAdapter(cars, getActivity());
                    emptyAdapter.itemClickListener = new ItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            openCarDetail(cars.get(position), true);
                        }
                    };
                    emptyRecycler.setAdapter(emptyAdapter);
                    emptyAdapter.hideFooter();
                }
            } else {
                // On later calls the recommended adapter is rebuilt over the current cars only if
                // one was created before. Otherwise the binding made by showCarList stays as it
                // is.
                emptyView.setVisibility(View.VISIBLE);
                if (emptyAdapter != null) {
                    emptyAdapter = new SearchResultAdapter(cars, getActivity());
                    emptyAdapter.itemClickListener = new ItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            openCarDetail(cars.get(position), true);
                        }
                    };
                    emptyRecycler.setAdapter(emptyAdapter);
                    emptyAdapter.hideFooter();
                }
            }
            // Whenever the recommended list is shown, the result list's own nested scrolling is
            // turned off. The branch above turns it back on once there are more than five results.
            if (carRecycler != null) {
                carRecycler.setNestedScrollingEnabled(false);
            }
            if (carAdapter != null) {
                carAdapter.hideFooter();
            }
            // The empty text appears only when the search found nothing at all. With one to five
            // results, only the recommended list is added below them.
            if (emptyText != null) {
                if (carList != null && carList.size() > 0) {
                    emptyText.setVisibility(View.GONE);
                } else {
                    emptyText.setVisibility(View.VISIBLE);
                }
            }
        }

        // The result adapter, its listeners and its layout manager are created on the first
        // response only, over carList. Later responses only call notifyDataSetChanged.
        if (carAdapter == null) {
            carRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            carAdapter = new SearchResultAdapter(carList, getActivity());
            carRecycler.setAdapter(carAdapter);
            carAdapter.loadMoreListener = new SearchResultAdapter.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadMoreCars();
                }
            };
            carAdapter.itemClickListener = new ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    openCarDetail(carList.get(position), false);
                }
            };
            // A second trigger for paging, besides the adapter's loadMoreListener. When scrolling
            // stops and the last visible position is the adapter's last item, the next page is
            // requested. For example, getItemCount() of 16 and a last visible position of 15 give
            // 15 + 1 == 16. loadMoreCars itself drops the call while loading or when no data is
            // left.
            carRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    }
                    if (carAdapter != null) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            if (lastVisiblePosition + 1 == carAdapter.getItemCount()) {
                                loadMoreCars();
                            }
                        }
                    }
                }
            });
        } else {
            carAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reports the opening of a car. Cars from the recommended list carry an extra label. It then
     * starts DetailActivity with the car's id, title and first picture URL as extras.
     */
    private void openCarDetail(SearchBean.DatasBean cardata, boolean isTuijian) {
        // 统计事件
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "买车页");
        map.put("detailid", cardata.getId());
        map.put("title", cardata.getTitle());
        if (isTuijian) {
            map.put("label", "推荐好车");
        }
        CommonUtils.reportEvent("jump_detail", map);

        Intent intent = new Intent(getActivity(), DetailActivity.class);
        intent.putExtra("id", cardata.getId());
        intent.putExtra("title", cardata.getTitle());
        intent.putExtra("imgUrl", cardata.getFirstPic());
        startActivity(intent);
    }

    /**
     * Requests the page in pageIndex, which showSearchResult has already advanced. The guard stops
     * a second request while one is pending, and stops all requests after an empty page. loading
     * is cleared by a response or an error, noMoreData only by reloadCars.
     */
    private void loadMoreCars() {
        if (noMoreData || loading) {
            return;
        }
        loading = true;
        carAdapter.setLoading(true);
        ((SearchPresenter) presenter).loadSearchPage(pageIndex, 15);
    }

    /**
     * Stores the recommended list. If the empty view is already inflated, its recycler gets a new
     * adapter over this list. Otherwise showSearchResult binds the list when it first inflates the
     * view.
     */
    @Override
    public void showCarList(List<SearchBean.DatasBean> result) {
        cars = result;
        if (emptyRecycler != null) {
            emptyRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            emptyAdapter = new SearchResultAdapter(cars, getActivity());
            emptyAdapter.itemClickListener = new ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    openCarDetail(cars.get(position), true);
                }
            };
            emptyRecycler.setAdapter(emptyAdapter);
        }
    }

    /**
     * Clears the same loading indicators as a successful response, but leaves pageIndex, carList
     * and noMoreData as they were. The next loadMoreCars therefore asks for the same page again.
     */
    @Override
    public void showError() {
        loading = false;
        if (carAdapter != null) {
            carAdapter.setLoading(false);
        }
        if (loadDialog != null) {
            loadDialog.cancel();
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Stores the category list. Only a fetch flagged as coming from a click also opens the model
     * picker, and both requests in this class pass false.
     */
    @Override
    public void showCategories(List<CategorysBean> result, boolean isFromClick) {
        categorys = result;
        if (isFromClick) {
            showModelDialog();
        }
    }

    /**
     * Builds a new CategoryDialog on every call with whatever categorys holds at that moment,
     * possibly null. Right after showing it, the brand and series keys are cleared in FilterCache,
     * so opening the model picker drops any brand and series choice even before a model is picked.
     * reloadCars runs only once a model is selected.
     */
    public final void showModelDialog() {
        categoryDialog = new CategoryDialog(getActivity(), categorys);
        // ImmersionBar gives the dialog dark status bar icons. The dismiss listener releases that
        // binding and ends the page timing started just before show.
        ImmersionBar.with(getActivity(), categoryDialog).statusBarDarkFont(true).init();
        categoryDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ImmersionBar.destroy(getActivity(), categoryDialog);
                MobclickAgent.onPageEnd("ModelDialog");
            }
        });
        categoryDialog.listener = new CategoryDialog.OnSelectListener() {
            @Override
            public void onSelected() {
                // From the brand or series tab the model pick goes on to the brand picker.
                if (selectedTab == 2 || selectedTab == 3) {
                    showBrandDialog();
                }
                reloadCars();
            }
        };
        // 显示弹层
        MobclickAgent.onPageStart("ModelDialog");
        categoryDialog.show();

        FilterCache.getInstance().putValue("filter_brand", "");// 品牌
        FilterCache.getInstance().putValue("seled_brand", "");// 品牌
        FilterCache.getInstance().putValue("filter_series", "");// 车系
        FilterCache.getInstance().putValue("seled_series", "");// 车系
    }

    /**
     * Reuses the existing BrandDialog while seled_brand holds a value, and otherwise builds one
     * for the current model id, preferring filter_model2 over filter_model. For example, with
     * filter_model set and filter_model2 empty, filter_model is used; with both set, filter_model2
     * is used. Each opening clears the series keys, so any earlier series choice is dropped.
     */
    public final void showBrandDialog() {
        if (brandDialog == null || TextUtils.isEmpty(FilterCache.getInstance().getValue("seled_brand"))) {
            String selectedModel = FilterCache.getInstance().getValue("filter_model");
            String selectedModel2 = FilterCache.getInstance().getValue("filter_model2");
            String modelid = selectedModel2;
            if (TextUtils.isEmpty(selectedModel2)) {
                modelid = selectedModel;
            }
            brandDialog = new BrandDialog(getActivity(), modelid);
            ImmersionBar.with(getActivity(), brandDialog).statusBarDarkFont(true).init();
            brandDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ImmersionBar.destroy(getActivity(), brandDialog);
                    MobclickAgent.onPageEnd("BrandDialog");
                }
            });
            brandDialog.callback = new BuyCallback(this);
        }

        MobclickAgent.onPageStart("BrandDialog");
        brandDialog.show();

        FilterCache.getInstance().putValue("filter_series", "");// 车系
        FilterCache.getInstance().putValue("seled_series", "");// 车系
    }

    /**
     * Opens the series picker and starts a new series request for the current model and brand. The
     * model id prefers filter_model2 over filter_model. The brand prefers filter_brand and falls
     * back to filter_brand_hot; in this method filter_brand is held in selectedBrand and
     * filter_brand_hot in selectedBrand2.
     */
    public final void showSeriesDialog() {
        String selectedModel = FilterCache.getInstance().getValue("filter_model");
        String selectedModel2 = FilterCache.getInstance().getValue("filter_model2");
        String selectedBrand2 = FilterCache.getInstance().getValue("filter_brand_hot");
        String selectedBrand = FilterCache.getInstance().getValue("filter_brand");

        // A new series dialog is built only when none exists. In every case it is then reloaded
        // below with the current model and brand.
        if (seriesDialog == null) {
            String modelid = selectedModel2;
            if (TextUtils.isEmpty(selectedModel2)) {
                modelid = selectedModel;
            }
            seriesDialog = new SeriesDialog(getActivity(), modelid, selectedBrand);
            ImmersionBar.with(getActivity(), seriesDialog).statusBarDarkFont(true).init();
            seriesDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ImmersionBar.destroy(getActivity(), seriesDialog);
                    MobclickAgent.onPageEnd("seriesDialog");
                }
            });
            seriesDialog.callback = new DrawerCallback(this);
        }

        MobclickAgent.onPageStart("seriesDialog");
        seriesDialog.show();

        String modelid = selectedModel2;
        if (TextUtils.isEmpty(selectedModel2)) {
            modelid = selectedModel;
        }
        String brand = selectedBrand;
        if (TextUtils.isEmpty(selectedBrand)) {
            brand = selectedBrand2;
        }
        // 按当前车型、品牌重新加载车系
        seriesDialog.modelId = modelid;
        seriesDialog.brandId = brand;
        // Each opening gives the dialog a new CompositeDisposable and a new LoadView before the
        // request starts, so this request is tracked by the new collection and shows its own
        // loading view.
        seriesDialog.disposables = new CompositeDisposable();
        seriesDialog.loadView = new LoadView(seriesDialog.context);
        seriesDialog.loadView.show();
        new SeriesModel(seriesDialog.disposables, new SeriesObserver(seriesDialog), seriesDialog.modelId, seriesDialog.brandId);
    }

    /**
     * The address dialog is built with the list known at that time and reused afterwards, unless
     * it was closed before it got a list. Choosing an address updates the label and reloads page 1.
     */
    public final void showAddressDialog() {
        // && binds tighter than ||, so the condition means: no dialog, or (no adapter and not
        // showing). A dialog that is open but still has no adapter is shown again as it is.
        if (addressDialog == null || addressDialog.adapter == null && !addressDialog.isShowing()) {
            addressDialog = new AddressDialog(getActivity(), addresses);
            addressDialog.callback = new AddressDialog.AddressCallback() {
                @Override
                public void onAddressSelected() {
                    // The chosen label is read back from the filter_address preference. An empty
                    // value shows 全国, as init does.
                    if (!TextUtils.isEmpty(PrefsManager.getInstance().prefs.getString("filter_address", ""))) {
                        if (addressText != null) {
                            addressText.setText(PrefsManager.getInstance().prefs.getString("filter_address", ""));
                        }
                    } else {
                        if (addressText != null) {
                            addressText.setText("全国");
                        }
                    }
                    // 重新请求
                    reloadCars();
                }
            };
            ImmersionBar.with(getActivity(), addressDialog).statusBarDarkFont(true).init();
            addressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ImmersionBar.destroy(getActivity(), addressDialog);
                    MobclickAgent.onPageEnd("AddressDialog");
                }
            });
        }
        MobclickAgent.onPageStart("AddressDialog");
        addressDialog.show();
    }

    /**
     * Stores the address list. When isFromClick is true, as for the address button's request,
     * showAddressDialog runs again, so a closed dialog without a list can be rebuilt with this
     * one.
     */
    @Override
    public void showAddresses(List<AddressBean> result, boolean isFromClick) {
        addresses = result;
        if (isFromClick) {
            showAddressDialog();
        }
    }

    /**
     * 重新加载车源
     */
    public final void reloadCars() {
        // Every filter change comes through here. The tag row is rebuilt first from FilterCache
        // and preferences; then the loading dialog is shown and page 1 is requested with 15 cars.
        refreshFilterTags();
        if (loadDialog == null) {
            loadDialog = new LoadView(getActivity());
        }
        loadDialog.show();
        // Without a presenter the loading dialog is still shown, but no request is sent. Otherwise
        // paging restarts: pageIndex returns to 1, noMoreData is cleared in both the fragment and
        // the adapter, and the row after the last car is redrawn with the flag cleared.
        if (presenter != null) {
            pageIndex = 1;
            noMoreData = false;
            if (carAdapter != null) {
                carAdapter.noMoreData = false;
                carAdapter.notifyItemChanged(carAdapter.cars.size());
            }
            ((SearchPresenter) presenter).loadSearchPage(pageIndex, 15);
        }
    }

    /**
     * 刷新筛选标签
     */
    public final void refreshFilterTags() {
        // 标签
        if ("1".equals(FilterCache.getInstance().getValue("qualityEquipment"))) {
            // A quick tag is selected only when its cache value is exactly "1". Any other value,
            // including null, deselects it.
            qualityTag.setSelected(true);
        } else {
            qualityTag.setSelected(false);
        }
        if ("1".equals(FilterCache.getInstance().getValue("workEquipment"))) {
            workTag.setSelected(true);
        } else {
            workTag.setSelected(false);
        }
        if ("1".equals(FilterCache.getInstance().getValue("personalEquipment"))) {
            personalTag.setSelected(true);
        } else {
            personalTag.setSelected(false);
        }
        if ("1".equals(FilterCache.getInstance().getValue("cutPriceEquipment"))) {
            cutPriceTag.setSelected(true);
        } else {
            cutPriceTag.setSelected(false);
        }
        if ("1".equals(FilterCache.getInstance().getValue("newEquipment"))) {
            newTag.setSelected(true);
        } else {
            newTag.setSelected(false);
        }
        // 筛选标签
        String key_nature = FilterCache.getInstance().getValue("filter_nature");// 车辆类型
        // Each removable tag below is built from one cache or preference value, in a fixed order:
        // search term, model, second model, brand, second brand, series, second series, price,
        // year, horsepower, then the four filter-popup codes. The seled_ values are the texts
        // shown on the tags, while clearing a tag also empties the matching filter_ keys.
        String key_emission = FilterCache.getInstance().getValue("filter_emission");// 排放标准
        String key_drive = FilterCache.getInstance().getValue("filter_drive"); // 驱动方式
        String key_from = FilterCache.getInstance().getValue("filter_from"); // 箱体类型

        String key_model = FilterCache.getInstance().getValue("seled_model");
        String key_model2 = FilterCache.getInstance().getValue("seled_model2");
        String key_brand = FilterCache.getInstance().getValue("seled_brand");
        String key_brand2 = FilterCache.getInstance().getValue("seled_brand2");
        String key_series = FilterCache.getInstance().getValue("seled_series");
        String key_series2 = FilterCache.getInstance().getValue("seled_series2");
        String key_price = FilterCache.getInstance().getValue("filter_price");// 价格范围
        String key_year = FilterCache.getInstance().getValue("filter_year");// 车龄
        String key_horsepower = FilterCache.getInstance().getValue("filter_horsepower");// 发动机功率
        String key_search = PrefsManager.getInstance().prefs.getString("search_content", "");

        // The whole row is cleared and rebuilt on every call. When no value at all is set, the row
        // is only emptied and the method returns, so not even the +选择车型 prompt at the end is
        // added.
        if (!TextUtils.isEmpty(key_search) || !TextUtils.isEmpty(key_model) || !TextUtils.isEmpty(key_model2) ||
                !TextUtils.isEmpty(key_brand) || !TextUtils.isEmpty(key_brand2) || !TextUtils.isEmpty(key_nature) ||
                !TextUtils.isEmpty(key_emission) || !TextUtils.isEmpty(key_drive) || !TextUtils.isEmpty(key_from) ||
                !TextUtils.isEmpty(key_series) || !TextUtils.isEmpty(key_series2) || !TextUtils.isEmpty(key_price) ||
                !TextUtils.isEmpty(key_year) || !TextUtils.isEmpty(key_horsepower)) {
            tagLayout.removeAllViews();
        } else {
            tagLayout.removeAllViews();
            return;
        }

        // An active search term is also saved as search_last, which init shows in the search box
        // next time. Clearing this tag empties search_content only; search_last and the box text
        // are not changed here.
        if (!TextUtils.isEmpty(key_search)) {
            PrefsManager.getInstance().prefs.edit().putString("search_last", key_search).apply();
            if (searchText != null) {
                searchText.setText(key_search);
            }

            View firstTag = LayoutInflater.from(getActivity()).inflate(R.layout.label_year_home, null, false);
            TextView tagText = firstTag.findViewById(R.id.tag_add_text);
            tagText.setSelected(true);
            tagText.setText(key_search);
            firstTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrefsManager.getInstance().prefs.edit().putString("search_content", "").apply();
                    reloadCars();
                }
            });
            tagLayout.addView(firstTag);
        }
        // Clearing the model cascades. Every model, brand and series key, plus filter_jiefang and
        // carTonnageLevel, is emptied, and categoryDialog is set to null (showModelDialog builds a
        // new one anyway).
        if (!TextUtils.isEmpty(key_model)) {
            View firstTag = LayoutInflater.from(getActivity()).inflate(R.layout.label_year_home, null, false);
            TextView tagText = firstTag.findViewById(R.id.tag_add_text);
            tagText.setSelected(true);
            tagText.setText(key_model);
            firstTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    categoryDialog = null;
                    FilterCache.getInstance().putValue("filter_model_hot", "");// 车型
                    FilterCache.getInstance().putValue("filter_model", "");// 车型
                    FilterCache.getInstance().putValue("seled_model", "");// 车型
                    FilterCache.getInstance().putValue("filter_model2", "");// 车型
                    FilterCache.getInstance().putValue("seled_model2", "");// 车型
                    FilterCache.getInstance().putValue("filter_jiefang", "");
                    FilterCache.getInstance().putValue("filter_brand_hot", "");// 品牌
                    FilterCache.getInstance().putValue("filter_brand", "");// 品牌
                    FilterCache.getInstance().putValue("filter_brand2", "");// 品牌
                    FilterCache.getInstance().putValue("seled_brand", "");// 品牌
                    FilterCache.getInstance().putValue("seled_brand2", "");// 品牌
                    FilterCache.getInstance().putValue("filter_series_hot", "");// 车系
                    FilterCache.getInstance().putValue("filter_series", "");// 车系
                    FilterCache.getInstance().putValue("filter_series2", "");// 车系
                    FilterCache.getInstance().putValue("seled_series", "");// 车系
                    FilterCache.getInstance().putValue("seled_series2", "");// 车系
                    FilterCache.getInstance().putValue("carTonnageLevel", "");
                    reloadCars();
                }
            });
            tagLayout.addView(firstTag);
        }
        // The second model is cleared on its own, leaving the first model, brand and series in
        // place. If a category dialog exists, its child list is redrawn.
        if (!TextUtils.isEmpty(key_model2)) {
            View modelTag = LayoutInflater.from(getActivity()).inflate(R.layout.label_year_home, null, false);
            TextView tagText = modelTag.findViewById(R.id.tag_add_text);
            tagText.setSelected(true);
            tagText.setText(key_model2);
            modelTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FilterCache.getInstance().putValue("filter_model2", "");
                    FilterCache.getInstance().putValue("seled_model2", "");

                    if (categoryDialog != null) {
                        if (categoryDialog.childAdapter != null) {
                            categoryDialog.childAdapter.notifyDataSetChanged();
                        }
                    }
                    reloadCars();
                }
            });
            tagLayout.addView(modelTag);
        }
        // Clearing the brand also clears the series keys. brandDialog is set to null so that
        // showBrandDialog builds a new one.
        if (!TextUtils.isEmpty(key_brand)) {
            View brandTag = LayoutInflater.from(getActivity()).inflate(R.layout.label_year_home, null, false);
            TextView tagText = brandTag.findViewById(R.id.tag_add_text);
            tagText.setSelected(true);
            tagText.setText(key_brand);
            brandTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    brandDialog = null;
                    FilterCache.getInstance().putValue("filter_jiefang", "");
                    FilterCache.getInstance().putValue("filter_brand_hot", "");// 品牌
                    FilterCache.getInstance().putValue("filter_brand", "");// 品牌
                    FilterCache.getInstance().putValue("seled_brand", "");// 品牌
                    FilterCache.getInstance().putValue("filter_brand2", "");// 品牌
                    FilterCache.getInstance().putValue("seled_brand2", "");// 品牌
                    FilterCache.getInstance().putValue("filter_series_hot", "");// 车系
                    FilterCache.getInstance().putValue("filter_series", "");// 车系
                    FilterCache.getInstance().putValue("filter_series2", "");// 车系
                    FilterCache.getInstance().putValue("seled_series", "");// 车系
                    FilterCache.getInstance().putValue("seled_series2", "");// 车系
                    reloadCars();
                }
            });
            tagLayout.addView(brandTag);
        }
        // The second brand is cleared on its own. The first brand and both series keys stay as
        // they are.
        if (!TextUtils.isEmpty(key_brand2)) {
            View brandTag = LayoutInflater.from(getActivity()).inflate(R.layout.label_year_home, null, false);
            TextView tagText = brandTag.findViewById(R.id.tag_add_text);
            tagText.setSelected(true);
            tagText.setText(key_brand2);
            brandTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FilterCache.getInstance().putValue("filter_brand2", "");
                    FilterCache.getInstance().putValue("seled_brand2", "");
                    reloadCars();
                }
            });
            tagLayout.addView(brandTag);
        }
        // Clearing the series empties both series levels. If a series dialog exists, its child
        // list is redrawn first.
        if (!TextUtils.isEmpty(key_series)) {
            View yearTag = LayoutInflater.from(getActivity()).inflate(R.layout.label_year_home, null, false);
            TextView tagText = yearTag.findViewById(R.id.tag_add_text);
            tagText.setSelected(true);
            tagText.setText(key_series);
            yearTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (seriesDialog != null) {
                        if (seriesDialog.childAdapter != null) {
                            seriesDialog.childAdapter.notifyDataSetChanged();
                        }
                    }
                    FilterCache.getInstance().putValue("filter_series_hot", "");// 车系
                    FilterCache.getInstance().putValue("filter_series", "");// 车系
                    FilterCache.getInstance().putValue("seled_series", "");// 车系
                    FilterCache.getInstance().putValue("filter_series2", "");// 车系
                    FilterCache.getInstance().putValue("seled_series2", "");// 车系
                    reloadCars();
                }
            });
            tagLayout.addView(yearTag);
        }
        // The second series is cleared on its own. The first series stays.
        if (!TextUtils.isEmpty(key_series2)) {
            View yearTag = LayoutInflater.from(getActivity()).inflate(R.layout.label_year_home, null, false);
            TextView tagText = yearTag.findViewById(R.id.tag_add_text);
            tagText.setSelected(true);
            tagText.setText(key_series2);
            yearTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (seriesDialog != null) {
                        if (seriesDialog.childAdapter != null) {
                            seriesDialog.childAdapter.notifyDataSetChanged();
                        }
                    }
                    FilterCache.getInstance().putValue("filter_series2", "");
                    FilterCache.getInstance().putValue("seled_series2", "");
                    reloadCars();
                }
            });
            tagLayout.addView(yearTag);
        }
        if (!TextUtils.isEmpty(key_price)) {
            View priceTag = LayoutInflater.from(getActivity()).inflate(R.layout.label_year_home, null, false);
            TextView tagText = priceTag.findViewById(R.id.tag_add_text);
            tagText.setSelected(true);
            // The form of the price value decides the text. "<5" gives 5万以下, ">30" gives 30万以上,
            // "=10" gives 10万, and anything else just gets 万 appended, so "5-10" gives 5-10万. The
            // checks run in this order, so a value containing both < and > takes the first form.
            if (key_price.contains("<")) {
                tagText.setText(key_price.replace("<", "") + "万以下");
            } else if (key_price.contains(">")) {
                tagText.setText(key_price.replace(">", "") + "万以上");
            } else if (key_price.contains("=")) {
                tagText.setText(key_price.replace("=", "") + "万");
            } else {
                tagText.setText(key_price + "万");
            }
            priceTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cache is cleared in every case. The popup's text and slider (min 0, max
                    // 6) are reset only when the filter popup has been built.
                    FilterCache.getInstance().putValue("filter_price", "");// 价格
                    if (priceText != null) {
                        priceText.setText("不限价格");
                        priceText.setTextColor(getResources().getColor(R.color.grey_d5));
                        priceSeekBar.setMinValue(0);
                        priceSeekBar.setMaxValue(6);
                    }
                    reloadCars();
                }
            });
            tagLayout.addView(priceTag);
        }
        if (!TextUtils.isEmpty(key_year)) {
            View yearTag = LayoutInflater.from(getActivity()).inflate(R.layout.label_year_home, null, false);
            TextView tagText = yearTag.findViewById(R.id.tag_add_text);
            tagText.setSelected(true);
            // Same rules as the price tag, with 年 as the unit. For example, "<3" gives 3年以下.
            if (key_year.contains("<")) {
                tagText.setText(key_year.replace("<", "") + "年以下");
            } else if (key_year.contains(">")) {
                tagText.setText(key_year.replace(">", "") + "年以上");
            } else if (key_year.contains("=")) {
                tagText.setText(key_year.replace("=", "") + "年");
            } else {
                tagText.setText(key_year + "年");
            }
            yearTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing resets the year slider to min 0 and max 5 when the popup exists.
                    FilterCache.getInstance().putValue("filter_year", "");// 车龄
                    if (yearText != null) {
                        yearText.setText("不限车龄");
                        yearText.setTextColor(getResources().getColor(R.color.grey_d5));
                        yearSeekBar.setMinValue(0);
                        yearSeekBar.setMaxValue(5);
                    }
                    reloadCars();
                }
            });
            tagLayout.addView(yearTag);
        }
        if (!TextUtils.isEmpty(key_horsepower)) {
            View yearTag = LayoutInflater.from(getActivity()).inflate(R.layout.label_year_home, null, false);
            TextView tagText = yearTag.findViewById(R.id.tag_add_text);
            tagText.setSelected(true);
            // Same rules again, with 马力 as the unit. For example, ">300" gives 300马力以上.
            if (key_horsepower.contains("<")) {
                tagText.setText(key_horsepower.replace("<", "") + "马力以下");
            } else if (key_horsepower.contains(">")) {
                tagText.setText(key_horsepower.replace(">", "") + "马力以上");
            } else if (key_horsepower.contains("=")) {
                tagText.setText(key_horsepower.replace("=", "") + "马力");
            } else {
                tagText.setText(key_horsepower + "马力");
            }
            yearTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing resets the horsepower slider to min 0 and max 4 when the popup
                    // exists.
                    FilterCache.getInstance().putValue("filter_horsepower", "");// 发动机功率
                    if (horsepowerText != null) {
                        horsepowerText.setText("不限马力");
                        horsepowerText.setTextColor(getResources().getColor(R.color.grey_d5));
                        horsepowerSeekBar.setMinValue(0);
                        horsepowerSeekBar.setMaxValue(4);
                    }
                    reloadCars();
                }
            });
            tagLayout.addView(yearTag);
        }
        // 筛选类
        if (!TextUtils.isEmpty(key_nature)) {
            View natureTag = LayoutInflater.from(getActivity()).inflate(R.layout.label_year_home, null, false);
            TextView tagText = natureTag.findViewById(R.id.tag_add_text);
            tagText.setSelected(true);
            // Codes other than "1" and "2" leave the layout's default text on the tag.
            if ("1".equals(key_nature)) {
                tagText.setText("二手车");
            } else if ("2".equals(key_nature)) {
                tagText.setText("库存车");
            }
            natureTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 重置
                    if (natureAllView != null) {
                        natureAllView.setSelected(true);
                        natureNewView.setSelected(false);
                        natureSecondView.setSelected(false);
                    }
                    categoryFilter = "";
                    FilterCache.getInstance().putValue("filter_nature", "");
                    reloadCars();
                }
            });
            tagLayout.addView(natureTag);
        }
        if (!TextUtils.isEmpty(key_emission)) {
            View emissionTag = LayoutInflater.from(getActivity()).inflate(R.layout.label_year_home, null, false);
            TextView tagText = emissionTag.findViewById(R.id.tag_add_text);
            tagText.setSelected(true);
            String emission = "";
            // Any code outside "2" to "6" gives a tag with empty text.
            if ("2".equals(key_emission)) {
                emission = "国二";
            } else if ("3".equals(key_emission)) {
                emission = "国三";
            } else if ("4".equals(key_emission)) {
                emission = "国四";
            } else if ("5".equals(key_emission)) {
                emission = "国五";
            } else if ("6".equals(key_emission)) {
                emission = "国六";
            }
            tagText.setText(emission);
            emissionTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 重置
                    if (emissionAllView != null) {
                        emissionAllView.setSelected(true);
                        emissionTwoView.setSelected(false);
                        emissionThreeView.setSelected(false);
                        emissionFourView.setSelected(false);
                        emissionFiveView.setSelected(false);
                        emissionSixView.setSelected(false);
                    }
                    // The pending emissionFilter is reset along with the cache, so the popup and
                    // the cache agree after clearing.
                    FilterCache.getInstance().putValue("filter_emission", "");
                    emissionFilter = "";
                    reloadCars();
                }
            });
            tagLayout.addView(emissionTag);
        }
        if (!TextUtils.isEmpty(key_drive)) {
            View driveTag = LayoutInflater.from(getActivity()).inflate(R.layout.label_year_home, null, false);
            TextView tagText = driveTag.findViewById(R.id.tag_add_text);
            tagText.setSelected(true);
            // Any code outside "1" to "5" gives a tag with empty text.
            String name = "";
            if ("1".equals(key_drive)) {
                name = "4X2";
            } else if ("2".equals(key_drive)) {
                name = "6X2";
            } else if ("3".equals(key_drive)) {
                name = "6X4";
            } else if ("4".equals(key_drive)) {
                name = "8X2";
            } else if ("5".equals(key_drive)) {
                name = "8X4";
            }
            tagText.setText(name);
            driveTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 重置
                    if (driveAllView != null) {
                        driveAllView.setSelected(true);
                        drive4x2View.setSelected(false);
                        drive6x2View.setSelected(false);
                        drive6x4View.setSelected(false);
                        drive8x2View.setSelected(false);
                        drive8x4View.setSelected(false);
                    }
                    FilterCache.getInstance().putValue("filter_drive", "");
                    driveFilter = "";
                    reloadCars();
                }
            });
            tagLayout.addView(driveTag);
        }
        if (!TextUtils.isEmpty(key_from)) {
            View fromTag = LayoutInflater.from(getActivity()).inflate(R.layout.label_year_home, null, false);
            TextView tagText = fromTag.findViewById(R.id.tag_add_text);
            tagText.setSelected(true);
            // Any code outside "1" to "3" gives a tag with empty text.
            String name = "";
            if ("1".equals(key_from)) {
                name = "厢式";
            } else if ("2".equals(key_from)) {
                name = "仓栅式";
            } else if ("3".equals(key_from)) {
                name = "栏板式";
            }
            tagText.setText(name);
            fromTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 重置
                    if (boxTypeAllView != null) {
                        boxTypeAllView.setSelected(true);
                        boxTypeTubularView.setSelected(false);
                        boxTypeGridView.setSelected(false);
                        boxTypeSlatView.setSelected(false);
                    }
                    FilterCache.getInstance().putValue("filter_from", "");
                    boxTypeFilter = "";
                    reloadCars();
                }
            });
            tagLayout.addView(fromTag);
        }

        // 引导选择下一级：车型 -> 品牌 -> 车系
        if (TextUtils.isEmpty(key_model)) {
            // At most one prompt is added, for the first missing level in the order model, brand,
            // series, judged by the seled_ values. No model gives +选择车型; a model but no brand
            // gives +选择品牌; both but no series gives +选择车系; all three give no prompt.
            View modelTag = LayoutInflater.from(getActivity()).inflate(R.layout.label_year_home, null, false);
            TextView tagText = modelTag.findViewById(R.id.tag_add_text);
            tagText.setSelected(false);
            tagText.setText("+选择车型");
            // The click listener sits on the text view rather than on the tag root, and the delete
            // icon is hidden. So this prompt opens a picker and cannot be removed like the other
            // tags.
            tagText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedTab = 1;
                    showModelDialog();
                }
            });
            ImageView tagDelete = modelTag.findViewById(R.id.tag_add_delete);
            tagDelete.setVisibility(View.GONE);
            // 统计事件
            HashMap<String, String> map = new HashMap<>();
            map.put("tab", "选择车型");
            // This event is reported every time the prompt is drawn, that is on every refresh that
            // shows it, not when it is clicked.
            CommonUtils.reportEvent("buy_tab", map);
            tagLayout.addView(modelTag);
        } else if (TextUtils.isEmpty(key_brand)) {
            View brandTag = LayoutInflater.from(getActivity()).inflate(R.layout.label_year_home, null, false);
            TextView tagText = brandTag.findViewById(R.id.tag_add_text);
            tagText.setSelected(false);
            tagText.setText("+选择品牌");
            tagText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // selectedTab is set just as the brand tab sets it, before the brand picker
                    // opens.
                    selectedTab = 2;
                    showBrandDialog();
                }
            });
            ImageView tagDelete = brandTag.findViewById(R.id.tag_add_delete);
            tagDelete.setVisibility(View.GONE);
            // 统计事件
            HashMap<String, String> map = new HashMap<>();
            map.put("tab", "选择品牌");
            CommonUtils.reportEvent("buy_tab", map);
            tagLayout.addView(brandTag);
        } else if (TextUtils.isEmpty(key_series)) {
            View yearTag = LayoutInflater.from(getActivity()).inflate(R.layout.label_year_home, null, false);
            TextView tagText = yearTag.findViewById(R.id.tag_add_text);
            tagText.setSelected(false);
            tagText.setText("+选择车系");
            tagText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // selectedTab is set just as the series tab sets it. This prompt opens the
                    // series picker directly, without the model and brand checks the tab performs.
                    selectedTab = 3;
                    showSeriesDialog();
                }
            });
            ImageView tagDelete = yearTag.findViewById(R.id.tag_add_delete);
            tagDelete.setVisibility(View.GONE);
            // 统计事件
            HashMap<String, String> map = new HashMap<>();
            map.put("tab", "选择车系");
            CommonUtils.reportEvent("buy_tab", map);
            tagLayout.addView(yearTag);
        }

    }

    /**
     * 在目标控件下方显示弹层
     */
    public final void showPopupBelow(PopupWindow popup, View targetView) {
        // Does nothing for a null popup, for example one requested before init has built it.
        if (popup == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            targetView.getGlobalVisibleRect(rect);
            // From API 24 on, the height is set to the space from the target's bottom edge to the
            // bottom of the screen, plus the status bar height. For example, heightPixels 2000,
            // rect.bottom 300 and a status bar of 60 give 2000 - 300 + 60 = 1760. Older versions
            // keep the MATCH_PARENT height set at construction.
            int h = targetView.getResources().getDisplayMetrics().heightPixels - rect.bottom + ScreenUtil.statusBarHeight;
            popup.setHeight(h);
            popup.showAsDropDown(targetView);
        } else {
            popup.showAsDropDown(targetView);
        }
    }

    /**
     * 收起弹层
     */
    public final void dismissPopup(PopupWindow popup) {
        // Acts only on a popup that exists and is showing, so it can be called whatever state the
        // popup is in.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

}
