/*
 * Hosts four main tabs, home, buy, sell and mine, as fragments in a ViewPager2 that cannot be
 * swiped, so pages change only in code. onCheckedChanged maps each checked radio button to a page
 * index and reports a "main_tab" event, and the select methods and the ItemActionListener
 * callbacks move between tabs by checking buttons. The mine tab depends on the stored "isLogin"
 * flag: without it, LoginActivity is started with request code 1, and its result code 2 brings the
 * user back to the mine tab. Back presses close buy-tab popups first, then return to home, then
 * exit on a second press within two seconds.
 */
package com.dalnetra.cheku.ui;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.umeng.analytics.MobclickAgent;
import com.dalnetra.cheku.App;
import com.dalnetra.cheku.R;
import com.dalnetra.cheku.base.BaseActivity;
import com.dalnetra.cheku.base.net.Api;
import com.dalnetra.cheku.base.net.BaseMapFunction;
import com.dalnetra.cheku.base.net.RxSchedulers;
import com.dalnetra.cheku.bean.ConfigBean;

import app.adapter.PageFragmentAdapter;
import app.callback.ItemActionListener;
import app.filter.FilterCache;
import app.buy.BuyFragment;
import app.home.HomeFragment;
import app.center.share.MineFragment;
import app.sell.home.SellFragment;
import app.splash.update.ConfigObserver;
import app.prefs.LocationUtils;
import app.prefs.PrefsManager;
import app.util.CommonUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ItemActionListener {

    public ViewPager2 viewPager;
    public RadioGroup tabGroup;
    public RadioButton homeTab;
    public RadioButton buyCarTab;
    public RadioButton sellCarTab;
    public RadioButton mineTab;

    public HomeFragment homeFragment;
    public BuyFragment buyCarFragment;
    public SellFragment sellCarFragment;
    public MineFragment mineFragment;
    /**
     * Optional hook for buy-tab actions; every use checks it for null, so nothing happens until
     * something assigns it.
     */
    public TabListener tabListener;
    /**
     * The order of this list fixes the page indices: 0 home, 1 buy, 2 sell, 3 mine. currentTab and
     * tabIndex use the same numbering.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the page the user is on. onBackPressed compares it with 0, and selectMineTab uses
     * it to re-check the previous button.
     */
    public int currentTab = 0;
    public long lastBackPressTime;
    public ConfigBean config;

    public Map<String, String> tabParams = new HashMap<>();
    public int tabIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void init() {
        // The home and mine fragments get this activity as their callback target.
        homeFragment = new HomeFragment();
        homeFragment.tabSwitcher = this;
        buyCarFragment = new BuyFragment();
        sellCarFragment = new SellFragment();
        mineFragment = new MineFragment();
        mineFragment.mainListener = this;
        fragments.add(homeFragment);
        fragments.add(buyCarFragment);
        fragments.add(sellCarFragment);
        fragments.add(mineFragment);
        viewPager.setUserInputEnabled(false);
        // A limit of 4 keeps all four pages alive instead of recreating them on each switch.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new PageFragmentAdapter(this, fragments));
        // Location is read once at startup, and only when location is enabled. The city is cached
        // under "filter_location" only if an address resolves.
        if (LocationUtils.isLocationEnabled(this)) {
            WeakReference<Activity> ref = new WeakReference<>(this);
            Location location = LocationUtils.requestLocation(ref, LocationUtils.EMPTY_LISTENER);
            Address address = LocationUtils.getAddressFromLocation(location);
            if (address != null) {
                FilterCache.getInstance().putValue("filter_location", address.getLocality());
            }
        }

        // The config response is mapped to ConfigBean and delivered on the main thread to a
        // ConfigObserver holding this activity.
        Api.getApiService()
                .getConfig("2")
                .compose(RxSchedulers.ioMain())
                .map(new BaseMapFunction<ConfigBean>())
                .subscribe(new ConfigObserver(this));
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.view_pager);
        tabGroup = findViewById(R.id.rg_tabs);
        homeTab = findViewById(R.id.rb_tab_home);
        buyCarTab = findViewById(R.id.rb_tab_buy);
        sellCarTab = findViewById(R.id.rb_tab_sell);
        mineTab = findViewById(R.id.rb_tab_mine);
        tabGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

    @Override
    public void onItemChecked(int position) {
        // Checking a button that was unchecked fires onCheckedChanged, which switches the page.
        // The buy case also asks tabListener to reload. Position 3 has no case, so only currentTab
        // changes for it.
        if (tabGroup != null) {
            switch (position) {
            case 0:
                homeTab.setChecked(true);
                break;
            case 1:
                buyCarTab.setChecked(true);
                if (tabListener != null) {
                    tabListener.reloadCars();
                }
                break;
            case 2:
                sellCarTab.setChecked(true);
                break;
            default:
                break;
            }
        }
        currentTab = position;
    }

    @Override
    public void onDone() {
        // Checking the buy button switches to page 1 through onCheckedChanged before the address
        // dialog is requested.
        buyCarTab.setChecked(true);
        if (tabListener != null) {
            tabListener.showAddressDialog();
        }
    }

    /**
     * When this is called from onCheckedChanged, the buy button is already checked, so the final
     * setChecked fires no second change and does not loop.
     */
    public void selectBuyCarTab() {
        tabIndex = 1;
        currentTab = 1;
        tabParams.put("tab", "买车");
        CommonUtils.reportEvent("main_tab", tabParams);
        viewPager.setCurrentItem(tabIndex, false);
        buyCarTab.setChecked(true);
    }

    public void selectSellCarTab() {
        tabIndex = 2;
        currentTab = 2;
        tabParams.put("tab","卖车");
        CommonUtils.reportEvent("main_tab",tabParams);
        viewPager.setCurrentItem(tabIndex, false);
        sellCarTab.setChecked(true);
    }

    /**
     * 跳转到个人中心界面（经过登录页）
     */
    public void selectMineTab() {
        // currentTab changes only when logged in. For example, with currentTab 1 and no login,
        // LoginActivity opens, the buy button is re-checked and the page stays at 1. With a login,
        // currentTab becomes 3, none of the branches below match, and the mine button stays
        // checked.
        tabIndex = 3;
        boolean isLogin = PrefsManager.getInstance().preferences.getBoolean("isLogin", false);
        if (!isLogin) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 1);
        }else {
            currentTab = tabIndex;
            viewPager.setCurrentItem(tabIndex, false);
            if (mineFragment != null) {
                mineFragment.updatePhoneGreeting();
                mineFragment.loadCenterData();
            }
        }
        // The previous tab is checked again without the listener, so its selection does not rerun.
        tabGroup.setOnCheckedChangeListener(null);
        if (currentTab == 0) {
            homeTab.setChecked(true);
        }else if (currentTab == 1) {
            buyCarTab.setChecked(true);
        }else if (currentTab == 2) {
            sellCarTab.setChecked(true);
        }
        tabGroup.setOnCheckedChangeListener(this);
        tabParams.put("tab","我的");
        CommonUtils.reportEvent("main_tab",tabParams);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login succeeded. Checking mineTab fires onCheckedChanged and then selectMineTab, which
        // now reads "isLogin" as true because apply() updates the in-memory preferences at once,
        // so it switches to page 3.
        if (requestCode == 1 && resultCode == 2) {
            mineTab.setChecked(true);
            if (mineFragment != null) {
                mineFragment.updatePhoneGreeting();
            }
            currentTab = 3;
        }else if (resultCode == 2) {

        }else if (resultCode == 4) {
            Log.e("result","result");
            // Result code 4 reloads the mine tab's data only when the "ismainrefresh" extra is
            // true.
            boolean mainRefresh = data.getBooleanExtra("ismainrefresh",false);
            if (mainRefresh) {
                if (mineFragment != null) {
                    mineFragment.loadCenterData();
                }

            }
        }

    }

    @Override
    public void onBackPressed() {
        // Back presses are handled in order: open buy-tab popups, then a non-home tab, then the
        // exit check.
        boolean handled = false;
        if (buyCarFragment != null) {
            // close the buy tab's open popups first
            PopupWindow filterPopup = buyCarFragment.filterPopup;
            PopupWindow sortPopup = buyCarFragment.sortPopup;
            if ((filterPopup != null && filterPopup.isShowing()) || (sortPopup != null && sortPopup.isShowing())) {
                buyCarFragment.dismissPopup(buyCarFragment.filterPopup);
                buyCarFragment.dismissPopup(buyCarFragment.sortPopup);
                handled = true;
            }
        }
        if (handled) return;
        if (currentTab != 0) {
            currentTab = 0;
            homeTab.setChecked(true);
        } else {
            // Exit needs two presses within 2000 ms. A press at t=0 shows the toast; a second
            // press at 1500 ms exits; a press at 2500 ms instead shows the toast again and
            // restarts the window.
            if (System.currentTimeMillis() - lastBackPressTime < 2 * 1000) {
                // Before exiting, it notifies analytics, then finishes every tracked activity
                // still running and empties the list.
                MobclickAgent.onKillProcess(this);
                App app = App.getInstance();
                List<Activity> activityList = app.activityList;
                if (activityList != null) {
                    for (Activity activity : activityList) {
                        if (activity != null && !activity.isFinishing()) {
                            activity.finish();
                        }
                    }
                    app.activityList.clear();
                }
                super.onBackPressed();
            } else {
                CommonUtils.showToast("再按一次退出应用");
                lastBackPressTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A fresh map for each change, so a "tab" value from an earlier report does not carry
        // over.
        tabParams = new HashMap<>();
        switch (checkedId) {
            case R.id.rb_tab_home:
                tabIndex = 0;
                currentTab = tabIndex;
                if (homeFragment != null) {
                    homeFragment.refreshFilterText();
                }
                viewPager.setCurrentItem(tabIndex, false);
                tabParams.put("tab","首页");
                CommonUtils.reportEvent("main_tab",tabParams);
                break;
            case R.id.rb_tab_buy:
                tabIndex = 1;
                selectBuyCarTab();
                break;
            case R.id.rb_tab_sell:
                tabIndex = 2;
                selectSellCarTab();
                break;
            case R.id.rb_tab_mine:
                selectMineTab();
                break;
        }
    }

    /**
     * Hooks for buy-tab actions: onItemChecked calls reloadCars, and onDone calls
     * showAddressDialog.
     */
    public interface TabListener {
        void reloadCars();

        void showAddressDialog();
    }
}
