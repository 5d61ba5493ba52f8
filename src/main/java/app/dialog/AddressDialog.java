/*
 * Full-screen bottom dialog that lists address groups in an indexed RecyclerView with a letter
 * side bar, and writes the chosen city into shared preferences. If no list was passed in, onCreate
 * shows a LoadView and fetches the list through AddressModel; AddressObserver stores the result
 * and calls setupAdapter. Otherwise setupAdapter runs at once. setupAdapter appends two sentinel
 * groups, derives each group's sort letter and fills the side bar. It then installs an
 * AddressAdapter whose selection listener saves the choice, reports an event, notifies the
 * callback and cancels the dialog. The CompositeDisposable is shared with the request and disposed
 * in dismiss.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AddressAdapter;
import app.prefs.PrefsManager;
import app.prefs.ScreenUtil;

import com.dalnetra.cheku.App;
import com.dalnetra.cheku.R;
import com.dalnetra.cheku.bean.AddressBean;
import com.dalnetra.cheku.model.AddressModel;
import com.dalnetra.cheku.widget.LoadView;
import com.dalnetra.cheku.widget.azlist.AZItemEntity;
import com.dalnetra.cheku.widget.azlist.AZSideBarView;
import com.dalnetra.cheku.widget.azlist.AZTitleDecoration;
import com.dalnetra.cheku.widget.azlist.LettersComparator;

import app.util.CommonUtils;
import app.util.ApiHelper;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class AddressDialog extends Dialog {

    /**
     * The constructor's context, used for the LoadView and the adapter; the layout manager and
     * title decoration use the App context instead.
     */
    public Context                 context;
    public AddressAdapter          adapter;
    /**
     * Optional and set from outside; it is called after every selection, just before the dialog
     * cancels itself.
     */
    public AddressCallback         callback;
    public RecyclerView            recyclerView;
    public AZSideBarView           sideBar;
    public LinearLayout            container;
    /**
     * Insertion-ordered and duplicate-free; setupAdapter only adds to it, so letters from earlier
     * calls stay in it.
     */
    public LinkedHashSet<String>   selectedLetters = new LinkedHashSet<>();
    /**
     * setupAdapter appends its sentinel groups to this same list object, so a caller holding the
     * list sees them too.
     */
    public List<AddressBean>       addresses;
    public CompositeDisposable     disposables;
    /**
     * Only created when the list has to be loaded; the observer cancels it on both success and
     * error.
     */
    public LoadView                loadView;

    /**
     * Pass null or an empty list to make onCreate load the addresses itself.
     */
    public AddressDialog(@NonNull Context context, List<AddressBean> addresses) {
        super(context);
        this.context = context;
        this.addresses = addresses;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_address);
        // Full width and height with bottom gravity and a custom animation; the transparent
        // background lets the layout draw its own backdrop.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.windowAnimations = R.style.address_window_anim;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        container = (LinearLayout) findViewById(R.id.dialog_container);
        // Top padding equal to the status bar height keeps the content below the status bar in
        // this full-height window.
        container.setPadding(0, ScreenUtil.statusBarHeight, 0, 0);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_address);
        sideBar = (AZSideBarView) findViewById(R.id.side_bar_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getInstance().context));
        AZTitleDecoration.TitleAttributes attributes = new AZTitleDecoration.TitleAttributes(App.getInstance().context);
        recyclerView.addItemDecoration(new AZTitleDecoration("3", attributes));
        // 索引被按下时的回调函数
        sideBar.setOnLetterChangeListener(letter -> {
            // Until the data arrives the adapter is null, so side bar touches are ignored.
            if (adapter == null) return;
            // -1 means no row carries that letter, and then nothing scrolls.
            int position = adapter.getSortLettersFirstPosition(letter);
            if (position != -1) {
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // An offset of 0 puts the section's first row at the very top, not just
                    // somewhere on screen.
                    layoutManager.scrollToPositionWithOffset(position, 0);
                } else {
                    recyclerView.getLayoutManager().scrollToPosition(position);
                }
            }
        });

        findViewById(R.id.dialog_cancel).setOnClickListener(new AddressCancelClickListener(this));

        // 初始化CompositeDisposable对象
        disposables = new CompositeDisposable();
        // Load path: the result reaches setupAdapter through AddressObserver.onSuccess, and an
        // error dismisses the dialog.
        if (addresses == null || addresses.size() == 0) {
            loadView = new LoadView(context);
            loadView.show();
            new AddressModel(disposables, new AddressObserver(this));
        } else {
            setupAdapter();
        }

    }

    @Override
    public void dismiss() {
        // Dialog.cancel also ends in dismiss, so every way of closing disposes the pending
        // request; the null check covers a dismiss before onCreate has run.
        super.dismiss();
        // The request is disposed when the dialog is dismissed.
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * Requires a non-empty addresses list, because the last element is read first.
     */
    public final void setupAdapter() {
        // 在最后添加
        if (!"-1".equals(addresses.get(addresses.size() - 1).getId())
                && !"-2".equals(addresses.get(addresses.size() - 1).getId())) {
            // 在最后添加
            AddressBean temp = new AddressBean();
            // Appends a "-2" group with first letter "*" and a "-1" group with first letter "#".
            // The guard checks the last id, so a repeated call does not append them twice.
            temp.setFirstLetter("*");
            temp.setId("-2");
            addresses.add(temp);
            temp = new AddressBean();
            temp.setFirstLetter("#");
            temp.setId("-1");
            // The "-1" group gets a fixed list of seven children; the first has an empty id, which
            // the selection listener treats as "no city".
            List<AddressBean.ChildBean> hislist = new ArrayList<>();
            AddressBean.ChildBean beann = new AddressBean.ChildBean();
            beann.setId("");
            beann.setName("全国");
            hislist.add(beann);
            beann = new AddressBean.ChildBean();
            beann.setId("370800");
            beann.setName("济宁市");
            hislist.add(beann);
            beann = new AddressBean.ChildBean();
            beann.setId("360900");
            beann.setName("宜春市");
            hislist.add(beann);
            beann = new AddressBean.ChildBean();
            beann.setId("130100");
            beann.setName("石家庄市");
            hislist.add(beann);
            beann = new AddressBean.ChildBean();
            beann.setId("510100");
            beann.setName("成都市");
            hislist.add(beann);
            beann = new AddressBean.ChildBean();
            beann.setId("500100");
            beann.setName("重庆市");
            hislist.add(beann);
            beann = new AddressBean.ChildBean();
            beann.setId("530100");
            beann.setName("昆明市");
            hislist.add(beann);
            temp.setChildren(hislist);
            addresses.add(temp);
        }
        List<AddressBean> addressList = addresses;
        List<AZItemEntity<AddressBean>> list = new ArrayList<>();
        for (AddressBean address : addressList) {
            AZItemEntity<AddressBean> entity = new AZItemEntity<>();
            entity.setValue(address);
            // 汉字转拼音
            String pinyin = CommonUtils.toPinyin(address.getFirstLetter());
            // 取首字母
            String firstLetter = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (firstLetter.matches("[A-Z]")) {
                // A-Z letters are kept. A converted first letter of "#" becomes 热, and anything
                // else becomes 定.
                entity.setSortLetters(firstLetter.toUpperCase());
            } else if (firstLetter.matches("#")) {
                entity.setSortLetters("热");
            } else {
                entity.setSortLetters("定");
            }
            list.add(entity);
        }
        // 要在setData方法之前设置
        for (AZItemEntity<AddressBean> liststr : list) {
            // Gathers the distinct sort letters for the side bar.
            selectedLetters.add(liststr.getSortLetters());
        }
        // 把索引排序，添加到侧边栏
        List<String> tempList = new ArrayList<>();
        tempList.addAll(selectedLetters);
        // Case-insensitive char order places both Chinese labels after A-Z, with 定 before 热.
        Collections.sort(tempList, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                if (o1.compareToIgnoreCase(o2) < 0) {
                    return -1;
                } else {
                    return 1;
                }
            }
        });
        if (sideBar != null) {
            // 热放到第一个位置
            tempList.add(0, (String) tempList.remove(tempList.size() - 1));
            // Example: sorted [A, B, 定, 热] becomes [热, A, B, 定] here, then [定, 热, A, B] after the
            // second move, and that is the side bar's final data.
            sideBar.setData(tempList);

            // 再将最后一个放到第一个位置
            tempList.add(0, (String) tempList.remove(tempList.size() - 1));
            sideBar.setData(tempList);
        }
        // After sorting, a "-2" entity found in the last place is moved to the top of the list.
        Collections.sort(list, new LettersComparator());
        if (list.get(list.size() - 1).getValue().getId().equals("-2")) {
            AZItemEntity<AddressBean> temp = list.remove(list.size() - 1);
            list.add(0, temp);
        }
        adapter = new AddressAdapter(context, list);
        adapter.clickCallback = new ProvinceHandler(this);
        adapter.listener = new AddressAdapter.AddressSelectListener() {
            @Override
            public void onAddressSelected(String cityId, String city) {
                // Event parameters for CommonUtils.reportEvent; the "" branch sends no event.
                Map<String, String> params = new HashMap<>();
                // For id "-1" the selected name is looked up among all children and the id found
                // is stored.
                if ("-1".equals(cityId)) {
                    // 定位的存放cityId及定位编号
                    String cityIdTemp = "";
                    // The sentinel groups sit at the end of addresses, so real groups are searched
                    // first and the first child whose name equals city supplies the id. An empty
                    // city never matches.
                    if (addresses != null && addresses.size() != 0) {
                        CityLabel:
                        for (AddressBean temp : addresses) {
                            List<AddressBean.ChildBean> itemlist = temp.getChildren();
                            if (itemlist == null || itemlist.size() == 0) continue;
                            for (int i = 0; i < itemlist.size(); i++) {
                                if (TextUtils.isEmpty(city)) continue;
                                if (TextUtils.equals(itemlist.get(i).getName(), city)) {
                                    cityIdTemp = itemlist.get(i).getId();
                                    break CityLabel;
                                }
                            }
                        }
                    }
                    // Example: city "全国" matches only the appended child with the empty id, so
                    // cityIdTemp stays empty. This branch then clears the filter and reports 全国.
                    if (!TextUtils.isEmpty(cityIdTemp)) {
                        PrefsManager.getInstance().prefs.edit().putString("filter_city_id", cityIdTemp).apply();
                        ApiHelper.putString(PrefsManager.getInstance().prefs, "filter_address", city);
                        params.put("address", city);
                        params.put("type", "定位");
                        params.put("cityId", cityIdTemp);
                        params.put("provinceId", "");
                    } else {
                        PrefsManager.getInstance().prefs.edit().putString("filter_city_id", "").apply();
                        ApiHelper.putString(PrefsManager.getInstance().prefs, "filter_address", "");
                        params.put("address", "全国");
                        params.put("type", "定位");
                        params.put("cityId", "");
                        params.put("provinceId", "");
                    }
                    CommonUtils.reportEvent("address_sel", params);
                } else if ("".equals(cityId)) { // 不限
                    // The empty id clears both the city filter and the address and reports no
                    // event.
                    PrefsManager.getInstance().prefs.edit().putString("filter_city_id", "").apply();
                    ApiHelper.putString(PrefsManager.getInstance().prefs, "filter_address", "");
                } else { // 具体区域
                    // 放入SharedPreferences
                    PrefsManager.getInstance().prefs.edit().putString("filter_city_id", cityId).apply();
                    ApiHelper.putString(PrefsManager.getInstance().prefs, "filter_address", city);
                    params.put("address", city);
                    params.put("type", "选择城市");
                    params.put("cityId", cityId);
                    params.put("provinceId", "");
                    CommonUtils.reportEvent("address_sel", params);
                }
                // Every path clears the province filter.
                ApiHelper.putString(PrefsManager.getInstance().prefs, "filter_province_id", "");
                adapter.notifyDataSetChanged();
                if (callback != null) {
                    callback.onAddressSelected();
                }
                // cancel leads to dismiss, which also disposes the request.
                AddressDialog.this.cancel();
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Takes no arguments; a listener reads the chosen values from the preferences that were just
     * written.
     */
    public interface AddressCallback {
        void onAddressSelected();
    }

    /**
     * Province taps ("whole province") reach the dialog through this.
     */
    public static class ProvinceHandler implements AddressAdapter.PopupCallback {
        public final AddressDialog dialog;

        public ProvinceHandler(AddressDialog dialog) {
            this.dialog = dialog;
        }
    }

}
