/*
 * Resolves the tapped header text to an id and passes both to the adapter's AddressSelectListener.
 * It searches the rows by province name, then each row's children by city name. Nothing happens
 * when no listener is set or the text is empty.
 */
package app.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.dialog.AddressDialog;

import com.dalnetra.cheku.bean.AddressBean;
import com.dalnetra.cheku.widget.azlist.AZItemEntity;

import app.util.ApiHelper;

public class AddressTextClickListener implements View.OnClickListener {

    public final AddressAdapter adapter;

    public AddressTextClickListener(AddressAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            TextView textView = (TextView) view;
            String address = textView.getText().toString();

            Log.e("xxxxxxxxxxxxxxxxxxxxxxx", ApiHelper.newBuilder(address, "").append(adapter.mDataList).toString());

            if (!TextUtils.isEmpty(address)) {
                // This id is used when no province or city name matches; the listener is still
                // called with it and the text.
                String id = "-1";

                AddressLabel:
                for (AZItemEntity<AddressBean> item : adapter.mDataList) {
                    AddressBean value = item.getValue();
                    if (value == null) continue;

                    // Rows are checked in order, and within a row the province name is tested
                    // before its cities. So if row 1 has a city named "A" and row 2 a province
                    // named "A", the city in row 1 is found first.
                    if (value.getName() != null && value.getName().equals(address)) {
                        id = value.getId();
                        break;
                    }

                    if (value.getChildren() != null && value.getChildren().size() > 0) {
                        for (AddressBean.ChildBean bean : value.getChildren()) {
                            if (bean.getName().equals(address)) {
                                id = bean.getId();
                                // The first match wins: this leaves both loops.
                                break AddressLabel;
                            }
                        }
                    }
                }

                // The name passed on is the view's current text, the same value used for the
                // search.
                adapter.listener.onAddressSelected(id, textView.getText().toString());
            }
        }
    }
}
