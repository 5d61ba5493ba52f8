/*
 * Turns the final thumb positions of the horsepower slider into a filter. The two indices select
 * entries of horsepowerValues, and the result is encoded as a string under filter_horsepower in
 * FilterCache. The label is set to match, blue when limited and black when not. SearchPresenter
 * later parses that string into carHorsepower query keys.
 */
package app.buy;

import com.dalnetra.cheku.R;
import com.dalnetra.cheku.widget.DoubleSeekBarView;

import app.filter.FilterCache;
import app.util.ApiHelper;

/**
 * 马力slider变化回调
 */
public class HorsepowerSliderCallback extends DoubleSeekBarView.DhdBarCallBack {

    public final BuyFragment page;
    public final int[] horsepowerValues;

    public HorsepowerSliderCallback(BuyFragment page, int[] horsepowerValues) {
        this.page = page;
        this.horsepowerValues = horsepowerValues;
    }

    @Override
    public void onEndTouch(float min, float max) {
        // Indices run from 0 to 4. A span of 0–4, or both thumbs at 4, means no limit, so the
        // cache entry is emptied rather than encoded.
        if ((max == 4 && min == 0) || (min ==4 && max == 4)) {
            FilterCache.getInstance().putValue("filter_horsepower", "");
            page.horsepowerText.setText("不限马力");
            ApiHelper.setTextColor(page, R.color.main_black, page.horsepowerText);
        } else if (max == 4) {
            FilterCache.getInstance().putValue("filter_horsepower", ApiHelper.newBuilder(">").append(horsepowerValues[(int) min]).append("") .toString());
            page.horsepowerText.setText(horsepowerValues[(int) min] + "马力以上");
            ApiHelper.setTextColor(page, R.color.main_blue, page.horsepowerText);
        } else if (min == 0) {
            FilterCache.getInstance().putValue("filter_horsepower", ApiHelper.newBuilder("<").append(horsepowerValues[(int) max]) .toString());
            page.horsepowerText.setText(horsepowerValues[(int) max] + "马力以下");
            ApiHelper.setTextColor(page, R.color.main_blue, page.horsepowerText);
        } else if (min == max) {
            FilterCache.getInstance().putValue("filter_horsepower", ApiHelper.newBuilder("=").append(horsepowerValues[(int) min]) .toString());
            page.horsepowerText.setText(horsepowerValues[(int) min] + "马力");
            ApiHelper.setTextColor(page, R.color.main_blue, page.horsepowerText);
        } else {
            // With min 1 and max 3 this stores horsepowerValues[1] + "-" + horsepowerValues[3],
            // which the presenter splits on "-" into carHorsepower.gt and carHorsepower.lt.
            FilterCache.getInstance().putValue("filter_horsepower", horsepowerValues[(int) min] + "-" + horsepowerValues[(int) max]);
            page.horsepowerText.setText(horsepowerValues[(int) min] + "-" + horsepowerValues[(int) max] + "马力");
            ApiHelper.setTextColor(page, R.color.main_blue, page.horsepowerText);
        }
    }
}
