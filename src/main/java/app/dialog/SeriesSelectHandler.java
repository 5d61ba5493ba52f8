/*
 * Handles a tap on a series row in SeriesDialog. It stores the series id and name in FilterCache,
 * clears the hot-series value and refreshes the main and hot adapters. A series with children
 * opens the right drawer and fills it with those children. A child tap, or a tap on a series
 * without children, reloads the owner's cars if a callback is set, reports a buy_series event and
 * cancels the dialog.
 */
package app.dialog;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ChildSeriesAdapter;
import app.buy.DrawerCallback;
import app.callback.ItemClickListener;
import app.filter.FilterCache;

import com.dalnetra.cheku.App;
import com.dalnetra.cheku.bean.SeriesBean;
import com.dalnetra.cheku.widget.azlist.AZItemEntity;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SeriesSelectHandler implements ItemClickListener {
    public final SeriesDialog dialog;
    /**
     * Rows are AZItemEntity objects wrapping SeriesBean, indexed by the same positions the click
     * reports; any other element type fails the casts below.
     */
    public final List seriesList;

    public SeriesSelectHandler(SeriesDialog seriesDialog, List list) {
        this.dialog = seriesDialog;
        this.seriesList = list;
    }

    @Override
    public void onItemClick(int i) {
        // Stored before the refresh below, so the redraw happens after the new selection is
        // recorded.
        this.dialog.selectedPosition = i;
        FilterCache.getInstance().putValue("filter_series", ((SeriesBean) ((AZItemEntity) this.seriesList.get(i)).getValue()).getId());
        FilterCache.getInstance().putValue("seled_series", ((SeriesBean) ((AZItemEntity) this.seriesList.get(i)).getValue()).getName());
        this.dialog.sectionAdapter.notifyDataSetChanged();
        // Reset the hot-series selection
        FilterCache.getInstance().putValue("filter_series_hot", "");
        // The hot adapter may be absent and is refreshed only when it is present.
        RecyclerView.Adapter hotAdapter = this.dialog.sectionAdapter.hotAdapter;
        if (hotAdapter != null) {
            hotAdapter.notifyDataSetChanged();
        }
        // A null or empty child list skips the drawer and takes the leaf path at the end.
        if (((SeriesBean) ((AZItemEntity) this.seriesList.get(i)).getValue()).getChildren() != null && ((SeriesBean) ((AZItemEntity) this.seriesList.get(i)).getValue()).getChildren().size() != 0) {
            if (this.dialog.drawer != null) {
                this.dialog.drawer.openDrawer(this.dialog.drawerPanel);
            }
            this.dialog.childRecycler.setLayoutManager(new LinearLayoutManager(App.context));
            List<SeriesBean.ChildBean> list = this.dialog.childBeans;
            // The child list is created on the first pick, and on later picks it is cleared and
            // refilled as the same instance; children [X, Y] become [全部车系 with an empty id, X, Y],
            // so position 0 carries an empty id.
            if (list == null) {
                this.dialog.childBeans = new ArrayList<>();
                SeriesBean.ChildBean childBean = new SeriesBean.ChildBean();
                childBean.setId("");
                childBean.setName("全部车系");
                this.dialog.childBeans.add(childBean);
                this.dialog.childBeans.addAll(((SeriesBean) ((AZItemEntity) this.seriesList.get(i)).getValue()).getChildren());
            } else {
                list.clear();
                SeriesBean.ChildBean childBean = new SeriesBean.ChildBean();
                childBean.setId("");
                childBean.setName("全部车系");
                this.dialog.childBeans.add(childBean);
                this.dialog.childBeans.addAll(((SeriesBean) ((AZItemEntity) this.seriesList.get(i)).getValue()).getChildren());
            }
            // The adapter and its callback are created once; the callback reads dialog.childBeans
            // at click time, so later refills are picked up.
            if (this.dialog.childAdapter == null) {
                this.dialog.childAdapter = new ChildSeriesAdapter(App.context, this.dialog.childBeans);
                this.dialog.childAdapter.callback = new ItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        // The second-level id and name are stored before the event map reads them
                        // back from FilterCache.
                        FilterCache.getInstance().putValue("filter_series2", SeriesSelectHandler.this.dialog.childBeans.get(i).getId());
                        FilterCache.getInstance().putValue("seled_series2", SeriesSelectHandler.this.dialog.childBeans.get(i).getName());
                        SeriesSelectHandler.this.dialog.childAdapter.notifyDataSetChanged();
                        HashMap hashMap = new HashMap();
                        hashMap.put("isHot", "非热门");
                        hashMap.put("series", FilterCache.getInstance().getValue("seled_series"));
                        hashMap.put("seriesid", FilterCache.getInstance().getValue("filter_series"));
                        hashMap.put("series2", FilterCache.getInstance().getValue("seled_series2"));
                        hashMap.put("series2id", FilterCache.getInstance().getValue("filter_series2"));
                        CommonUtils.reportEvent("buy_series", (HashMap<String, String>) hashMap);
                        // A non-null callback must be a DrawerCallback, or this cast throws.
                        if (SeriesSelectHandler.this.dialog.callback != null) {
                            ((DrawerCallback) SeriesSelectHandler.this.dialog.callback).owner.reloadCars();
                        }
                        SeriesSelectHandler.this.dialog.cancel();
                    }
                };
                this.dialog.childRecycler.setAdapter(this.dialog.childAdapter);
                // Returning keeps the drawer open; the leaf path below runs only for series
                // without children.
                return;
            }
            this.dialog.childAdapter.notifyDataSetChanged();
            return;
        }
        // Leaf path: reload, report the event with only the first level, then cancel.
        if (this.dialog.callback != null) {
            ((DrawerCallback) this.dialog.callback).owner.reloadCars();
        }
        HashMap hashMap = new HashMap();
        hashMap.put("isHot", "非热门");
        hashMap.put("series", FilterCache.getInstance().getValue("seled_series"));
        hashMap.put("seriesid", FilterCache.getInstance().getValue("filter_series"));
        CommonUtils.reportEvent("buy_series", (HashMap<String, String>) hashMap);
        this.dialog.cancel();
    }
}
