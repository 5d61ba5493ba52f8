/*
 * Grid of vehicle-state choices, three per row; tapping one checks that entry and unchecks all the
 * others. Each cell's size is computed from the screen width on every bind. Icons are chosen by
 * position for the first six entries.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnetra.cheku.R;
import com.dalnetra.cheku.bean.SellTypeBean;

import app.util.CommonUtils;

import java.util.List;

/**
 * 卖车 - 车辆状态
 */
public class SellTypeAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Each bean's ischeck flag holds the selection and is changed in place by the click handler;
     * the list must not be null.
     */
    public List<SellTypeBean> types;

    public SellTypeAdapter(Context context, List<SellTypeBean> types) {
        this.context = context;
        this.types = types;

    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SellTypeBean sellTypeBean = types.get(position);
        SellTypeViewHolder sellTypeViewHolder = (SellTypeViewHolder) holder;
        sellTypeViewHolder.nameText.setText(sellTypeBean.getName());
        // The checked state picks both the check mark and the background drawable, and both
        // branches set them so that recycled cells match their bean.
        if (sellTypeBean.isIscheck()) {
            sellTypeViewHolder.checkImage.setVisibility(View.VISIBLE);
            sellTypeViewHolder.itemLayout.setBackground(context.getDrawable(R.drawable.item_sell_type_check));
        } else {
            sellTypeViewHolder.checkImage.setVisibility(View.GONE);
            sellTypeViewHolder.itemLayout.setBackground(context.getDrawable(R.drawable.item_sell_type_normal));
        }
        // Example: a 1080px-wide screen at density 3 gives 360 − 45 = 315px for the width and 315
        // × 65 / 105 = 195px for the height, keeping a 105:65 ratio.
        ViewGroup.LayoutParams layoutParams = sellTypeViewHolder.itemLayout.getLayoutParams();
        // 每行三个，减去 15dp 间距
        layoutParams.width = (int) ((CommonUtils.getWindowManager(context).getDefaultDisplay().getWidth() / 3.0)
                - (int) (context.getResources().getDisplayMetrics().density * 15.0F + 0.5F));
        layoutParams.height = (int) (layoutParams.width * 65 / 105.0);
        sellTypeViewHolder.itemLayout.setLayoutParams(layoutParams);
        sellTypeViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing every flag before setting this one leaves only one entry checked, and
                // the full refresh redraws all cells with the new state.
                for (SellTypeBean bean:types){
                    bean.setIscheck(false);
                }
                sellTypeBean.setIscheck(true);
                notifyDataSetChanged();
            }
        });
        // Positions 0 to 5 get icons a01 to a06; later positions keep whatever background the view
        // already had.
        switch (position) {
            case 0:
                sellTypeViewHolder.iconView.setBackgroundResource(R.mipmap.a01);
                break;
            case 1:
                sellTypeViewHolder.iconView.setBackgroundResource(R.mipmap.a02);
                break;
            case 2:
                sellTypeViewHolder.iconView.setBackgroundResource(R.mipmap.a03);
                break;
            case 3:
                sellTypeViewHolder.iconView.setBackgroundResource(R.mipmap.a04);
                break;
            case 4:
                sellTypeViewHolder.iconView.setBackgroundResource(R.mipmap.a05);
                break;
            case 5:
                sellTypeViewHolder.iconView.setBackgroundResource(R.mipmap.a06);
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sell_type, null, false);
        return new SellTypeViewHolder(view);
    }

    public class SellTypeViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameText;
        public ImageView checkImage;
        public RelativeLayout itemLayout;

        public SellTypeViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.icon);
            nameText = view.findViewById(R.id.name);
            checkImage = view.findViewById(R.id.img_check);
            itemLayout = view.findViewById(R.id.layout);
        }
    }
}
