/*
 * Passes a tap in a nested city grid to the adapter's AddressSelectListener with the tapped
 * child's id and name. childList is the same list the row's CityAdapter shows, so positions line
 * up.
 */
package app.adapter;

import com.dalnetra.cheku.bean.AddressBean;

import app.callback.ItemClickListener;
import app.dialog.AddressDialog;

import java.util.List;

public class ChildAddressCallback implements ItemClickListener {

    public final AddressAdapter adapter;
    /**
     * Raw List; each element is cast to AddressBean.ChildBean when clicked.
     */
    public final List childList;

    public ChildAddressCallback(AddressAdapter adapter, List childList) {
        this.adapter = adapter;
        this.childList = childList;
    }

    @Override
    public void onItemClick(int position) {
        if (adapter.listener != null) {
            String id = ((AddressBean.ChildBean)childList.get(position)).getId();
            String name = ((AddressBean.ChildBean)childList.get(position)).getName();
            adapter.listener.onAddressSelected(id, name);
        }
    }
}
