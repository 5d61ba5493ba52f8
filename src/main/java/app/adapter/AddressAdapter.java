/*
 * Binds the rows of a grouped address list. Each row is a province-level AddressBean, and its
 * children appear in a nested four-column grid of city cells. The row with id "-2" shows the
 * location header, whose text comes from the filter cache's "filter_location". The row with id
 * "-1" hides the location layout and pads its grid instead. Highlight state is read from shared
 * preferences ("filter_address", "filter_province_id", "filter_city_id") on every bind, so once
 * those change the adapter must be rebound, as ProvinceClickListener does. Clicks go to separate
 * listener classes, which reach back into this adapter's public fields.
 */
package app.adapter;

import android.Manifest;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ItemClickListener;
import app.filter.FilterCache;
import app.prefs.PrefsManager;

import com.dalnetra.cheku.R;
import com.dalnetra.cheku.bean.AddressBean;
import com.dalnetra.cheku.widget.azlist.AZBaseAdapter;
import com.dalnetra.cheku.widget.azlist.AZItemEntity;

import java.util.List;

public class AddressAdapter extends AZBaseAdapter<AddressBean> {

    /**
     * Checked by LocationClickListener. Background location is listed, but a denied background
     * grant alone does not block locating.
     */
    public String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
    };
    /**
     * ProvinceClickListener casts this to AddressDialog.ProvinceHandler. While it is null, tapping
     * a row's expand text does nothing.
     */
    public PopupCallback clickCallback;
    /**
     * Used to inflate city cells, build grid layout managers and look up dimensions.
     * LocationClickListener also uses it for permission checks and as the Activity to locate from.
     */
    public Context context;

    public AddressAdapter(Context context, List<AZItemEntity<AddressBean>> list) {
        super(list);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        AddressViewHolder h = ((AddressViewHolder) holder);

        // 全国布局
        if (mDataList.get(position).getValue().getId().equals("-2")) {
            h.provinceLayout.setVisibility(View.VISIBLE);
            h.hotLayout.setVisibility(View.GONE);
            // The select-all text starts a device location lookup, which writes its result into
            // this holder's location text.
            h.allText.setOnClickListener(new LocationClickListener(this, h));
            String temp = FilterCache.getInstance().getValue("filter_location");

            // Style and selection are reset before the check because holders are recycled;
            // otherwise a header left bold and selected by an earlier bind would keep that look.
            h.locationText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            h.locationText.setSelected(false);

            if (!TextUtils.isEmpty(temp)) {
                // The header is highlighted only when the cached location equals the saved
                // "filter_address". For example, if both hold the same city name, it turns bold
                // and selected.
                if (temp.equals(PrefsManager.getInstance().prefs.getString("filter_address", ""))) {
                    h.locationText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    h.locationText.setSelected(true);
                }
                h.locationText.setText(temp);
            } else
                h.locationText.setText("全国");

            h.locationText.setOnClickListener(new AddressTextClickListener(this));
        } else {
            h.provinceLayout.setVisibility(View.GONE);
            h.hotLayout.setVisibility(View.VISIBLE);
        }


        // The "-1" row drops the location layout and pads the grid top by dp_24. Every other row
        // clears the padding, which recycled holders need.
        if (mDataList.get(position).getValue().getId().equals("-1")) {
            h.locationLayout.setVisibility(View.GONE);
            h.cityList.setPadding(0, (int) context.getResources().getDimension(R.dimen.dp_24), 0, 0);
        } else {
            h.cityList.setPadding(0, 0, 0, 0);
            h.locationLayout.setVisibility(View.VISIBLE);
        }

        // city list
        h.cityList.setLayoutManager(new GridLayoutManager(context, 4));
        // A fresh CityAdapter is built on each bind. ChildAddressCallback gets this same children
        // list, so click positions index the right child.
        List<AddressBean.ChildBean> childList = mDataList.get(position).getValue().getChildren();
        CityAdapter cityAdapter = new CityAdapter(childList, null);
        cityAdapter.callback = new ChildAddressCallback(this, childList);
        h.cityList.setAdapter(cityAdapter);
        h.nameText.setText(mDataList.get(position).getValue().getName());

        List<AddressBean.ChildBean> list = mDataList.get(position).getValue().getChildren();

        // 展开
        if (list != null && list.size() != 0 && list.size() != 1) {
            h.expandText.setVisibility(View.VISIBLE);

            h.expandText.setSelected(false);
            h.expandText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            // TextUtils.equals handles null on either side. The province is marked when the saved
            // id matches this row's id.
            if (TextUtils.equals(PrefsManager.getInstance().prefs.getString("filter_province_id", ""),
                    mDataList.get(position).getValue().getId())) {
                h.expandText.setSelected(true);
                h.expandText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        } else
            h.expandText.setVisibility(View.GONE);

        // The listener is attached even when the text is hidden, and it keeps the position from
        // this bind.
        h.expandText.setOnClickListener(new ProvinceClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_province, parent, false));
    }

    /**
     * Receives (cityId, name) from city cells and from the location text. While it is null, both
     * kinds of tap do nothing.
     */
    public AddressSelectListener listener;

    /**
     * Adapter for one row's nested city grid. As an inner class it inflates cells with the outer
     * adapter's context.
     */
    public class CityAdapter extends RecyclerView.Adapter {

        public List<AddressBean.ChildBean> childList;
        public ItemClickListener callback;

        public CityAdapter(List childList, LocationClickListener locationClickListener) {
            this.childList = childList;
        }

        @Override
        public int getItemCount() {
            // A null children list gives an empty grid.
            return childList == null ? 0 : childList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CityViewHolder h = ((CityViewHolder) holder);
            h.itemView.setOnClickListener((new CityClickListener(this, position)));
            h.nameView.setText(childList.get(position).getName());

            // Reset first so a recycled cell does not keep an earlier highlight.
            h.nameView.setSelected(false);
            h.nameView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            // The cell whose id matches the saved "filter_city_id" is marked.
            // ProvinceClickListener sets that key to "", which clears city highlights after a
            // whole-province pick.
            if (TextUtils.equals(PrefsManager.getInstance().prefs.getString("filter_city_id", ""), childList.get(position).getId())) {
                h.nameView.setSelected(true);
                h.nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CityViewHolder(LayoutInflater.from(context).inflate(R.layout.item_province_city, parent, false));
        }

        public class CityViewHolder extends RecyclerView.ViewHolder {

            public TextView nameView;

            public CityViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.province_city_name);
            }
        }
    }

    /**
     * Looks up the views for both the header and regular layouts in every row; onBindViewHolder
     * picks which are visible.
     */
    public static class AddressViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout provinceLayout;
        public TextView locationText, nameText, expandText, allText;
        public LinearLayout hotLayout;
        public RelativeLayout locationLayout;
        public RecyclerView cityList;

        public AddressViewHolder(View itemView) {
            super(itemView);

            provinceLayout = itemView.findViewById(R.id.item_province_layout);
            locationText = itemView.findViewById(R.id.item_province_hot_city_name);
            hotLayout = itemView.findViewById(R.id.item_province_hot_layout);
            locationLayout = itemView.findViewById(R.id.item_child_city_location_layout);
            nameText = itemView.findViewById(R.id.item_child_city_name);
            cityList = itemView.findViewById(R.id.item_child_city_list);
            expandText = itemView.findViewById(R.id.item_child_city_expand_text);
            allText = itemView.findViewById(R.id.item_province_hot_city_name_selall);
        }
    }

    public interface AddressSelectListener {
        /**
         * cityId is "-1" when AddressTextClickListener finds no matching name.
         */
        void onAddressSelected(String cityId, String city);
    }

    public interface PopupCallback {
    }
}
