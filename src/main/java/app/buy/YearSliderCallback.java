/*
 * Turns the final thumb positions of the car-age slider into a filter. The indices pick entries of
 * yearValues, and the result is stored under filter_year in FilterCache as ">x", "<x", "=x", "a-b"
 * or empty. The label shows the same bound in 年, blue when limited and black when not.
 * SearchPresenter converts the stored ages into carRegisterDate bounds.
 */
package app.buy;

import com.dalnetra.cheku.R;
import com.dalnetra.cheku.widget.DoubleSeekBarView;

import app.filter.FilterCache;
import app.util.ApiHelper;

/**
 * 车龄slider变化回调
 */
public class YearSliderCallback extends DoubleSeekBarView.DhdBarCallBack {

    public final BuyFragment page;
    public final int[] yearValues;

    public YearSliderCallback(BuyFragment page, int[] yearValues) {
        this.page = page;
        this.yearValues = yearValues;
    }

    @Override
    public void onEndTouch(float min, float max) {
        // Indices run from 0 to 5. The full span, or both thumbs at 5, means no age limit, so the
        // entry is emptied.
        if ((max == 5 && min == 0) || (min ==5 && max == 5)) {   //不限车龄
            FilterCache.getInstance().putValue("filter_year", "");
            page.yearText.setText("不限车龄");
            ApiHelper.setTextColor(page, R.color.main_black, page.yearText);
        } else if (max == 5) {
            FilterCache.getInstance().putValue("filter_year", ApiHelper.newBuilder(">").append(yearValues[(int) min]).append("") .toString());
            page.yearText.setText(yearValues[(int) min] + "年以上");
            ApiHelper.setTextColor(page, R.color.main_blue, page.yearText);
        } else if (min == 0) {
            // Both thumbs at 0 also land here. "<n" means younger than n years, which the
            // presenter turns into a register date later than n years ago.
            FilterCache.getInstance().putValue("filter_year", ApiHelper.newBuilder("<").append(yearValues[(int) max]) .toString());
            page.yearText.setText(yearValues[(int) max] + "年以下");
            ApiHelper.setTextColor(page, R.color.main_blue, page.yearText);
        } else if (min == max) {
            FilterCache.getInstance().putValue("filter_year", ApiHelper.newBuilder("=").append(yearValues[(int) min]) .toString());
            page.yearText.setText(yearValues[(int) min] + "年");
            ApiHelper.setTextColor(page, R.color.main_blue, page.yearText);
        } else {
            // For min 1 and max 3 this stores yearValues[1] + "-" + yearValues[3], the younger
            // limit first.
            FilterCache.getInstance().putValue("filter_year", yearValues[(int) min] + "-" + yearValues[(int) max]);
            page.yearText.setText(yearValues[(int) min] + "-" + yearValues[(int) max] + "年");
            ApiHelper.setTextColor(page, R.color.main_blue, page.yearText);
        }
    }
}
