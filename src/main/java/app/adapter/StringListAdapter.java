/*
 * Shows plain strings as single-label rows. Each bind attaches a new StringItemClickListener
 * carrying the row's position, and that listener looks up itemClickListener on this adapter only
 * when tapped.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnetra.cheku.R;

import app.callback.ItemClickListener;

import java.util.List;

/**
 * 字符串列表适配器
 */
public class StringListAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<String> items;

    public StringListAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StringViewHolder stringViewHolder = (StringViewHolder) holder;
        // The click listener is replaced on every bind, so a recycled view reports its current
        // position.
        stringViewHolder.itemView.setOnClickListener(new StringItemClickListener(this, position));
        stringViewHolder.labelText.setText(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_string, viewGroup, false);
        return new StringViewHolder(view);
    }

    public static class StringViewHolder extends RecyclerView.ViewHolder {
        public TextView labelText;

        public StringViewHolder(View view) {
            super(view);
            labelText = view.findViewById(R.id.label);
        }
    }

    /**
     * May be set or changed after binding, since clicks read it at that moment; while it is null,
     * taps are ignored.
     */
    public ItemClickListener itemClickListener;
}
