/*
 * Handles picking a whole province from a row's expand text. It saves the province id, clears the
 * city id and saves the province name as the address in preferences. It then rebinds the adapter,
 * notifies the address dialog's callback, closes the dialog and reports an "address_sel" event
 * with an empty city id.
 */
package app.adapter;

import android.view.View;

import app.dialog.AddressDialog;
import app.prefs.PrefsManager;

import app.buy.BuyFragment;

import app.util.ApiHelper;
import app.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class ProvinceClickListener implements View.OnClickListener{

    public final AddressAdapter adapter;
    public final int position;

    public ProvinceClickListener(AddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // clickCallback must be an AddressDialog.ProvinceHandler, or the cast below throws. While
        // it is null, the tap does nothing.
        if (adapter.clickCallback != null) {
            PrefsManager.getInstance().prefs.edit().putString("filter_province_id", adapter.mDataList.get(position).getValue().getId()).apply();
            // With the city id cleared, no city cell matches on rebind, so only the province shows
            // as picked.
            PrefsManager.getInstance().prefs.edit().putString("filter_city_id", "").apply();
            ApiHelper.putString(PrefsManager.getInstance().prefs, "filter_address", adapter.mDataList.get(position).getValue().getName());
            // The rebind reads the values just saved, so the province's expand text turns bold.
            adapter.notifyDataSetChanged();
            AddressDialog.ProvinceHandler handler = (AddressDialog.ProvinceHandler) adapter.clickCallback;
            AddressDialog.AddressCallback addressCallback = handler.dialog.callback;
            if (addressCallback != null) {
                addressCallback.onAddressSelected();
            }
            handler.dialog.cancel();

            // The event is reported after the dialog closes, using the same row's name and id.
            Map<String, String> map = new HashMap<>();
            map.put("address", adapter.mDataList.get(position).getValue().getName());
            map.put("type", "选择全省");
            map.put("cityId", "");
            map.put("provinceId", adapter.mDataList.get(position).getValue().getId());
            CommonUtils.reportEvent("address_sel", map);
        }
    }
}
