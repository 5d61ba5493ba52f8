/*
 * Shows car search results as cards with a picture, a title, a slash-joined info line and a price.
 * Tapping a card forwards its position to the optional listener. Tapping the ask-price label
 * checks the login flag in preferences. When it is true, the label opens a shared BuyPhoneDialog
 * filled with the stored phone and the car's id. When it is false, it starts LoginActivity for a
 * result. That login path casts the context to Activity, so the adapter must be built with an
 * Activity context.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.dalnetra.cheku.R;
import com.dalnetra.cheku.bean.SearchBean;
import com.dalnetra.cheku.ui.LoginActivity;

import app.callback.ItemClickListener;
import app.dialog.BuyPhoneDialog;
import app.prefs.PrefsManager;
import app.prefs.ScreenUtil;
import app.util.CommonUtils;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter{

    public List<SearchBean.DatasBean> items;
    public Context context;
    public ItemClickListener listener;
    /**
     * Created on the first logged-in ask-price tap and reused for all later rows, so its channel
     * fields are overwritten for each car.
     */
    public BuyPhoneDialog dialog;
    public SearchAdapter(List<SearchBean.DatasBean> items,Context context){
        this.items=items;
        this.context=context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SearchHolder searchHolder=(SearchHolder)holder;
        searchHolder.itemView.setOnClickListener(view -> {
            if(listener!=null){
                listener.onItemClick(position);
            }
        });
        searchHolder.askPriceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login flag is read when the label is tapped, not when the row is bound, so a
                // login after binding takes effect without a rebind.
                SharedPreferences prefs = PrefsManager.getInstance().prefs;
                boolean isLogin = prefs.getBoolean("isLogin", false);
                // When the user is not logged in, the login screen opens with request code 2.
                if (isLogin) {
                    //获取id
                    String carId = items.get(position).getId();
                    if(dialog==null){
                        dialog=new BuyPhoneDialog(context);
                    }
                    // show() runs before the phone and channel fields are filled. The phone
                    // defaults to an empty string when u_phone is not stored.
                    dialog.show();
                    dialog.setPhone(PrefsManager.getInstance().prefs.getString("u_phone", ""));
                    dialog.channelCode = "咨询底价";
                    dialog.channelExtra = carId;
                }else{
                    ((Activity) context).startActivityForResult(new Intent(context, LoginActivity.class),2);
                }
            }
        });
        // A fixed processing and watermark query is appended to the first picture's URL. The
        // corner radius is 30 px converted with ScreenUtil.px2dp.
        CommonUtils.loadImageRounded(items.get(position).getFirstPic()+"?imageView2/1/w/320/h/240/q/90|watermark/2/text/6L2m5bqT5pS-5b-D6L2m/font/6buR5L2T/fontsize/700/fill/I0ZGRkZGRg==/dissolve/94/gravity/SouthEast/dx/10/dy/10",
                searchHolder.image, ScreenUtil.px2dp(30.0F));
        SearchBean.DatasBean bean = items.get(position);
        searchHolder.titleView.setText(bean.getTitle());
        // Every non-empty part is followed by a slash. For example, with formatted date D,
        // emission E, no drive way, province P and city C, the builder holds "D/E/P C/", and the
        // row shows "D/E/P C".
        StringBuilder stringBuilder=new StringBuilder();
        // A missing or non-numeric registration date is left out.
        String car_register_date = CommonUtils.formatRegisterDate(items.get(position).getCarRegisterDate());
        String car_emission_standard_name = items.get(position).getCarEmissionStandardName();
        String car_drive_way_name = items.get(position).getCarDriveWayName();
        String car_province_name = items.get(position).getCarProvinceName();
        String car_city_name = items.get(position).getCarCityName();
        if (!TextUtils.isEmpty(car_register_date)) {
            stringBuilder.append(car_register_date + "/");
        }
        if (!TextUtils.isEmpty(car_emission_standard_name)) {
            stringBuilder.append(car_emission_standard_name + "/");
        }
        if (!TextUtils.isEmpty(car_drive_way_name)) {
            stringBuilder.append(car_drive_way_name + "/");
        }
        // Province and city share one slot, joined by a space when both are present. Either one
        // alone fills the slot, and with neither the slot adds nothing.
        if (!TextUtils.isEmpty(car_province_name) && !TextUtils.isEmpty(car_city_name)) {
            stringBuilder.append(car_province_name + " " + car_city_name + "/");
        }else if(!TextUtils.isEmpty(car_province_name)){
            stringBuilder.append(car_province_name + "/");
        } else if (!TextUtils.isEmpty(car_city_name)) {
            stringBuilder.append(car_city_name + "/");
        }
        // drop the trailing separator
        if (!TextUtils.isEmpty(stringBuilder.toString())) {
            // Each part ends in a slash, so dropping the last character removes exactly one. The
            // empty check matters because substring with an end of length minus one would throw on
            // an empty builder.
            searchHolder.infoView.setText(stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1));
        } else {
            searchHolder.infoView.setText("");
        }
        // The price text is shown exactly as the bean returns it.
        searchHolder.priceView.setText(items.get(position).getCarPrice());

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed but attach is false, so search_item's root layout params are
        // applied against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.search_item, parent, false);
        return new SearchHolder(view);
    }

    /**
     * A static holder that caches the image, title, info, price and ask-price views used in
     * binding.
     */
    public static class SearchHolder extends RecyclerView.ViewHolder{
        public ImageView image;
        public TextView titleView;
        public TextView infoView;
        public TextView priceView;
        public TextView askPriceView;
        public SearchHolder(View itemView){
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_car);
            titleView=(TextView)itemView.findViewById(R.id.tv_carTitle);
            infoView=(TextView)itemView.findViewById(R.id.tv_carInfo);
            priceView=(TextView)itemView.findViewById(R.id.tv_carprice);
            FlexboxLayout flexLayout= (FlexboxLayout) itemView.findViewById(R.id.flex_card_item_tag);
            FrameLayout fl= (FrameLayout) itemView.findViewById(R.id.fl_card_item_img);
            TextView carTag= (TextView) itemView.findViewById(R.id.tv_card_item_tips);
            askPriceView=(TextView) itemView.findViewById(R.id.mTvResultRecyclerAsk);

        }
    }
}
