/*
 * Binds the child entries of one category; each row's click goes through ChildClickListener to
 * listener.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.ItemClickListener;
import app.filter.FilterCache;

import com.dalnetra.cheku.R;
import com.dalnetra.cheku.bean.CategorysBean;

import java.util.List;

/**
 * Adapter for the child entries of one category; the child whose id matches the filter's
 * "filter_model2" value is highlighted.
 */
public class ChildAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Backing list, kept as given; a null list makes the adapter report zero items.
     */
    public List<CategorysBean.ChildBean> children;
    public ItemClickListener listener;

    public ChildAdapter(Context context, List<CategorysBean.ChildBean> children) {
        this.context = context;
        this.children = children;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChildViewHolder(LayoutInflater.from(context).inflate(R.layout.item_child_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, final int position) {
        ChildViewHolder holder = (ChildViewHolder) baseHolder;
        // The listener is rebuilt on each bind so it reports this row's current position.
        holder.itemView.setOnClickListener(new ChildClickListener(this, position));
        holder.name.setText(children.get(position).getName());
        // Selection and typeface are reset before the match check, since the check only ever
        // raises them and holders are recycled.
        holder.name.setSelected(false);
        holder.name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // An empty or missing filter_model2 value skips the comparison, so no row is highlighted.
        // Otherwise the child's id is compared with equals; for example, a stored "12" marks only
        // the child whose id is "12".
        if (!TextUtils.isEmpty(FilterCache.getInstance().getValue("filter_model2"))) {
            if (children.get(position).getId().equals(FilterCache.getInstance().getValue("filter_model2"))) {
                holder.name.setSelected(true);
                holder.name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }
    }

    @Override
    public int getItemCount() {
        return children == null ? 0 : children.size();
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public ImageView icon;

        public ChildViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.sub_name);
            icon = (ImageView) itemView.findViewById(R.id.selected_icon);
            // The selection icon is hidden once when the holder is made and this adapter never
            // shows it, so the highlight is carried by the name alone.
            icon.setVisibility(View.GONE);
        }
    }

}
