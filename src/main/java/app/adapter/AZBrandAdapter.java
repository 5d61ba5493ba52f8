/*
 * Shows a list of brand names, one text row per entry held by AZBaseAdapter, and turns a row tap
 * into a position callback. Each bind attaches an AZItemClickListener, which reads
 * itemClickListener from this adapter when the click happens.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnetra.cheku.R;
import com.dalnetra.cheku.bean.CarEngineBean;
import com.dalnetra.cheku.widget.azlist.AZBaseAdapter;

import app.callback.ItemClickListener;

import java.util.List;

/**
 * 选择品牌适配器
 */
public class AZBrandAdapter extends AZBaseAdapter<CarEngineBean> {

    public AZBrandAdapter(List list) {
        super(list);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BrandViewHolder brandViewHolder = (BrandViewHolder) holder;
        // The name comes from the value wrapped by each entry in mDataList, which is inherited
        // from AZBaseAdapter.
        brandViewHolder.nameText.setText(mDataList.get(position).getValue().getName());
        brandViewHolder.itemView.setOnClickListener(new AZItemClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BrandViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand, parent, false));
    }

    public static class BrandViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;

        public BrandViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.name);
        }
    }

    /**
     * AZItemClickListener calls this without a null check, so it must be set before any row can be
     * tapped.
     */
    public ItemClickListener itemClickListener;
}
