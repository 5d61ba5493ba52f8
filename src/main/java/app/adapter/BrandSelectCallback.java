/*
 * Handles picking a hot brand. It stores the brand's id and name in the filter cache, clears the
 * other brand filters and rebinds the hot grid. When a brand listener exists, it also reports a
 * "buy_brand" event and closes the brand dialog. The dialog's callback is cast to BuyCallback to
 * reach its owner, which reloads the car list and, on tab 3, first opens the series dialog.
 */
package app.adapter;

import android.text.TextUtils;

import app.buy.BuyCallback;
import app.callback.ItemClickListener;
import app.dialog.BrandDialog;
import app.dialog.OwnerListener;
import app.filter.FilterCache;

import app.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class BrandSelectCallback implements ItemClickListener {

    public final BrandAdapter adapter;

    public BrandSelectCallback(BrandAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(int position) {

        FilterCache.getInstance().putValue("filter_brand_hot", adapter.brands.get(position).getId());
        FilterCache.getInstance().putValue("seled_brand", adapter.brands.get(position).getName());

        // Clearing these keys leaves the hot brand as the only brand filter in the cache before
        // the grid is rebound.
        FilterCache.getInstance().putValue("filter_jiefang", "");
        FilterCache.getInstance().putValue("filter_brand", "");

        adapter.hotAdapter.notifyDataSetChanged();

        if (adapter.brandListener != null) {
            // brandListener must be an OwnerListener, or this cast throws ClassCastException.
            OwnerListener ownerListener = (OwnerListener) adapter.brandListener;
            Map<String, String> map = new HashMap<>();
            // filter_brand_hot was just set, so the hot branch runs unless the brand id is empty.
            // In that case the event reports "filter_brand", which was just cleared to "".
            if (!TextUtils.isEmpty(FilterCache.getInstance().getValue("filter_brand_hot"))) {
                map.put("isHot", "热门");
                map.put("brandid", FilterCache.getInstance().getValue("filter_brand_hot"));
            } else {
                map.put("isHot", "非热门");
                map.put("brandid", FilterCache.getInstance().getValue("filter_brand"));
            }
            map.put("brand", FilterCache.getInstance().getValue("seled_brand"));
            CommonUtils.reportEvent("buy_brand", map);
            BrandDialog.Callback callback = ownerListener.owner.callback;
            if (callback != null) {
                // Tab 3 goes on to the series dialog; every pick reloads the car list.
                if (((BuyCallback) callback).owner.selectedTab == 3) {
                    ((BuyCallback) callback).owner.showSeriesDialog();
                }
                ((BuyCallback) callback).owner.reloadCars();
            }
            // The dialog is cancelled whether or not a callback was set.
            ownerListener.owner.cancel();
        }
    }
}
