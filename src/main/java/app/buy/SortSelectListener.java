/*
 * Applies a chosen sort option. It stores the label under filter_sort in FilterCache, where
 * SearchPresenter reads it, and sets a short hint text. It then refreshes the sort list, closes
 * the popup, calls reloadCars and reports a buy_sort event carrying the label.
 */
package app.buy;

import app.callback.ItemClickListener;
import app.filter.FilterCache;
import app.util.CommonUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 排序选项选择回调
 */
public class SortSelectListener implements ItemClickListener {

    public final BuyFragment page;
    public final List sortOptions;

    public SortSelectListener(BuyFragment page, List sortOptions) {
        this.page = page;
        this.sortOptions = sortOptions;
    }

    @Override
    public void onItemClick(int position) {
        // position indexes sortOptions, and each item is cast to String. SearchPresenter compares
        // the stored label verbatim, so the option texts must match its branches.
        FilterCache.getInstance().putValue("filter_sort", (String) sortOptions.get(position));
        if (((String) sortOptions.get(position)).equals("默认排序")) {
            page.filterHintText.setText("排序");
        } else if (((String) sortOptions.get(position)).contains("从低到高")) {
            page.filterHintText.setText("↑价格");
        } else if (((String) sortOptions.get(position)).contains("从高到低")) {
            page.filterHintText.setText("↓价格");
        } else {
            // Other labels simply lose their "按" characters, so "按小时数" shows as "小时数".
            page.filterHintText.setText(((String) sortOptions.get(position)).replace("按", ""));
        }
        page.sortAdapter.notifyDataSetChanged();
        page.dismissPopup(page.sortPopup);
        page.reloadCars();
        HashMap<String, String> map = new HashMap<>();
        map.put("sort", (String) sortOptions.get(position));
        CommonUtils.reportEvent("buy_sort", map);
    }
}
