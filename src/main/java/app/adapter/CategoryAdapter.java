/*
 * Binds the model category list. Every row is a plain title whose highlight follows the
 * filter_model value in FilterCache, and clicks go through CategoryClickListener to listener.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.ItemClickListener;
import app.filter.FilterCache;

import com.dalnetra.cheku.R;
import com.dalnetra.cheku.bean.CategorysBean;
import com.dalnetra.cheku.widget.azlist.AZBaseAdapter;
import com.dalnetra.cheku.widget.azlist.AZItemEntity;

import java.util.List;

/**
 * Category list adapter; every row shows the plain title and hides the nested list.
 */
public class CategoryAdapter extends AZBaseAdapter<CategorysBean> {

    /**
     * Receives row clicks with the adapter position. CategoryClickListener reads it at click time,
     * so it can be set after the adapter is attached.
     */
    public ItemClickListener listener;

    public CategoryAdapter(Context context, List<AZItemEntity<CategorysBean>> list) {
        super(list);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, final int position) {
        CategoryViewHolder holder = (CategoryViewHolder) baseHolder;
        // The shared header layout also carries a nested list. It is hidden and the title
        // container shown on every bind, so a recycled holder never shows the nested list.
        holder.recycler.setVisibility(View.GONE);
        holder.container.setVisibility(View.VISIBLE);
        // A new listener per bind keeps the position it reports in step with this row.
        holder.container.setOnClickListener(new CategoryClickListener(this, position));

        String filterValue = FilterCache.getInstance().getValue("filter_model");
        // A row is marked when its id equals filter_model. With TextUtils.equals, a null stored
        // value matches only a null id. Both branches set selection and typeface so recycled
        // holders carry no stale style.
        if (TextUtils.equals(filterValue, mDataList.get(position).getValue().getId())) {
            holder.title.setSelected(true);
            holder.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.title.setSelected(false);
            holder.title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        holder.title.setText(mDataList.get(position).getValue().getName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_az_header_layout, parent, false));
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public RecyclerView recycler;
        public TextView title;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.container);
            recycler = (RecyclerView) itemView.findViewById(R.id.recycler);
            title = (TextView) itemView.findViewById(R.id.title);
            // The divider in the shared layout is hidden for every category row.
            itemView.findViewById(R.id.line).setVisibility(View.GONE);
        }
    }

}
