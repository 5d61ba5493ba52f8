/*
 * Shows sale success stories, each as an image loaded by CommonUtils.loadImage from the story's
 * URL, with its intro text beneath. The list is read on every count and bind.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnetra.cheku.R;
import com.dalnetra.cheku.bean.SellSuccessBean;

import app.util.CommonUtils;

import java.util.List;

/**
 * 卖车成功故事适配器
 */
public class SellSuccessAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<SellSuccessBean> items;

    public SellSuccessAdapter(Context context, List<SellSuccessBean> items) {
        this.context = context;
        this.items = items;

    }

    @Override
    public int getItemCount() {
        // items must not be null, because its size is read without a check.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SellSuccessViewHolder sellTypeViewHolder = (SellSuccessViewHolder) holder;
        CommonUtils.loadImage(items.get(position).getImgUrl(), sellTypeViewHolder.photoImage);
        sellTypeViewHolder.introText.setText(items.get(position).getIntro());

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the layout params declared in
        // item_sell_success while leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sell_success, viewGroup, false);
        return new SellSuccessViewHolder(view);
    }

    public static class SellSuccessViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoImage;
        public TextView introText;

        public SellSuccessViewHolder(View view) {
            super(view);
            photoImage = view.findViewById(R.id.photo);
            introText = view.findViewById(R.id.intro);
        }
    }
}
