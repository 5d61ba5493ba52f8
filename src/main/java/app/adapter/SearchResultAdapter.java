/*
 * Lists vehicle search results followed by an optional footer row for paging. Rows of type 1 show
 * a car's cover, title, a slash-joined detail line and its price, plus an inquiry button. The
 * button opens BuyPhoneDialog when the user is logged in and the login screen otherwise. The type
 * 2 footer reflects loading and noMoreData and asks loadMoreListener for the next page when
 * tapped; setLoading rebinds just the footer, and hideFooter drops it from the count.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

/**
 * 首页车源适配器
 */
public class SearchResultAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<SearchBean.DatasBean> cars;
    public ItemClickListener itemClickListener;
    /**
     * Created on the first logged-in inquiry and reused afterwards, so each click overwrites its
     * phone and channel fields.
     */
    public BuyPhoneDialog priceDialog;

    public SearchResultAdapter(List<SearchBean.DatasBean> cars, Context context) {
        this.cars = cars;
        this.context = context;
    }

    /**
     * Change it through setLoading so the footer is rebound; while it is true, footer taps do not
     * start loading.
     */
    public boolean loading = false; //加载中
    /**
     * Checked after the loading text is set, so it overrides both footer labels; it also blocks
     * further loading.
     */
    public boolean noMoreData;  //无更多车源
    /**
     * Any non-zero value lets positions past the last car use the footer view type.
     */
    public int footerEnabled = 1;

    public void hideFooter() {
        this.footerHidden = true;
        notifyDataSetChanged();
    }

    /**
     * Once this is true, getItemCount leaves out the footer row.
     */
    public boolean footerHidden = false; // 是否隐藏 Footer

    @Override
    public int getItemCount() {
        // Example: 10 cars give 11 rows with the footer, the footer being at position 10, and 10
        // rows once it is hidden; a null list gives 0 rows.
        if (footerHidden) {
            return cars != null ? cars.size() : 0;
        }
        return cars != null ? cars.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        int contentItemCount = cars.size();
        // Only 1 (car) or 2 (footer) is returned, matching the two layouts built in
        // onCreateViewHolder.
        return footerEnabled != 0 && position >= contentItemCount ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof CarViewHolder){
            CarViewHolder carViewHolder = (CarViewHolder) holder;
            carViewHolder.itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            });
            carViewHolder.inquiryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The login state is read from shared preferences on each click, not at bind
                    // time.
                    boolean isLogin = PrefsManager.getInstance().prefs.getBoolean("isLogin", false);
                    // When not logged in, this opens login with request code 2.
                    if (isLogin) {
                        String carId = cars.get(position).getId();
                        //咨询底价
                        if (priceDialog == null) {
                            priceDialog = new BuyPhoneDialog(context);
                        }
                        // The dialog is shown first, then given the stored phone ("" if none) and
                        // tagged with the inquiry channel and this car's id.
                        priceDialog.show();
                        priceDialog.setPhone((PrefsManager.getInstance().prefs.getString("u_phone", "")));
                        priceDialog.channelCode = "咨询底价";
                        priceDialog.channelExtra = carId;
                    } else {
                        ((Activity) context).startActivityForResult(new Intent(context, LoginActivity.class),2);
                    }
                }
            });
            CommonUtils.loadImageRounded(cars.get(position).getFirstPic()
                            + "?imageView2/1/w/320/h/240/q/90|watermark/2/text/6L2m5bqT5pS-5b-D6L2m/font/6buR5L2T/fontsize/700/fill/I0ZGRkZGRg==/dissolve/94/gravity/SouthEast/dx/10/dy/10",
                    carViewHolder.coverImage, ScreenUtil.px2dp(30));
            SearchBean.DatasBean bean = cars.get(position);
            carViewHolder.titleText.setText(bean.getTitle());
            // Each present part is followed by "/", and the trailing slash is cut off afterwards.
            // Example: a date, an emission name, no drive type, and both province and city give
            // "date/emission/province city".
            StringBuilder stringBuilder = new StringBuilder();
            // A missing or non-numeric registration date is left out.
            String date = CommonUtils.formatRegisterDate(cars.get(position).getCarRegisterDate());
            String emission = cars.get(position).getCarEmissionStandardName();
            String driveway = cars.get(position).getCarDriveWayName();
            String province = cars.get(position).getCarProvinceName();
            String city = cars.get(position).getCarCityName();
            if (!TextUtils.isEmpty(date)) {
                stringBuilder.append(date + "/");
            }
            if (!TextUtils.isEmpty(emission)) {
                stringBuilder.append(emission+"/");
            }
            if (!TextUtils.isEmpty(driveway)) {
                stringBuilder.append(driveway+"/");
            }
            // Province and city share one segment separated by a space; if only one of them is
            // present, it stands alone.
            if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
                stringBuilder.append(province + " " + city+"/");
            } else {
                if (!TextUtils.isEmpty(province)) {
                    stringBuilder.append(province+"/");
                } else if (!TextUtils.isEmpty(city)) {
                    stringBuilder.append(city+"/");
                }
            }


            // An empty builder means no part was present; the detail line is then cleared so a
            // recycled row shows no old text.
            if(!TextUtils.isEmpty(stringBuilder.toString())){
                String s = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
                carViewHolder.detailText.setText(s);
            }else {
                carViewHolder.detailText.setText("");
            }
            carViewHolder.priceText.setText(cars.get(position).getCarPrice());

        }else if(holder instanceof LoadMoreViewHolder){
            LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
            loadMoreViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are ignored while a page is loading, once no more cars exist, or when
                    // no listener is set.
                    if (loadMoreListener != null && !loading && !noMoreData) {
                        loadMoreListener.onLoadMore();
                    }
                }
            });
            // The progress bar is hidden first and shown again only while loading, so a recycled
            // footer starts from a known state.
            loadMoreViewHolder.loadMoreProgress.setVisibility(View.GONE);
            if (loading) {
                loadMoreViewHolder.loadMoreText.setText("加载中...");
                loadMoreViewHolder.loadMoreProgress.setVisibility(View.VISIBLE);
            } else {
                loadMoreViewHolder.loadMoreText.setText("加载更多");
            }
            if (noMoreData) {
                loadMoreViewHolder.loadMoreText.setText("暂无更多车源");
            }
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        // cars.size() is the footer's position, so only that row is rebound.
        notifyItemChanged(cars.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_search_result, viewGroup, false);
            return new CarViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_search_result_loadmore, viewGroup, false);
            return new LoadMoreViewHolder(view);
        }
        // Not reached for the view types that getItemViewType returns.
        return null;
    }

    public static class CarViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView detailText;
        public TextView priceText;

        public ImageView coverImage;
        public TextView inquiryButton;

        public CarViewHolder(View view) {
            super(view);
            coverImage = view.findViewById(R.id.image);
            titleText = view.findViewById(R.id.title);
            detailText = view.findViewById(R.id.detail);
            priceText = view.findViewById(R.id.price);
            FlexboxLayout flexboxLayout = view.findViewById(R.id.flexbox);
            FrameLayout groupLayout = view.findViewById(R.id.layout_group);
            TextView groupView = view.findViewById(R.id.view_group);
            inquiryButton = view.findViewById(R.id.inquiry);
        }
    }

    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public TextView loadMoreText;
        public ProgressBar loadMoreProgress;

        public LoadMoreViewHolder(View view) {
            super(view);
            loadMoreText = view.findViewById(R.id.text);
            loadMoreProgress = view.findViewById(R.id.progress);
        }
    }

    /**
     * 加载更多监听
     */
    public interface LoadMoreListener {
        /**
         * 加载更多
         */
        void onLoadMore();
    }

    /**
     * Called from the footer tap; it may stay null, and taps then do nothing.
     */
    public LoadMoreListener loadMoreListener;
}
