/*
 * Forwards a city cell tap to the CityAdapter's callback with the position kept from bind time;
 * nothing happens while callback is null.
 */
package app.adapter;

import android.view.View;

public class CityClickListener implements View.OnClickListener{

    public final AddressAdapter.CityAdapter adapter;
    public final int position;

    public CityClickListener(AddressAdapter.CityAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.callback != null)
            adapter.callback.onItemClick(position);
    }
}
