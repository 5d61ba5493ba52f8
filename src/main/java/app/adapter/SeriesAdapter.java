/*
 * Binds the truck series picker. The row at position 0 holds a three-column grid of fifteen hot
 * series built in the constructor, and every later row is a plain series title from the data list.
 * The hot grid marks its pick by the filter_series_hot value in FilterCache, the ordinary rows by
 * filter_series. Grid taps go to a SeriesSelectListener, which writes the pick back to FilterCache
 * and may close the dialog. Ordinary rows go through SeriesClickListener to clickListener.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ItemClickListener;
import app.filter.FilterCache;

import com.dalnetra.cheku.R;
import com.dalnetra.cheku.bean.SeriesBean;
import com.dalnetra.cheku.widget.azlist.AZBaseAdapter;
import com.dalnetra.cheku.widget.azlist.AZItemEntity;

import java.util.ArrayList;
import java.util.List;

public class SeriesAdapter extends AZBaseAdapter<SeriesBean> {

    /**
     * Marker type with no methods. SeriesSelectListener casts whatever is stored in
     * selectionListener to SeriesDialogBridge, so only that type works here.
     */
    public interface SeriesSelectionListener{}

    public Context context;
    /**
     * Hot series for the position-0 grid, filled once in the constructor. Its order is the grid's
     * display order, and SeriesSelectListener reads its entries by position.
     */
    public List<SeriesBean> seriesList;
    /**
     * Grid adapter from the latest bind of position 0; SeriesSelectListener refreshes it after a
     * pick.
     */
    public HotSeriesAdapter hotAdapter;
    public SeriesSelectionListener selectionListener;
    /**
     * Receives clicks on ordinary series rows, with their adapter position.
     */
    public ItemClickListener clickListener;

    public SeriesAdapter(Context context, List<AZItemEntity<SeriesBean>> list) {
        super(list);
        seriesList = new ArrayList<>();
        this.context = context;
        // 头部数据
        SeriesBean bean = new SeriesBean();
        // Each hot entry is a new bean with only an id and a name. The grid shows just the name,
        // and a tap writes the id into filter_series_hot.
        bean.setId("64");
        bean.setName("解放J6P");
        seriesList.add(bean);

        bean = new SeriesBean();
        bean.setId("23");
        bean.setName("东风天龙");
        seriesList.add(bean);

        bean = new SeriesBean();
        bean.setId("3997");
        bean.setName("解放J6L");
        seriesList.add(bean);

        bean = new SeriesBean();
        bean.setId("22");
        bean.setName("东风天锦");
        seriesList.add(bean);

        bean = new SeriesBean();
        bean.setId("6539");
        bean.setName("解放JH6");
        seriesList.add(bean);

        bean = new SeriesBean();
        bean.setId("4086");
        bean.setName("德龙X3000");
        seriesList.add(bean);

        bean = new SeriesBean();
        bean.setId("2915");
        bean.setName("欧曼GTL");
        seriesList.add(bean);

        bean = new SeriesBean();
        bean.setId("409");
        bean.setName("欧曼ETX");
        seriesList.add(bean);

        bean = new SeriesBean();
        bean.setId("67");
        bean.setName("杰狮");
        seriesList.add(bean);

        bean = new SeriesBean();
        bean.setId("421");
        bean.setName("德龙F3000");
        seriesList.add(bean);

        bean = new SeriesBean();
        bean.setId("骏铃V6");
        bean.setName("骏铃V6");
        seriesList.add(bean);

        bean = new SeriesBean();
        bean.setId("6970");
        bean.setName("乘龙H5");
        seriesList.add(bean);

        bean = new SeriesBean();
        bean.setId("54");
        bean.setName("乘龙M3");
        seriesList.add(bean);

        bean = new SeriesBean();
        bean.setId("6630");
        bean.setName("德龙新M3000");
        seriesList.add(bean);

        bean = new SeriesBean();
        bean.setId("3943");
        bean.setName("HOWO T7H");
        seriesList.add(bean);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, final int position) {
        // Position 0 of the data list only reserves the grid's slot; its bean is never read.
        SeriesHeaderViewHolder holder = (SeriesHeaderViewHolder) baseHolder;
        // 第 0 项显示热门车系网格
        if (position == 0) {
            holder.recycler.setVisibility(View.VISIBLE);
            holder.recycler.setLayoutManager(new GridLayoutManager(context, 3));
            // A new grid adapter is built on each bind of position 0 and kept in hotAdapter, so a
            // later refresh reaches the most recently attached grid.
            hotAdapter = new HotSeriesAdapter();
            hotAdapter.listener = new SeriesSelectListener(this);
            holder.recycler.setAdapter(hotAdapter);
            // The grid and the title container share one layout, so each branch shows one and
            // hides the other to undo a recycled holder's previous state.
            holder.container.setVisibility(View.GONE);
        } else {
            holder.recycler.setVisibility(View.GONE);
            holder.container.setVisibility(View.VISIBLE);
            // Rebuilt on each bind so the reported position matches this row.
            holder.container.setOnClickListener(new SeriesClickListener(this, position));

            String filterValue = FilterCache.getInstance().getValue("filter_series");
            // With TextUtils.equals, a null filter_series matches only a null id. Both branches
            // set selection and typeface so recycled holders lose old styling.
            if (TextUtils.equals(filterValue, mDataList.get(position).getValue().getId())) {
                holder.title.setSelected(true);
                holder.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                holder.title.setSelected(false);
                holder.title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            holder.title.setText(mDataList.get(position).getValue().getName());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SeriesHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_az_header_layout, parent, false));
    }

    /**
     * Grid of the constructor's hot series, inner so it reads the outer seriesList and context.
     * Its highlight key, filter_series_hot, is separate from the ordinary rows' filter_series.
     */
    public class HotSeriesAdapter extends RecyclerView.Adapter {

        public ItemClickListener listener;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HotSeriesViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hot_series_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            HotSeriesViewHolder holder = (HotSeriesViewHolder) viewHolder;
            holder.itemView.setOnClickListener(new HotSeriesClickListener(this, position));
            // Selection is reset first and raised only on a match, so a recycled cell drops an
            // earlier highlight; for example, with filter_series_hot holding "23", only the cell
            // for id "23" turns bold.
            holder.title.setSelected(false);
            holder.title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            String filterValue = FilterCache.getInstance().getValue("filter_series_hot");
            if (TextUtils.equals(filterValue, seriesList.get(position).getId())) {
                holder.title.setSelected(true);
                holder.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            holder.title.setText(seriesList.get(position).getName());
        }

        @Override
        public int getItemCount() {
            return seriesList.size();
        }

        public class HotSeriesViewHolder extends RecyclerView.ViewHolder {

            public TextView title;

            public HotSeriesViewHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.hot_title);
            }
        }
    }

    public static class SeriesHeaderViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public RecyclerView recycler;
        public TextView title;

        public SeriesHeaderViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.container);
            recycler = (RecyclerView) itemView.findViewById(R.id.recycler);
            title = (TextView) itemView.findViewById(R.id.title);
            // The divider line of the shared layout is hidden on every row.
            itemView.findViewById(R.id.line).setVisibility(View.GONE);
        }
    }

}
