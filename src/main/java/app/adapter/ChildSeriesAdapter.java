/*
 * Highlight state is read from the filter cache on every bind, so a changed "filter_series2" only
 * shows after the list is rebound. Every bind attaches a new ChildSeriesClickListener that holds
 * this adapter and the row's position. Rows inflate item_series with the icon view hidden.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ItemClickListener;
import app.filter.FilterCache;

import com.dalnetra.cheku.R;
import com.dalnetra.cheku.bean.SeriesBean;

import java.util.List;

/**
 * Lists the child series of a model; the row whose id matches the filter's "filter_series2" is
 * shown selected and bold.
 */
public class ChildSeriesAdapter extends RecyclerView.Adapter {

    /**
     * Used only to inflate rows in onCreateViewHolder.
     */
    public Context context;
    public List<SeriesBean.ChildBean> series;
    public ItemClickListener callback;

    public ChildSeriesAdapter(Context context, List<SeriesBean.ChildBean> series) {
        this.context = context;
        this.series = series;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return series == null ? 0 : series.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SeriesViewHolder h = ((SeriesViewHolder) holder);
        h.itemView.setOnClickListener((new ChildSeriesClickListener(this, position)));
        h.name.setText(series.get(position).getName());
        // Reset first because holders are recycled; without it, a row once bold would stay bold.
        h.name.setSelected(false);
        h.name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // The emptiness check runs first, so with no selected series no id is compared and every
        // row stays plain. For example, with "filter_series2" set to "12", only the row whose id
        // is "12" turns bold.
        if (!TextUtils.isEmpty(FilterCache.getInstance().getValue("filter_series2"))
                && series.get(position).getId().equals(FilterCache.getInstance().getValue("filter_series2"))) {
            h.name.setSelected(true);
            h.name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SeriesViewHolder(LayoutInflater.from(context).inflate(R.layout.item_series, parent, false));
    }

    public class SeriesViewHolder extends RecyclerView.ViewHolder{

        public TextView name;
        public ImageView icon;

        public SeriesViewHolder(@NonNull View itemView) {
            super(itemView);
            this.name = (TextView)itemView.findViewById(R.id.series_name);
            this.icon = (ImageView)itemView.findViewById(R.id.series_icon);
            // The icon is hidden once when the holder is created, since these rows show only a
            // name.
            this.icon.setVisibility(View.GONE);
        }
    }
}
