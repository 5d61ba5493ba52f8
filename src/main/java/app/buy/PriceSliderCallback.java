/*
 * Turns the final thumb positions of the price slider into a filter. The thumb indices pick
 * entries of priceValues, and the result is encoded as ">x", "<x", "=x", "a-b" or empty under
 * filter_price in FilterCache. The label shows the same bound in 万, in blue when a limit applies
 * and black when not. SearchPresenter parses the stored string into carPrice keys.
 */
package app.buy;

import com.dalnetra.cheku.R;
import com.dalnetra.cheku.widget.DoubleSeekBarView;

import app.filter.FilterCache;
import app.util.ApiHelper;

/**
 * 价格slider变化回调
 */
public class PriceSliderCallback extends DoubleSeekBarView.DhdBarCallBack {

    public final BuyFragment page;
    public final int[] priceValues;

    public PriceSliderCallback(BuyFragment page, int[] priceValues) {
        this.page = page;
        this.priceValues = priceValues;
    }

    @Override
    public void onEndTouch(float min, float max) {
        //不限价格
        if ((max == 6 && min == 0) || (min ==6 && max == 6)) {
            FilterCache.getInstance().putValue("filter_price", "");
            page.priceText.setText("不限价格");
            ApiHelper.setTextColor(page, R.color.main_black, page.priceText);
        } else if (max == 6) {
            // A max at the top index means no upper bound. With min 2 this stores ">" followed by
            // priceValues[2]; the appended empty string adds nothing.
            FilterCache.getInstance().putValue("filter_price", ApiHelper.newBuilder(">").append(priceValues[(int) min]).append("") .toString());
            page.priceText.setText(priceValues[(int) min] + "万以上");
            ApiHelper.setTextColor(page, R.color.main_blue, page.priceText);
        } else if (min == 0) {
            FilterCache.getInstance().putValue("filter_price", ApiHelper.newBuilder("<").append(priceValues[(int) max]) .toString());
            page.priceText.setText(priceValues[(int) max] + "万以下");
            ApiHelper.setTextColor(page, R.color.main_blue, page.priceText);
        } else if (min == max) {
            FilterCache.getInstance().putValue("filter_price", ApiHelper.newBuilder("=").append(priceValues[(int) min]) .toString());
            page.priceText.setText(priceValues[(int) min] + "万");
            ApiHelper.setTextColor(page, R.color.main_blue, page.priceText);
        } else {
            // A true inner range, such as min 1 and max 4, is stored as priceValues[1] + "-" +
            // priceValues[4].
            FilterCache.getInstance().putValue("filter_price", priceValues[(int) min] + "-" + priceValues[(int) max]);
            page.priceText.setText(priceValues[(int) min] + "-" + priceValues[(int) max] + "万");
            ApiHelper.setTextColor(page, R.color.main_blue, page.priceText);
        }
    }
}
