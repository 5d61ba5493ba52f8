/*
 * Handles a tap in the hot-series grid. It records the chosen series in FilterCache and refreshes
 * the grid. When a selection listener is set, it also clears the alphabetical pick, refreshes the
 * dialog's lists, reports the choice, reloads cars and closes the dialog.
 */
package app.adapter;

import app.util.CommonUtils;

import app.buy.DrawerCallback;
import app.callback.ItemClickListener;
import app.dialog.SeriesDialogBridge;
import app.filter.FilterCache;

import java.util.HashMap;
import java.util.Map;

public class SeriesSelectListener implements ItemClickListener {

    public final SeriesAdapter adapter;

    public SeriesSelectListener(SeriesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(int position) {
        // The id and name are stored before the event map below reads them back from FilterCache.
        FilterCache.getInstance().putValue("filter_series_hot", adapter.seriesList.get(position).getId());
        FilterCache.getInstance().putValue("seled_series", adapter.seriesList.get(position).getName());
        adapter.hotAdapter.notifyDataSetChanged();
        if (adapter.selectionListener != null) {
            // selectionListener must be a SeriesDialogBridge, since the cast has no fallback.
            SeriesDialogBridge bridge = (SeriesDialogBridge) adapter.selectionListener;
            // Clearing the ordinary-row and second-level keys means only the hot pick stays marked
            // once the lists are refreshed.
            FilterCache.getInstance().putValue("filter_series", "");
            FilterCache.getInstance().putValue("filter_series2", "");
            FilterCache.getInstance().putValue("seled_series2", "");
            if (bridge.dialog.sectionAdapter != null) bridge.dialog.sectionAdapter.notifyDataSetChanged();
            if (bridge.dialog.childAdapter != null) bridge.dialog.childAdapter.notifyDataSetChanged();
            Map<String, String> eventMap = new HashMap<>();
            eventMap.put("isHot", "热门");
            eventMap.put("series", FilterCache.getInstance().getValue("seled_series"));
            eventMap.put("seriesid", FilterCache.getInstance().getValue("filter_series_hot"));
            eventMap.put("series2", "");
            eventMap.put("series2id", "");
            CommonUtils.reportEvent("buy_series", eventMap);
            // When callback is set it must be a DrawerCallback; reloadCars runs before the dialog
            // is cancelled.
            if (bridge.dialog.callback != null)
                ((DrawerCallback) bridge.dialog.callback).owner.reloadCars();
            bridge.dialog.cancel();
        }
    }
}
