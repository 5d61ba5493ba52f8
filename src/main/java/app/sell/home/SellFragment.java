/*
 * Sell screen. On init it requests two lists, a 30-item first page of search results and the
 * sold-car list, whose observers call back into showSearchResult and showSellList through
 * SellPresenter. initView binds the widgets, fills the four banners with one placeholder bitmap,
 * and wires two buttons: one opens the sell-type screen, the other validates a phone number and
 * submits it through SellPhoneModel, whose observer then shows the loading dialog. Page start and
 * end are reported to analytics in onResume and onPause.
 */
package app.sell.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.dalnetra.cheku.R;
import com.dalnetra.cheku.base.BaseVPFragment;
import com.dalnetra.cheku.base.mvp.BaseVPresenter;
import com.dalnetra.cheku.base.mvp.BaseView;
import com.dalnetra.cheku.bean.SearchBean;
import com.dalnetra.cheku.bean.SellSuccessBean;
import com.dalnetra.cheku.model.SearchModel;
import com.dalnetra.cheku.model.SellPhoneModel;
import com.dalnetra.cheku.model.SellSuccessModel;
import com.dalnetra.cheku.ui.SellTypeActivity;
import com.dalnetra.cheku.ui.detail.DetailActivity;
import com.dalnetra.cheku.widget.PagerLayoutManager;

import app.util.ApiHelper;
import app.util.CommonUtils;
import app.adapter.SearchResultAdapter;
import app.adapter.SellSuccessAdapter;
import app.callback.ItemClickListener;
import app.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 卖车界面
 */
public class SellFragment extends BaseVPFragment implements SellView{

    public LinearLayout sellFreeButton;
    public EditText phoneInput;
    public TextView submitButton;

    public ImageView banner1;
    public ImageView banner2;
    public ImageView banner3;
    public ImageView banner4;

    public RecyclerView sellList;
    public RecyclerView searchResultList;
    public List<SearchBean.DatasBean> datas;

    public LoadingDialog progressDialog;

    @Override public void init() {
        // The presenter field is cast to SellPresenter, the type createP returns and the observers
        // need.
        SellPresenter presenter = (SellPresenter) this.presenter;
        // 获取搜索数据
        HashMap<String, String> params = ApiHelper.buildParams("pageSize", "30"
            , "pageIndex", "1");
        // Requests page 1 with page size 30. The result reaches showSearchResult, which uses
        // searchResultList, so initView must have bound the views before it arrives.
        new SearchModel<>("1", new SearchObserver(presenter), params);
        // 获取卖出成功的车辆列表
        new SellSuccessModel(presenter.disposables, new SellSuccessObserver(presenter));
    }

    @Override public void initView(View view) {
        sellFreeButton = view.findViewById(R.id.fragment_sell_button);
        phoneInput = view.findViewById(R.id.fragment_sell_phone_input);
        submitButton = view.findViewById(R.id.fragment_sell_submit_button);

        banner1 = view.findViewById(R.id.sell_banner1);
        banner2 = view.findViewById(R.id.sell_banner2);
        banner3 = view.findViewById(R.id.sell_banner3);
        banner4 = view.findViewById(R.id.sell_banner4);

        sellList = view.findViewById(R.id.fragment_sell_rv);
        searchResultList = view.findViewById(R.id.foool);

        /*
         * 设置广告页占位图
         */
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.page_image);//banner资源图片
        // One decoded resource yields a single placeholder bitmap, which is shared by all four
        // banners.
        Bitmap skeleton = CommonUtils.createPlaceholder(bitmap);
        banner1.setImageBitmap(skeleton);
        banner2.setImageBitmap(skeleton);
        banner3.setImageBitmap(skeleton);
        banner4.setImageBitmap(skeleton);

        /**
         * 免费卖车按钮
         */
        sellFreeButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                CommonUtils.onEvent("sell_free");

                startActivity( new Intent(getActivity(), SellTypeActivity.class) );
            }
        });
        /**
         * 确认提交预约按钮
         */
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Whitespace is trimmed first, so input made only of spaces counts as empty.
                String phone = phoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    CommonUtils.showToast("手机号不能为空");
                    return;
                }

                Pattern p = null;
                Matcher m = null;
                boolean b = false;
                // matches() requires the whole string to fit: 11 digits, a leading 1, then a digit
                // from 3 to 9. For example, 13812345678 passes, 12812345678 fails on its second
                // digit, and any 10-digit number fails on length.
                p = Pattern.compile("[1]([3-9])\\d{9}");
                m = p.matcher(phone);
                b = m.matches();
                if (!b) {
                    CommonUtils.showToast("请输入正确手机号");
                    return;
                }
                SellPresenter presenter = (SellPresenter) SellFragment.this.presenter;
                // Only a number that passed both checks is submitted; on success SellPhoneObserver
                // calls showProgress.
                new SellPhoneModel(presenter.disposables, new SellPhoneObserver(presenter), phone, "1", "预约卖车", "");
                CommonUtils.onEvent("sell_phone");
            }
        });
    }

    @Override public int getLayoutId() {
        return R.layout.fragment_sell;
    }

    @Override public BaseVPresenter createP() {
        return new SellPresenter();
    }

    @Override public BaseView createV() {
        return this;
    }

    /**
     * 卖出成功的车辆列表
     * @param list
     */
    @Override
    public void showSellList(List<SellSuccessBean> list) {
        // Uses a horizontal paging layout; every call replaces any previous layout manager and
        // adapter with new ones.
        PagerLayoutManager layoutManager = new PagerLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        sellList.setLayoutManager(layoutManager);
        SellSuccessAdapter adapter = new SellSuccessAdapter(getActivity(), list);
        sellList.setAdapter(adapter);
    }


    /**
     * 推荐车源
     * @param list
     */
    @Override
    public void showSearchResult(List<SearchBean.DatasBean> list) {
        // Kept in a field so that the click listener below indexes the list currently shown.
        datas = list;
        searchResultList.setLayoutManager(new LinearLayoutManager(getActivity()));
        SearchResultAdapter searchAdapter = new SearchResultAdapter(datas, getActivity());
        searchAdapter.hideFooter();
        searchAdapter.itemClickListener = new ItemClickListener() {
            @Override public void onItemClick(int i) {
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                // The clicked position indexes datas, which holds the same list that was handed to
                // the adapter.
                intent.putExtra("id", datas.get(i).getId());
                intent.putExtra("title", datas.get(i).getTitle());
                intent.putExtra("imgUrl" , datas.get(i).getFirstPic());

                startActivity(intent);

                // The jump_detail event is reported after the detail screen is started, carrying
                // the page, the listing id, the title and a fixed label.
                HashMap<String, String> map = new HashMap<>();
                map.put("page", "卖车页");
                map.put("detailid", datas.get(i).getId());
                map.put("title", datas.get(i).getTitle());
                map.put("label", "精品车源");
                CommonUtils.reportEvent("jump_detail", map);
            }
        };
        // Nested scrolling is switched off for this list, leaving scroll handling to any enclosing
        // scrolling container.
        searchResultList.setNestedScrollingEnabled(false);
        searchResultList.setAdapter(searchAdapter);
    }

    @Override public void showProgress() {
        // The dialog is created on the first call and reused on later ones.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getActivity());
        }
        progressDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so analytics brackets the time spent on this page.
        MobclickAgent.onPageStart("SellFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SellFragment");
    }
}
