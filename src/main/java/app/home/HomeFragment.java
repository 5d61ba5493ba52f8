/*
 * Builds the home screen: a banner carousel, a notice flipper, a row of entrance buttons, many
 * shortcut tiles and two listing pages under "latest" and "recommended" tabs. initView looks up
 * the views and makes this fragment the click listener of each; init then starts the banner,
 * notice and config requests, builds the entrances and sets up the two pages, so initView has to
 * run first. Results come back through the presenter into showBanners, showNotice and showConfig.
 * Most shortcut clicks clear the shared FilterCache singleton, store one filter, then hand control
 * to the host through tabSwitcher.
 */
package app.home;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.stx.xhb.androidx.XBanner;
import com.umeng.analytics.MobclickAgent;
import com.dalnetra.cheku.App;
import com.dalnetra.cheku.R;
import com.dalnetra.cheku.base.BaseVPFragment;
import com.dalnetra.cheku.base.mvp.BaseVPresenter;
import com.dalnetra.cheku.base.mvp.BaseView;
import com.dalnetra.cheku.base.net.Api;
import com.dalnetra.cheku.base.net.BaseMapFunction;
import com.dalnetra.cheku.base.net.RxSchedulers;
import com.dalnetra.cheku.bean.BannerBean;
import com.dalnetra.cheku.bean.ConfigBean;
import com.dalnetra.cheku.model.HomeTipsModel;
import com.dalnetra.cheku.ui.MainActivity;
import com.dalnetra.cheku.ui.SearchActivity;
import com.dalnetra.cheku.ui.WebActivity;
import com.dalnetra.cheku.widget.AppBarLayoutBehavior;

import app.adapter.EntranceAdapter;
import app.callback.ItemActionListener;
import app.callback.ItemClickListener;
import app.filter.FilterCache;
import app.prefs.AppConstants;
import app.prefs.PrefsManager;
import app.search.ui.SearchFragment;
import app.util.CommonUtils;
import app.util.ApiHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 主页
 */
public class HomeFragment extends BaseVPFragment implements
        HomeView, View.OnClickListener, SearchFragment.SearchHost {

    /**
     * Public view fields, assigned in initView; each is null until then.
     */
    public LinearLayout searchLayout;
    public TextView searchText;
    public TextView addressView;
    public XBanner banner;
    public RecyclerView entranceRecycler;
    public EntranceAdapter entranceAdapter;
    public LinearLayout buyTab, sellTab, rentTab, installmentTab;
    public ViewFlipper noticeFlipper;
    public LinearLayout noticeLayout;
    public LinearLayout latestTab, recommendTab;
    public TextView latestLabel, recommendLabel;
    public View latestIndicator, recommendIndicator;
    public ViewPager2 viewPager;
    /**
     * The two listing pages, created in init; they stay null before it runs, which the app bar
     * offset listener checks for.
     */
    public SearchFragment latestFragment, recommendFragment;
    public AppBarLayout appBar;
    public AppBarLayoutBehavior appBarBehavior;
    /**
     * Callback to the host screen: onItemChecked(1) selects the buy tab, onItemChecked(2) the sell
     * tab, and onDone is used for the address and label clicks. Nothing shown here assigns it;
     * while it is null those clicks only report their event.
     */
    public ItemActionListener tabSwitcher;
    public TextView hotlineView;

    /**
     * The pages in pager order: index 0 is the latest page and index 1 the recommended page,
     * matching the setCurrentItem(0) and setCurrentItem(1) calls in onClick.
     */
    public List<Fragment> fragments;
    /**
     * Banners being shown; the image loader and click listener set in showBanners index into this
     * field by position, so they always read the list stored by the latest showBanners call.
     */
    public List<BannerBean> bannerList;
    /**
     * Current app config, either passed to showConfig or taken from MainActivity inside
     * setupEntrances.
     */
    public ConfigBean config;
    /**
     * Entrances shown in the grid, rebuilt on each setupEntrances call; the grid's click handler
     * looks positions up in this list.
     */
    public List<ConfigBean.EntranceBean> entrances;

    @Override
    public int getLayoutId() {
        return (R.layout.fragment_home);
    }

    @Override
    public void initView(View rootView) {
        searchLayout = (LinearLayout) rootView.findViewById(R.id.search_layout);
        searchText = (TextView) rootView.findViewById(R.id.search_text);
        addressView = (TextView) rootView.findViewById(R.id.address_view);
        banner = (XBanner) rootView.findViewById(R.id.banner);
        entranceRecycler = (RecyclerView) rootView.findViewById(R.id.entrance_recycler);
        buyTab = (LinearLayout) rootView.findViewById(R.id.tab_buy);
        sellTab = (LinearLayout) rootView.findViewById(R.id.tab_sell);
        rentTab = (LinearLayout) rootView.findViewById(R.id.tab_rent);
        installmentTab = (LinearLayout) rootView.findViewById(R.id.tab_installment);
        noticeFlipper = (ViewFlipper) rootView.findViewById(R.id.notice_flipper);
        noticeLayout = (LinearLayout) rootView.findViewById(R.id.notice_layout);
        viewPager = (ViewPager2) rootView.findViewById(R.id.view_pager);
        latestTab = (LinearLayout) rootView.findViewById(R.id.tab_latest);
        recommendTab = (LinearLayout) rootView.findViewById(R.id.tab_recommend);
        latestLabel = (TextView) rootView.findViewById(R.id.label_latest);
        recommendLabel = (TextView) rootView.findViewById(R.id.label_recommend);
        latestIndicator = rootView.findViewById(R.id.indicator_latest);
        recommendIndicator = rootView.findViewById(R.id.indicator_recommend);
        appBar = (AppBarLayout) rootView.findViewById(R.id.app_bar);
        hotlineView = (TextView) rootView.findViewById(R.id.hotline_view);

        // Every view registered as clickable in this method has a matching case in onClick, so
        // adding a clickable view takes both a registration here and a new case there.
        searchLayout.setOnClickListener(this);
        addressView.setOnClickListener(this);
        buyTab.setOnClickListener(this);
        sellTab.setOnClickListener(this);
        rentTab.setOnClickListener(this);
        installmentTab.setOnClickListener(this);
        latestTab.setOnClickListener(this);
        recommendTab.setOnClickListener(this);
        hotlineView.setOnClickListener(this);
        // These views are needed only for their clicks, so no field keeps them; if the layout
        // lacks one of these ids, findViewById returns null and the call throws.
        rootView.findViewById(R.id.tab_all).setOnClickListener(this);
        rootView.findViewById(R.id.iv_more_series).setOnClickListener(this);
        rootView.findViewById(R.id.tab_bachuche).setOnClickListener(this);
        rootView.findViewById(R.id.tab_shaanqizhongka).setOnClickListener(this);
        rootView.findViewById(R.id.tab_suiliaocheliang).setOnClickListener(this);
        rootView.findViewById(R.id.tab_trailer).setOnClickListener(this);
        rootView.findViewById(R.id.tab_zhuanyongche).setOnClickListener(this);
        rootView.findViewById(R.id.tab_qingka).setOnClickListener(this);
        rootView.findViewById(R.id.tab_zhixiaoyundi).setOnClickListener(this);
        rootView.findViewById(R.id.tab_wajuji).setOnClickListener(this);
        rootView.findViewById(R.id.iv_banjiache).setOnClickListener(this);
        rootView.findViewById(R.id.tab_jiefang).setOnClickListener(this);
        rootView.findViewById(R.id.tab_cart).setOnClickListener(this);
        rootView.findViewById(R.id.tab_dongfeng_liuqi).setOnClickListener(this);
        rootView.findViewById(R.id.tab_dongfengshangyong).setOnClickListener(this);
        rootView.findViewById(R.id.tab_price_below_3).setOnClickListener(this);
        rootView.findViewById(R.id.tab_price_3_5).setOnClickListener(this);
        rootView.findViewById(R.id.tab_price_5_10).setOnClickListener(this);
        rootView.findViewById(R.id.tab_price_10_20).setOnClickListener(this);
        rootView.findViewById(R.id.tab_price_above_20).setOnClickListener(this);
        rootView.findViewById(R.id.tab_jiefang_j6p).setOnClickListener(this);
        rootView.findViewById(R.id.tab_fotengouling).setOnClickListener(this);
        rootView.findViewById(R.id.tab_dongfengxinrongsheng).setOnClickListener(this);
        rootView.findViewById(R.id.tab_dongfengtianjin).setOnClickListener(this);
        rootView.findViewById(R.id.tab_xiaoanshang).setOnClickListener(this);
        rootView.findViewById(R.id.iv_work_banjiache).setOnClickListener(this);
        rootView.findViewById(R.id.iv_onehand_banjiache).setOnClickListener(this);
        rootView.findViewById(R.id.iv_new_banjiache).setOnClickListener(this);
        rootView.findViewById(R.id.iv_cheap_banjiache).setOnClickListener(this);
        rootView.findViewById(R.id.label_hot2).setOnClickListener(this);

        // The offset listener can fire before init creates the two pages, so it writes to them
        // only after both exist.
        appBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (latestFragment != null && recommendFragment != null) {
                latestFragment.pageNumber = verticalOffset;
                recommendFragment.pageNumber = verticalOffset;
            }
        });
        appBar.post(new Runnable() {
            @Override
            public void run() {
                int height = appBar.getHeight();
            }
        });
        // Icon-font text is set through CommonUtils, while the next two views load the home.ttf
        // asset directly; Typeface.createFromAsset throws when that asset is missing, and the null
        // checks skip the views when the layout lacks them.
        CommonUtils.setIconFont(App.getInstance().appContext, rootView.findViewById(R.id.label_hot2));
        CommonUtils.setIconFont(App.getInstance().appContext, rootView.findViewById(R.id.tv_hot2));
        CommonUtils.setIconFont(App.getInstance().appContext, hotlineView);
        Context fontContext = App.getInstance().appContext;
        TextView hotlineFont = rootView.findViewById(R.id.hotline_font);
        if (fontContext != null && hotlineFont != null) {
            hotlineFont.setTypeface(Typeface.createFromAsset(fontContext.getAssets(), "home.ttf"));
        }
        Context labelFontContext = App.getInstance().appContext;
        TextView labelFont = rootView.findViewById(R.id.tv_label);
        if (labelFontContext != null && labelFont != null) {
            labelFont.setTypeface(Typeface.createFromAsset(labelFontContext.getAssets(), "home.ttf"));
        }
    }

    @Override
    public void init() {
        refreshFilterText();

        appBarBehavior = new AppBarLayoutBehavior();
        // The cast needs the app bar to be a direct child of a CoordinatorLayout; setBehavior
        // replaces whatever behavior the layout declared.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
        params.setBehavior(appBarBehavior);

        // The cast works because createP returns a HomePresenter; each observer gets the presenter
        // rather than this fragment, so results reach the view through it.
        HomePresenter bannerPresenter = (HomePresenter) presenter;
        Api.getApiService().getBannerList("2").compose(RxSchedulers.ioMain()).map(new BaseMapFunction<>())
                .subscribe(new BannerListObserver(bannerPresenter));
        HomePresenter tipsPresenter = (HomePresenter) presenter;
        // the model issues its request on construction
        new HomeTipsModel(tipsPresenter.disposables, new StringListObserver(tipsPresenter));

        // Passing true lets setupEntrances request the config when none is known yet; showConfig
        // passes false, so a reply that still has no entrances does not start the request again.
        setupEntrances(true);

        // Page 0 is shown first, so the latest tab starts selected; INVISIBLE keeps the hidden
        // indicator's space so the tab row does not shift when selection changes.
        latestLabel.setSelected(true);
        recommendLabel.setSelected(false);
        latestIndicator.setVisibility(View.VISIBLE);
        recommendIndicator.setVisibility(View.INVISIBLE);

        // Both pages are the same fragment class told apart by the "type" argument, "0" for latest
        // and "1" for recommended, and both send item events to this fragment.
        latestFragment = new SearchFragment();
        recommendFragment = new SearchFragment();
        Bundle latest = new Bundle();
        latest.putString("type", "0");
        latestFragment.setArguments(latest);
        Bundle recommend = new Bundle();
        recommend.putString("type", "1");
        recommendFragment.setArguments(recommend);
        latestFragment.itemListener = this;
        recommendFragment.itemListener = this;
        fragments = new ArrayList<>();
        fragments.add(latestFragment);
        fragments.add(recommendFragment);
        // Clearing FilterCache first means the buy tab opens without filters left by an earlier
        // shortcut click; both pages share the same handler.
        latestFragment.refreshListener = () -> {
            FilterCache.getInstance().reset();
            switchToBuyTab();
        };
        recommendFragment.refreshListener = () -> {
            FilterCache.getInstance().reset();
            switchToBuyTab();
        };
        // Swiping is disabled, so pages change only through the tab clicks in onClick; an
        // offscreen limit of 1 keeps the other page alive while it is hidden.
        viewPager.setAdapter(new HomePagerAdapter(this, getActivity()));
        viewPager.setOffscreenPageLimit(1);
        viewPager.setUserInputEnabled(false);
    }

    public final void refreshFilterText() {
        // Returns early while the fragment has no context, since getResources needs an attached
        // fragment.
        if (context == null) return;
        // With nothing saved under "search_last" the box shows the R.string.input_car text
        // instead.
        String lastSearchText = PrefsManager.getInstance().prefs.getString("search_last", "");

        if (searchText != null && addressView != null) {
            if (!TextUtils.isEmpty(lastSearchText))
                searchText.setText(lastSearchText);
            else
                searchText.setText(getResources().getString(R.string.input_car));
            // When no address is saved, the province and city ids are cleared as well, so the
            // stored filter matches the nationwide label set below.
            if (!TextUtils.isEmpty(PrefsManager.getInstance().prefs.getString("filter_address", "")))
                addressView.setText(PrefsManager.getInstance().prefs.getString("filter_address", ""));
            else {
                PrefsManager.getInstance().prefs.edit().putString("filter_province_id", "").apply();
                ApiHelper.putString(PrefsManager.getInstance().prefs, "filter_city_id", "");
                addressView.setText("全国");
            }
        }
    }

    @Override
    public BaseVPresenter createP() {
        return new HomePresenter();
    }

    @Override
    public BaseView createV() {
        return (this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        HashMap<String, String> statMap;

        statMap = new HashMap<>();
        HashMap<String, String> statMap2;
        statMap2 = new HashMap<>();
        HashMap<String, String> statMap3;
        statMap3 = new HashMap<>();
        switch (id) {
            case R.id.search_layout:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // Request code 1 is sent, but onActivityResult checks only the result code.
                startActivityForResult(intent, 1);
                HashMap<String, String> statMap1 = new HashMap<>();
                statMap1.put("page", "首页");
                CommonUtils.reportEvent("main_search_search", statMap1);
                break;
            case R.id.address_view:
            // The address view and the hot label share one action: they call tabSwitcher.onDone
            // and report the address event.
            case R.id.label_hot2:
                if (tabSwitcher != null)
                    tabSwitcher.onDone();
                statMap1 = new HashMap<>();
                statMap1.put("page", "首页");
                CommonUtils.reportEvent("main_search_address", statMap1);
                break;
            case R.id.tab_buy:
                switchToBuyTab();
                statMap.put("tab", "买车");
                CommonUtils.reportEvent("home_tab", statMap);
                break;
            case R.id.tab_installment:
                // The installment and rent tabs open WebActivity with a fixed URL constant and a
                // title instead of switching tabs.
                Intent intentB = new Intent(getActivity(), WebActivity.class);
                intentB.putExtra("url", AppConstants.ACTIVITY_URL_B);
                intentB.putExtra("title", "分期购");
                startActivity(intentB);
                statMap.put("tab", "分期购");
                CommonUtils.reportEvent("home_tab", statMap);
                break;
            case R.id.tab_rent:
                Intent intentA = new Intent(getActivity(), WebActivity.class);
                intentA.putExtra("url", AppConstants.ACTIVITY_URL_A);
                intentA.putExtra("title", "短租车");
                startActivity(intentA);
                statMap.put("tab", "短租");
                CommonUtils.reportEvent("home_tab", statMap);
                break;
            case R.id.tab_sell:
                if (tabSwitcher != null)
                    tabSwitcher.onItemChecked(2);
                statMap.put("tab", "卖车");
                CommonUtils.reportEvent("home_tab", statMap);
                break;
            case R.id.hotline_view:
                HashMap<String, String> stat = new HashMap<>();
                stat.put("page", "首页");
                CommonUtils.reportEvent("main_call", stat);
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
                break;
            case R.id.tab_price_10_20:
                // Each price tile stores its range string under filter_price; the strings are the
                // values the buy tab's filter receives, such as "<3" or ">20".
                FilterCache.getInstance().reset();
                FilterCache.getInstance().putValue("filter_price", "10-20");
                switchToBuyTab();
                statMap3.put("hot", "10-20万");
                CommonUtils.reportEvent("home_hot", statMap3);
                break;
            case R.id.tab_price_above_20:
                FilterCache.getInstance().reset();
                FilterCache.getInstance().putValue("filter_price", ">20");
                switchToBuyTab();
                statMap3.put("hot", "20万以上");
                CommonUtils.reportEvent("home_hot", statMap3);
                break;
            case R.id.tab_price_below_3:
                FilterCache.getInstance().reset();
                FilterCache.getInstance().putValue("filter_price", "<3");
                switchToBuyTab();
                statMap3.put("hot", "3万以下");
                CommonUtils.reportEvent("home_hot", statMap3);
                break;
            case R.id.tab_price_3_5:
                FilterCache.getInstance().reset();
                FilterCache.getInstance().putValue("filter_price", "3-5");
                switchToBuyTab();
                statMap3.put("hot", "3-5万");
                CommonUtils.reportEvent("home_hot", statMap3);
                break;
            case R.id.tab_price_5_10:
                FilterCache.getInstance().reset();
                FilterCache.getInstance().putValue("filter_price", "5-10");
                switchToBuyTab();
                statMap3.put("hot", "5_10万");
                CommonUtils.reportEvent("home_hot", statMap3);
                break;
            case R.id.tab_jiefang_j6p:
                FilterCache.getInstance().reset();
                FilterCache.getInstance().putValue("filter_series", "64");
                FilterCache.getInstance().putValue("seled_series", "解放J6P");
                switchToBuyTab();
                statMap3.put("hot", "解放J6P");
                CommonUtils.reportEvent("home_hot", statMap3);
                break;
            case R.id.tab_trailer:
                FilterCache.getInstance().reset();
                FilterCache.getInstance().putValue("filter_model", "100001");
                FilterCache.getInstance().putValue("seled_model", "挂车");
                switchToBuyTab();
                statMap2.put("hot", "挂车");
                CommonUtils.reportEvent("home_hot_model", statMap2);
                break;
            case R.id.tab_dongfeng_liuqi:
                FilterCache.getInstance().reset();
                FilterCache.getInstance().putValue("filter_brand", "30");
                FilterCache.getInstance().putValue("seled_brand", "东风柳汽");
                switchToBuyTab();
                statMap3.put("hot", "东风柳汽");
                CommonUtils.reportEvent("home_hot", statMap3);
                break;
            case R.id.tab_all:
            case R.id.iv_more_series:
                FilterCache.getInstance().reset();
                switchToBuyTab();

                statMap3.put("hot", "全部");
                CommonUtils.reportEvent("home_hot", statMap3);
                break;
            case R.id.tab_qingka:
                FilterCache.getInstance().reset();
                // Unlike the other model tiles, this one filters on carTonnageLevel rather than
                // filter_model.
                FilterCache.getInstance().putValue("carTonnageLevel", "729");
                FilterCache.getInstance().putValue("seled_model", "轻卡");
                switchToBuyTab();
                statMap2.put("hot", "轻卡");
                CommonUtils.reportEvent("home_hot_model", statMap2);
                break;
            case R.id.tab_bachuche:
                FilterCache.getInstance().reset();
                FilterCache.getInstance().putValue("filter_model", "66");
                FilterCache.getInstance().putValue("seled_model", "牵引车");
                switchToBuyTab();
                statMap2.put("hot", "牵引车");
                CommonUtils.reportEvent("home_hot_model", statMap2);
                break;
            case R.id.tab_zhixiaoyundi:
                FilterCache.getInstance().reset();
                FilterCache.getInstance().putValue("filter_model", "4");
                FilterCache.getInstance().putValue("seled_model", "专用车");
                switchToBuyTab();
                statMap2.put("hot", "专用车");
                CommonUtils.reportEvent("home_hot_model", statMap2);
                break;
            case R.id.tab_wajuji:
                // Checks whether another app is installed: getPackageInfo throws when the package
                // is absent, and the catch turns that, or any other failure inside the try, into
                // installed = false.
                Context activity = getActivity();
                boolean installed;
                try {
                    installed = activity.getPackageManager().getPackageInfo("com.daxianghome.daxiangapp", 0) != null;
                } catch (Exception e) {
                    e.printStackTrace();
                    installed = false;
                }
                if (installed) {
                    // An installed app is started through an explicit component; otherwise a web
                    // page opens instead.
                    Intent appIntent = new Intent(Intent.ACTION_MAIN);
                    appIntent.setComponent(new ComponentName("com.daxianghome.daxiangapp", "com.daxianghome.daxiangapp.ui.SplashActivity"));
                    startActivity(appIntent);
                } else {
                    Intent webIntent = new Intent(getActivity(), WebActivity.class);
                    // The server base URL comes from the "cheku.server" system property, with a
                    // default used when that property is unset.
                    webIntent.putExtra("url", System.getProperty("cheku.server", "http://m.machine-market.example") + "/buy?source=android.machine-market");
                    webIntent.putExtra("title", "二手设备");
                    startActivity(webIntent);
                }
                statMap2.put("hot", "挖掘机");
                CommonUtils.reportEvent("home_hot_model", statMap2);
                break;
            case R.id.tab_zhuanyongche:
                FilterCache.getInstance().reset();
                FilterCache.getInstance().putValue("filter_model", "67");
                FilterCache.getInstance().putValue("seled_model", "搅拌车");
                switchToBuyTab();
                statMap2.put("hot", "搅拌车");
                CommonUtils.reportEvent("home_hot_model", statMap2);
                break;
            case R.id.tab_shaanqizhongka:
                FilterCache.getInstance().reset();
                FilterCache.getInstance().putValue("filter_model", "64");
                FilterCache.getInstance().putValue("seled_model", "载货车");
                switchToBuyTab();
                statMap2.put("hot", "载货车");
                CommonUtils.reportEvent("home_hot_model", statMap2);
                break;
            case R.id.tab_suiliaocheliang:
                FilterCache.getInstance().reset();
                FilterCache.getInstance().putValue("filter_model", "63");
                FilterCache.getInstance().putValue("seled_model", "自卸车");
                switchToBuyTab();
                statMap2.put("hot", "自卸车");
                CommonUtils.reportEvent("home_hot_model", statMap2);
                break;
            case R.id.tab_dongfengxinrongsheng:
                FilterCache.getInstance().reset();
                FilterCache.getInstance().putValue("filter_series", "3997");
                FilterCache.getInstance().putValue("seled_series", "解放J6L");
                switchToBuyTab();
                statMap.put("hot", "解放J6L");
                CommonUtils.reportEvent("home_hot", statMap);
                break;
            case R.id.tab_fotengouling:
                FilterCache.getInstance().reset();
                FilterCache.getInstance().putValue("filter_series", "23");
                FilterCache.getInstance().putValue("seled_series", "东风天龙");
                switchToBuyTab();
                statMap.put("hot", "东风天龙");
                CommonUtils.reportEvent("home_hot", statMap);
                break;
            case R.id.tab_dongfengtianjin:
                FilterCache.getInstance().reset();
                FilterCache.getInstance().putValue("filter_series", "22");
                FilterCache.getInstance().putValue("seled_series", "东风天锦");
                switchToBuyTab();
                statMap.put("hot", "东风天锦");
                CommonUtils.reportEvent("home_hot", statMap);
                break;
            case R.id.tab_xiaoanshang:
                FilterCache.getInstance().reset();
                FilterCache.getInstance().putValue("filter_series", "6539");
                FilterCache.getInstance().putValue("seled_series", "解放JH6");
                switchToBuyTab();
                statMap.put("hot", "解放JH6");
                CommonUtils.reportEvent("home_hot", statMap);
                break;
            case R.id.tab_jiefang:
                FilterCache.getInstance().reset();
                FilterCache.getInstance().putValue("filter_jiefang", "5,934");
                FilterCache.getInstance().putValue("seled_brand", "解放");
                switchToBuyTab();
                statMap.put("hot", "解放");
                CommonUtils.reportEvent("home_hot", statMap);
                break;
            case R.id.tab_dongfengshangyong:
                FilterCache.getInstance().reset();
                FilterCache.getInstance().putValue("filter_brand", "8");
                FilterCache.getInstance().putValue("seled_brand", "陕汽重卡");
                switchToBuyTab();
                statMap.put("hot", "陕汽重卡");
                CommonUtils.reportEvent("home_hot", statMap);
                break;
            case R.id.tab_cart:
                FilterCache.getInstance().reset();
                FilterCache.getInstance().putValue("filter_brand", "13");
                FilterCache.getInstance().putValue("seled_brand", "福田欧曼");
                switchToBuyTab();
                statMap.put("hot", "福田欧曼");
                CommonUtils.reportEvent("home_hot", statMap);
                break;
            case R.id.iv_banjiache:
                FilterCache.getInstance().reset();
                FilterCache.getInstance().putValue("filter_brand", "6");
                FilterCache.getInstance().putValue("seled_brand", "东风商用车");
                switchToBuyTab();
                statMap.put("hot", "东风商用车");
                CommonUtils.reportEvent("home_hot", statMap);
                break;
            case R.id.iv_cheap_banjiache:
                FilterCache.getInstance().reset();
                FilterCache.getInstance().putValue("cutPriceEquipment", "1");
                switchToBuyTab();
                statMap2.put("label", "降价好车");
                CommonUtils.reportEvent("home_label", statMap2);
                break;
            case R.id.iv_work_banjiache:
                FilterCache.getInstance().reset();
                FilterCache.getInstance().putValue("workEquipment", "1");
                switchToBuyTab();
                statMap2.put("label", "工地干活车");
                CommonUtils.reportEvent("home_label", statMap2);
                break;
            case R.id.iv_onehand_banjiache:
                FilterCache.getInstance().reset();
                FilterCache.getInstance().putValue("personalEquipment", "1");
                switchToBuyTab();
                statMap2.put("label", "个人一手车");
                CommonUtils.reportEvent("home_label", statMap2);
                break;
            case R.id.iv_new_banjiache:
                FilterCache.getInstance().reset();
                FilterCache.getInstance().putValue("newEquipment", "1");
                switchToBuyTab();
                statMap2.put("label", "半价买新车");
                CommonUtils.reportEvent("home_label", statMap2);
                break;
            case R.id.tab_latest:
                // The page changes without animation, and the labels and indicators are swapped by
                // hand because the pager itself has no tab strip.
                if (viewPager != null) viewPager.setCurrentItem(0, false);
                latestLabel.setSelected(true);
                latestIndicator.setVisibility(View.VISIBLE);
                recommendLabel.setSelected(false);
                recommendIndicator.setVisibility(View.INVISIBLE);

                statMap2.put("label", "最新好车");
                CommonUtils.reportEvent("home_label", statMap2);
                break;
            case R.id.tab_recommend:
                if (viewPager != null) viewPager.setCurrentItem(1, false);
                latestLabel.setSelected(false);
                latestIndicator.setVisibility(View.INVISIBLE);
                recommendLabel.setSelected(true);
                recommendIndicator.setVisibility(View.VISIBLE);

                statMap2.put("label", "推荐好车");
                CommonUtils.reportEvent("home_label", statMap2);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 counts; any other code, including a cancelled search, leaves the
        // search text and tab as they are.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("content"))) {
                // A non-empty "content" extra becomes the search text; a missing or empty one
                // restores the hint, and either way the buy tab is selected.
                searchText.setText(data.getStringExtra("content"));
            } else {
                searchText.setText(getResources().getString(R.string.input_car));
            }
            switchToBuyTab();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume so analytics measure the time the page is visible.
        MobclickAgent.onPageEnd("HomeFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HomeFragment");
    }

    @Override
    public void showBanners(List<BannerBean> list) {
        // A null or empty list is replaced by one default banner with only an image URL set; its
        // type stays unset, so neither branch of the click handler matches and tapping it does
        // nothing.
        bannerList = list;
        if (bannerList == null || bannerList.size() == 0) {
            bannerList = new ArrayList<>();
            BannerBean bannerBean = new BannerBean();
            bannerBean.setImgUrl("http://img.banner-host.example/banner/ck-banner-default2.png");
            bannerList.add(bannerBean);
        }
        banner.setBannerData(bannerList);
        // The loader fetches each image by position from bannerList and center-crops it to fill
        // the banner.
        banner.loadImage((banner, model, view, position) -> {
            ImageView imageView = (ImageView) view;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            CommonUtils.loadImage((bannerList.get(position).getImgUrl()), imageView);
        });
        // Type "2" banners route inside the app by substrings of their content, tested in order
        // upload, detail, buy, sell, user, so the first match wins: content holding both "detail"
        // and "buy" opens the detail page. Type "1" opens the content as a URL; any other type
        // does nothing.
        banner.setOnItemClickListener((banner, model, view, position) -> {
            String urlstr = "";
            if ("2".equals(bannerList.get(position).getType())) {
                urlstr = bannerList.get(position).getConent();
                if (urlstr.contains("upload")) {
                    CommonUtils.buildUrl(AppConstants.SELL_PLUG_URL);
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("url", AppConstants.SELL_PLUG_URL);
                    startActivity(intent);
                } else if (urlstr.contains("detail")) {
                    Intent intent = new Intent(context, WebActivity.class);
                    int startIndex = urlstr.indexOf("?id=");
                    // Keeps everything from "?id=" onward, including "?id=", and appends it to
                    // DETAIL_URL. For example, content "page/detail?id=42" opens DETAIL_URL +
                    // "?id=42"; content without "?id=" opens DETAIL_URL as it is.
                    String value = startIndex < 0 ? "" : urlstr.substring(startIndex, urlstr.length());
                    intent.putExtra("url", AppConstants.DETAIL_URL + value);
                    intent.putExtra("title", bannerList.get(position).getTitle());
                    startActivity(intent);
                } else if (urlstr.contains("buy")) {
                    ((MainActivity) context).selectBuyCarTab();
                } else if (urlstr.contains("sell")) {
                    ((MainActivity) context).selectSellCarTab();
                } else if (urlstr.contains("user")) {
                    ((MainActivity) context).selectMineTab();
                }
            } else if ("1".equals(bannerList.get(position).getType())) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                urlstr = bannerList.get(position).getConent();
                intent.putExtra("url", urlstr);
                intent.putExtra("title", bannerList.get(position).getTitle());
                startActivity(intent);
            }
        });
    }

    @Override
    public void showNotice(List<String> list) {
        // A null or empty list hides the notice area; otherwise each string is inflated into its
        // own TextView and added to the flipper.
        if (list != null && list.size() > 0) {
            noticeLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                // Inflating with a null parent drops the layout params set on the item layout's
                // root element.
                TextView notice = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_home_notice, null, false);
                notice.setText(list.get(i));
                noticeFlipper.addView(notice);
            }
        } else {
            noticeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showConfig(ConfigBean config) {
        // The field set here is kept by setupEntrances unless MainActivity has a config of its own.
        this.config = config;
        // false keeps this call from requesting the config again.
        setupEntrances(false);
    }

    /**
     * A config held by MainActivity overrides the field. With no config, or one without entrances,
     * the fixed buy and sell entrances are shown and, when refresh is true, a config request
     * starts whose reply reaches showConfig. Otherwise only entrances with status "1" are kept:
     * statuses "1", "0", "1" give two entrances.
     */
    public final void setupEntrances(boolean refresh) {
        entrances = new ArrayList<>();
        if (((MainActivity) getActivity()).config != null) config = ((MainActivity) getActivity()).config;
        if (config == null || config.getEntrances() == null || config.getEntrances().size() == 0) {
            if (refresh) {
                HomePresenter configPresenter = (HomePresenter) presenter;
                Api.getApiService().getConfig("2").compose(RxSchedulers.ioMain()).map(new BaseMapFunction<>())
                        .subscribe(new ConfigObserver(configPresenter));
            }
            ConfigBean.EntranceBean buyEntrance = new ConfigBean.EntranceBean();
            buyEntrance.setName("买车");
            buyEntrance.setIconUrl("https://img.icon-host.example/icon/home/home_tab_buy.png");
            buyEntrance.setStatus("1");
            buyEntrance.setContent("BuyFragment");
            buyEntrance.setStype("2");
            entrances.add(buyEntrance);
            ConfigBean.EntranceBean sellEntrance = new ConfigBean.EntranceBean();
            sellEntrance.setName("卖车");
            sellEntrance.setIconUrl("https://img.icon-host.example/icon/home/home_tab_sell.png");
            sellEntrance.setStatus("1");
            sellEntrance.setContent("SellFragment");
            sellEntrance.setStype("2");
            entrances.add(sellEntrance);
        } else {
            for (ConfigBean.EntranceBean bean : config.getEntrances()) {
                if ("1".equals(bean.getStatus()))
                    entrances.add(bean);
            }
        }
        entranceAdapter = new EntranceAdapter(getActivity(), entrances);
        entranceAdapter.itemClickListener = new ItemClickListener() {
            // Stype "2" entrances act inside the app, BuyFragment selecting the buy tab and
            // SellFragment the sell tab, while any other stype "2" content does nothing. Entrances
            // with any other stype open their content as a URL in WebActivity, titled with their
            // name.
            @Override
            public void onItemClick(int position) {
                ConfigBean.EntranceBean bean = entrances.get(position);
                HashMap<String, String> stat = new HashMap<>();
                if ("2".equals(bean.getStype())) {
                    if ("BuyFragment".equals(bean.getContent())) {
                        switchToBuyTab();
                        stat.put("tab", "买车");
                        CommonUtils.reportEvent("home_tab", stat);
                    } else if ("SellFragment".equals(bean.getContent())) {
                        if (tabSwitcher != null)
                            tabSwitcher.onItemChecked(2);
                        stat.put("tab", "卖车");
                        CommonUtils.reportEvent("home_tab", stat);
                    }
                } else {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url", bean.getContent());
                    intent.putExtra("title", bean.getName());
                    startActivity(intent);
                    stat.put("tab", bean.getName());
                    CommonUtils.reportEvent("home_tab", stat);
                }
            }
        };
        // The span count equals the number of entrances, so all of them sit in a single row. For
        // example, 4 entrances give 4 columns; with none shown it is 1, the least a grid takes.
        entranceRecycler.setLayoutManager(new GridLayoutManager(getActivity(), Math.max(1, entrances.size())));
        // Nested scrolling is off, so the grid sends no nested scroll events to the coordinated
        // app bar.
        entranceRecycler.setNestedScrollingEnabled(false);
        entranceRecycler.setAdapter(entranceAdapter);
    }

    /**
     * Shared by many clicks and both page refresh listeners; index 1 selects the buy tab, and when
     * tabSwitcher is null the call does nothing.
     */
    public final void switchToBuyTab() {
        if (tabSwitcher != null)
            tabSwitcher.onItemChecked(1);
    }
}
