/*
 * Shows car search results as cards, with an optional footer row after the data that triggers a
 * refresh. showFooter drives both getItemCount and getItemViewType, and the two must agree: data
 * rows get type 1, and when the footer is on, the extra last position gets type 2.
 * onCreateViewHolder builds a ResultHolder or a FooterHolder from the type, and onBindViewHolder
 * dispatches on the holder's class. A footer tap goes through callback to its fragment's refresh
 * listener, then reports a home_label event labelled by the fragment's type.
 */
package app.adapter;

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
import com.dalnetra.cheku.ui.MainActivity;

import app.callback.ItemClickListener;
import app.dialog.BuyPhoneDialog;
import app.prefs.PrefsManager;
import app.prefs.ScreenUtil;
import app.search.ui.SearchAdapterListener;
import app.search.ui.SearchFragment;
import app.util.CommonUtils;

import java.util.HashMap;
import java.util.List;

public class SearchListAdapter extends RecyclerView.Adapter {

    public List<SearchBean.DatasBean> items;
    public Context context;
    public ItemClickListener listener;
    /**
     * Declared as the empty AdapterItemListener, but the footer tap casts it to
     * SearchAdapterListener. Any other implementation therefore throws ClassCastException on that
     * tap.
     */
    public AdapterItemListener callback;
    /**
     * Any non-zero value shows the footer row and 0 hides it. The field starts at 1, so the footer
     * shows by default.
     */
    public int showFooter=1;
    public BuyPhoneDialog dialog;
    public SearchListAdapter(Context context, List<SearchBean.DatasBean> items) {
        this.items = items;
        this.context = context;
    }


    // one extra row for the footer
    @Override
    public int getItemCount() {
        // The count is one more than the data size while the footer shows, and a null list gives 1.
        int count = items == null ? 0 : items.size();
        count += showFooter == 0 ? 0 : 1;
        return count;
    }

    // 1 = data row, 2 = footer row
    @Override
    public int getItemViewType(int position) {
        // For example, with 10 items and the footer on, positions 0 to 9 are type 1 and position
        // 10 is type 2. With showFooter at 0, every position is type 1.
        int lastPosition=items.size();
        if (showFooter==0||position<lastPosition) {
            return 1;
        }
        return 2;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof ResultHolder) {
            ResultHolder resultHolder=(ResultHolder)holder;
            resultHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener!=null){
                        listener.onItemClick(position);
                    }
                }
            });
            // This replaces the listener set just above, because a View keeps only one click
            // listener; each tap still fires onItemClick once.
            resultHolder.itemView.setOnClickListener(view -> {
                if(listener!=null){
                    listener.onItemClick(position);
                }
            });


            resultHolder.askPriceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences prefs = PrefsManager.getInstance().prefs;
                    boolean isLogin = prefs.getBoolean("isLogin", false);
                    // The flag is read at tap time. When it is false, LoginActivity starts for a
                    // result with request code 2, and this path casts the context to MainActivity,
                    // so it requires that activity.
                    if (isLogin) {
                        //获取id
                        String carId = items.get(position).getId();
                        // A single dialog is created on the first logged-in tap and reused across
                        // rows. show() comes before the phone and channel fields are set, and the
                        // phone falls back to an empty string.
                        if(dialog==null){
                            dialog=new BuyPhoneDialog(context);
                        }
                        dialog.show();
                        dialog.setPhone(PrefsManager.getInstance().prefs.getString("u_phone", ""));
                        dialog.channelCode = "咨询底价";
                        dialog.channelExtra = carId;
                    }else{
                        ((MainActivity)context).startActivityForResult(new Intent(context, LoginActivity.class),2);
                    }
                }
            });
            // Uses the same fixed query suffix and the same 30 px rounded corners as the plain
            // search card.
            CommonUtils.loadImageRounded(items.get(position).getFirstPic()+"?imageView2/1/w/320/h/240/q/90|watermark/2/text/6L2m5bqT5pS-5b-D6L2m/font/6buR5L2T/fontsize/700/fill/I0ZGRkZGRg==/dissolve/94/gravity/SouthEast/dx/10/dy/10",
                    resultHolder.image, ScreenUtil.px2dp(30.0F));
            SearchBean.DatasBean bean = items.get(position);
            resultHolder.titleView.setText(bean.getTitle());
            // Every non-empty part gets a trailing slash. For example, with only drive way W and
            // province P present, the builder holds "W/P/" and the row shows "W/P".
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
            // Province and city share one slot: both are joined by a space, either one alone fills
            // the slot, and neither leaves it out.
            if (!TextUtils.isEmpty(car_province_name) && !TextUtils.isEmpty(car_city_name)) {
                stringBuilder.append(car_province_name + " " + car_city_name + "/");
            }else if(!TextUtils.isEmpty(car_province_name)){
                stringBuilder.append(car_province_name + "/");
            } else if (!TextUtils.isEmpty(car_city_name)) {
                stringBuilder.append(car_city_name + "/");
            }
            // drop the trailing separator
            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                // This drops the single trailing slash. An empty builder skips this step, where
                // substring would otherwise throw.
                resultHolder.infoView.setText(stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1));
            } else {
                resultHolder.infoView.setText("");
            }
            resultHolder.priceView.setText(items.get(position).getCarPrice());
        }else if(holder instanceof FooterHolder){
            FooterHolder footerHolder=(FooterHolder)holder;
            footerHolder.moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(callback!=null){
                        SearchAdapterListener adapterListener= (SearchAdapterListener) callback;
                        // The footer acts only when both callback and the fragment's
                        // refreshListener are set; otherwise the tap does nothing.
                        SearchFragment.OnRefreshListener fragmentListener = adapterListener.fragment.refreshListener;
                        if(fragmentListener!=null){
                            // The refresh runs before the event is reported.
                            fragmentListener.onRefresh();
                            HashMap<String, String> maps = new HashMap<>();
                            // Type "0" and type "1" each get their own label. Any other type sends
                            // an empty map under the same event name.
                            if("0".equals(adapterListener.fragment.type)){
                                maps.put("label","最新好车查看更多");
                            }else if("1".equals(adapterListener.fragment.type)){
                                maps.put("label","推荐好车查看更多");
                            }
                            CommonUtils.reportEvent("home_label",maps);
                        }
                    }
                }
            });

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any other type returns null; getItemViewType only ever yields 1 or 2.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.search_item, parent, false);
            return new ResultHolder(view);
        }else if(viewType == 2){
            View view = LayoutInflater.from(context).inflate(R.layout.search_list_footer, parent, false);
            return new FooterHolder(view);
        }
        return null;
    }


    /**
     * Looks up the card views; only the five fields are read during binding.
     */
    public class ResultHolder extends RecyclerView.ViewHolder{
        public ImageView image;
        public TextView titleView;
        public TextView infoView;
        public TextView priceView;
        public TextView askPriceView;
        public ResultHolder(View itemView){
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_car);
            titleView=(TextView)itemView.findViewById(R.id.tv_carTitle);
            FlexboxLayout flexLayout= (FlexboxLayout) itemView.findViewById(R.id.flex_card_item_tag);
            infoView=(TextView)itemView.findViewById(R.id.tv_carInfo);
            priceView=(TextView)itemView.findViewById(R.id.tv_carprice);
            TextView carSecond= (TextView) itemView.findViewById(R.id.tv_card_item_second);
            FrameLayout fl= (FrameLayout) itemView.findViewById(R.id.fl_card_item_img);
            TextView carTag= (TextView) itemView.findViewById(R.id.tv_card_item_tips);
            askPriceView=(TextView)itemView.findViewById(R.id.mTvResultRecyclerAsk);

        }
    }
    /**
     * Keeps only the tv_more view, which takes the footer tap.
     */
    public class FooterHolder extends RecyclerView.ViewHolder{
        public TextView moreView;
        public FooterHolder(View itemView){
            super(itemView);
            moreView=(TextView)itemView.findViewById(R.id.tv_more);
        }
    }
    /**
     * It has no methods; it only gives the callback field its declared type.
     */
    public interface AdapterItemListener {

    }

}
