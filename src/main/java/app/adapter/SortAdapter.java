/*
 * Lists sort labels. The label equal to the filter cache's "filter_sort" is shown selected and
 * bold. Each row tap goes through SortItemClickListener to callback with the row position.
 * Selection is matched by label text, so identical labels would all highlight.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ItemClickListener;
import app.filter.FilterCache;

import com.dalnetra.cheku.R;

import java.util.List;

public class SortAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<String> items;
    public ItemClickListener callback;

    public SortAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // There is no null guard here, so items must be set before the list is laid out.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SortViewHolder h = ((SortViewHolder) holder);
        h.itemView.setOnClickListener((new SortItemClickListener(this, position)));
        h.label.setText(items.get(position));
        // Reset first because holders are recycled.
        h.label.setSelected(false);
        h.label.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // equals is called on the label, so a null cache value simply gives no match.
        if (items.get(position).equals(FilterCache.getInstance().getValue("filter_sort"))) {
            h.label.setSelected(true);
            h.label.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SortViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sort_pop, parent, false));
    }

    public class SortViewHolder extends RecyclerView.ViewHolder {

        public TextView label;

        public SortViewHolder(@NonNull View itemView) {
            super(itemView);
            // The label is looked up in item_sort_pop by the id item_brand_hot_label.
            label = itemView.findViewById(R.id.item_brand_hot_label);
        }
    }
}
