/*
 * Binds the brand picker list. The row at position 0 holds a four-column grid of hot brands built
 * in the constructor, and every later row shows one brand from the data list with its logo. Both
 * grids mark a brand as chosen by comparing its id with a value in the shared FilterCache, using
 * separate keys for the hot grid and the ordinary rows. Clicks on ordinary rows go through
 * BrandClickListener to itemListener. Hot-grid clicks go to a BrandSelectCallback that wraps this
 * adapter.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ItemClickListener;
import app.filter.FilterCache;
import com.dalnetra.cheku.R;
import com.dalnetra.cheku.bean.BrandBean;
import com.dalnetra.cheku.widget.azlist.AZBaseAdapter;
import com.dalnetra.cheku.widget.azlist.AZItemEntity;

import app.util.CommonUtils;
import app.util.ApiHelper;

import java.util.ArrayList;
import java.util.List;

public class BrandAdapter extends AZBaseAdapter<BrandBean> {

    public Context     context;
    /**
     * Hot brands shown in the position-0 grid, filled once in the constructor; HotBrandAdapter
     * reads it by position, and its size is the grid's item count.
     */
    public List<BrandBean> brands = new ArrayList<>();
    /**
     * Receives ordinary-row clicks through BrandClickListener, with the adapter position; it is
     * read at click time, so it may be set after binding.
     */
    public ItemClickListener itemListener;

    // 品牌选中的监听器
    public BrandSelectListener brandListener;
    // 热门品牌的适配器对象
    public HotBrandAdapter     hotAdapter;

    public interface BrandSelectListener {
    }

    public BrandAdapter(Context context, List<AZItemEntity<BrandBean>> dataList) {
        super(dataList);
        this.context = context;

        // The first three hot brands are added directly, in display order.
        BrandBean hott = new BrandBean();
        hott.setId("6");
        hott.setName("东风商用车");
        hott.setImageUrl("https://img4.kcimg.cn/imgser/2016052012350507064181fa0b.png!120");
        brands.add(hott);
        BrandBean hott1 = new BrandBean();
        hott1.setId("5");
        hott1.setName("一汽解放");
        hott1.setImageUrl("https://img4.kcimg.cn/imgser/20160520123443fb8495d40773.png!120");
        brands.add(hott1);
        BrandBean hott2 = new BrandBean();
        hott2.setId("934");
        hott2.setName("青岛解放");
        hott2.setImageUrl("https://img4.kcimg.cn/imgser/201809110134290b8ecd8d1039.png!120");
        brands.add(hott2);
        // This bean is not added here. It is passed into the addBrand chain below, where each call
        // takes the current bean and returns the one the next call works on.
        BrandBean hott3 = new BrandBean();
        hott3.setId("13");
        hott3.setName("福田欧曼");
        hott3.setImageUrl("https://img4.kcimg.cn/imgser/2018011009201103b8bcebc142.png!120");

        hott3 = ApiHelper.addBrand(brands, hott3, "30", "https://img4.kcimg.cn/imgser/202007170250517fc000c078e4.png!120", "东风柳汽");
        hott3 = ApiHelper.addBrand(brands, hott3, "8", "https://img4.kcimg.cn/imgser/201611070417337510c8db6f4a.png!120", "陕汽重卡");
        hott3 = ApiHelper.addBrand(brands, hott3, "1126", "https://img4.kcimg.cn/imgser/201606220423493bfbb63c4f9d.png!120", "福田奥铃");
        hott3 = ApiHelper.addBrand(brands, hott3, "1151", "https://img4.kcimg.cn/imgser/201610270349511ea433e7e3b9.png!120", "重汽HOWO轻卡");
        hott3 = ApiHelper.addBrand(brands, hott3, "1146", "https://img4.kcimg.cn/imgser/201605200229112bf8cc0101d7.png!120", "江淮骏铃");
        hott3 = ApiHelper.addBrand(brands, hott3, "1145", "https://img4.kcimg.cn/imgser/201605200229040306c70def69.png!120", "江淮格尔发");
        hott3 = ApiHelper.addBrand(brands, hott3, "1165", "https://img4.kcimg.cn/imgser/201610270350198de82b74bce0.png!120", "重汽豪沃(HOWO)");
        hott3 = ApiHelper.addBrand(brands, hott3, "1129", "https://img4.kcimg.cn/imgser/201709300935091cfbfb31042a.png!120", "福田瑞沃");
        hott3 = ApiHelper.addBrand(brands, hott3, "1125", "https://img4.kcimg.cn/imgser/201605200214351aebd33f9cc7.png!120", "福田欧马可");
        hott3 = ApiHelper.addBrand(brands, hott3, "318", "https://img4.kcimg.cn/imgser/20200420091129cf0cae9a7276.png!120", "重汽王牌");
        hott3 = ApiHelper.addBrand(brands, hott3, "28", "https://img4.kcimg.cn/imgser/201801231105491170cbb84572.png!120", "江铃汽车");

        // The bean returned by the last addBrand call is appended at this point.
        brands.add(hott3);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BrandViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_car_brand, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BrandViewHolder vh = (BrandViewHolder) holder;
        // Position 0 of the data list only reserves the slot for the hot grid and its bean is
        // never read; every other position maps straight to mDataList.
        if (position == 0) {
            // 第一个位置，是热门品牌的列表
            vh.hotList.setVisibility(View.VISIBLE);

            // 需要RecyclerView的监听，设置点击事件
            vh.hotList.setLayoutManager(new GridLayoutManager(context, 4));
            // 热门品牌的适配器对象
            hotAdapter = new HotBrandAdapter();
            // A fresh HotBrandAdapter is made on every bind of position 0 and stored in
            // hotAdapter, so the field refers to the grid most recently attached.
            hotAdapter.itemListener = new BrandSelectCallback(this);
            vh.hotList.setAdapter(hotAdapter);

            // One row layout holds both the grid and the single-brand header, so each branch shows
            // one and hides the other; without this a recycled holder would keep the previous
            // branch's visibility.
            vh.hotHeader.setVisibility(View.GONE);
        } else {
            vh.hotList.setVisibility(View.GONE);

            vh.hotHeader.setVisibility(View.VISIBLE);
            // The click listener is rebuilt on each bind so it carries this row's current
            // position.
            vh.hotHeader.setOnClickListener(new BrandClickListener(this, position));
            // TextUtils.equals treats two nulls as equal and one null as unequal, so with
            // filter_brand null only a brand whose id is also null is marked. Selection and
            // typeface are set in both branches because holders are recycled.
            if (TextUtils.equals(FilterCache.getInstance().getValue("filter_brand"), mDataList.get(position).getValue().getId())) {
                vh.nameView.setSelected(true);
                vh.nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                vh.nameView.setSelected(false);
                vh.nameView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            vh.nameView.setText(mDataList.get(position).getValue().getName());
            CommonUtils.loadImage(mDataList.get(position).getValue().getImageUrl(), vh.logoView);
        }
    }

    /**
     * Holder for both row kinds; at any time some of these fields refer to views the current
     * branch hides.
     */
    public static class BrandViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView hotList;
        public RelativeLayout hotHeader;
        public TextView nameView;
        public ImageView logoView;

        public BrandViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.text_brand_name);
            logoView = (ImageView) itemView.findViewById(R.id.image_brand_logo);
            hotList = (RecyclerView) itemView.findViewById(R.id.recycler_hot_brands);
            hotHeader = (RelativeLayout) itemView.findViewById(R.id.layout_hot_header);
        }
    }

    /**
     * Grid of the constructor's hot brands, inner so it reads the outer brands list and context.
     * Its chosen brand is keyed filter_brand_hot, separate from the filter_brand key used by the
     * ordinary rows.
     */
    public class HotBrandAdapter extends RecyclerView.Adapter<HotBrandAdapter.HotBrandViewHolder> {

        public ItemClickListener itemListener;

        @NonNull
        @Override
        public HotBrandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new HotBrandViewHolder(LayoutInflater.from(context).inflate(R.layout.hot_brand_holder, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull HotBrandViewHolder holder, int position) {
            holder.itemView.setOnClickListener(new BrandGroupClickListener(this, position));
            // Selection and typeface are reset first and only raised on a match, so a recycled
            // cell never keeps an earlier highlight.
            holder.nameView.setSelected(false);
            holder.nameView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            if (TextUtils.equals(FilterCache.getInstance().getValue("filter_brand_hot"), brands.get(position).getId())) {
                holder.nameView.setSelected(true);
                holder.nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            // The logo stays hidden unless the bean has a non-empty image URL; for example, a bean
            // with a null URL shows its name alone.
            holder.logoView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(brands.get(position).getImageUrl())) {
                holder.logoView.setVisibility(View.VISIBLE);
                CommonUtils.loadImage(brands.get(position).getImageUrl(), holder.logoView);
            }
            holder.nameView.setText(brands.get(position).getName());
        }

        @Override
        public int getItemCount() {
            return brands.size();
        }

        public class HotBrandViewHolder extends RecyclerView.ViewHolder {

            public TextView nameView;
            public ImageView logoView;

            public HotBrandViewHolder(@NonNull View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.hot_name);
                logoView = (ImageView) itemView.findViewById(R.id.hot_logo);
            }
        }

    }

}
