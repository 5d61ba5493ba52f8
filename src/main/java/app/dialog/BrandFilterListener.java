/*
 * When a brand row is tapped, this records that brand as the active filter in the shared
 * FilterCache, reports the pick as an analytics event, has the owner refresh its car list, and
 * closes the dialog. The cache writes come first, so the adapter refresh, the event map and the
 * owner's reload all read the new brand.
 */
package app.dialog;

import android.text.TextUtils;

import app.buy.BuyCallback;
import app.callback.ItemClickListener;
import app.filter.FilterCache;

import com.dalnetra.cheku.bean.BrandBean;
import com.dalnetra.cheku.widget.azlist.AZItemEntity;

import app.util.CommonUtils;

import java.util.HashMap;
import java.util.List;

public class BrandFilterListener implements ItemClickListener {
    public final BrandDialog dialog;
    public final List brandList;

    public BrandFilterListener(BrandDialog brandDialog, List list) {
        this.dialog = brandDialog;
        this.brandList = list;
    }

    @Override
    public void onItemClick(int i) {
        // Index i must be valid for brandList, and each entry must be an AZItemEntity that wraps a
        // BrandBean, or these casts throw.
        FilterCache.getInstance().putValue("filter_brand", ((BrandBean) ((AZItemEntity) this.brandList.get(i)).getValue()).getId());
        FilterCache.getInstance().putValue("seled_brand", ((BrandBean) ((AZItemEntity) this.brandList.get(i)).getValue()).getName());
        // Clearing both keys leaves the brand just picked as the only brand-related selection in
        // the cache.
        FilterCache.getInstance().putValue("filter_jiefang", "");
        FilterCache.getInstance().putValue("filter_brand_hot", "");
        this.dialog.adapter.notifyDataSetChanged();
        HashMap<String, String> hashMap = new HashMap<>();
        // "filter_brand_hot" was cleared above, so the tracked brandid is the brand just stored.
        if (TextUtils.isEmpty(FilterCache.getInstance().getValue("filter_brand_hot"))) {
            hashMap.put("isHot", "非热门");
            hashMap.put("brandid", FilterCache.getInstance().getValue("filter_brand"));
        } else {
            hashMap.put("isHot", "热门");
            hashMap.put("brandid", FilterCache.getInstance().getValue("filter_brand_hot"));
        }
        hashMap.put("brand", FilterCache.getInstance().getValue("seled_brand"));
        CommonUtils.reportEvent("buy_brand", hashMap);
        if (this.dialog.callback != null) {
            BrandDialog.Callback callback = this.dialog.callback;
            // The callback is assumed to be a BuyCallback. The series dialog opens only when the
            // owner's selected tab is 3, but reloadCars runs on every pick.
            if (((BuyCallback) callback).owner.selectedTab == 3) {
                ((BuyCallback) callback).owner.showSeriesDialog();
            }
            ((BuyCallback) callback).owner.reloadCars();
        }
        // The dialog is cancelled only after the owner has been told about the pick.
        this.dialog.cancel();
    }
}
