/*
 * Returns the buy page's filter panel to its unrestricted state. The three range sliders move to
 * their full spans, and the filter_price, filter_year and filter_horsepower cache entries are
 * emptied. Their labels go back to the unlimited texts in black. Each option group is left with
 * only its "all" view selected, and the page's category, emission, drive and box-type filter
 * strings are cleared.
 */
package app.buy;

import android.view.View;

import com.dalnetra.cheku.R;

import app.filter.FilterCache;
import app.util.ApiHelper;

/**
 * 重置筛选按钮点击
 */
public class FilterResetClickListener implements View.OnClickListener {

    public final BuyFragment page;

    public FilterResetClickListener(BuyFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // The spans 0–6, 0–5 and 0–4 are the same index ranges that the price, year and horsepower
        // slider callbacks treat as no limit, so the thumbs match the emptied cache values.
        page.priceSeekBar.setMinValue(0);
        page.priceSeekBar.setMaxValue(6);
        page.yearSeekBar.setMinValue(0);
        page.yearSeekBar.setMaxValue(5);
        page.horsepowerSeekBar.setMinValue(0);
        page.horsepowerSeekBar.setMaxValue(4);
        //价格
        FilterCache.getInstance().putValue("filter_price", "");
        //车龄
        FilterCache.getInstance().putValue("filter_year", "");
        //马力
        FilterCache.getInstance().putValue("filter_horsepower", "");
        page.priceText.setText("不限价格");
        page.yearText.setText("不限车龄");
        page.horsepowerText.setText("不限马力");
        ApiHelper.setTextColor(page, R.color.main_black, page.priceText);
        ApiHelper.setTextColor(page, R.color.main_black, page.yearText);
        ApiHelper.setTextColor(page, R.color.main_black, page.horsepowerText);

        // Only the selected state changes here: in each group the "all" view is selected and every
        // other option is deselected.
        page.natureAllView.setSelected(true);
        page.natureSecondView.setSelected(false);
        page.natureNewView.setSelected(false);
        page.emissionAllView.setSelected(true);
        page.emissionTwoView.setSelected(false);
        page.emissionThreeView.setSelected(false);
        page.emissionFourView.setSelected(false);
        page.emissionFiveView.setSelected(false);
        page.emissionSixView.setSelected(false);
        page.driveAllView.setSelected(true);
        page.drive4x2View.setSelected(false);
        page.drive6x2View.setSelected(false);
        page.drive6x4View.setSelected(false);
        page.drive8x2View.setSelected(false);
        page.drive8x4View.setSelected(false);
        page.boxTypeAllView.setSelected(true);
        page.boxTypeTubularView.setSelected(false);
        page.boxTypeGridView.setSelected(false);
        page.boxTypeSlatView.setSelected(false);
        page.categoryFilter = "";
        page.emissionFilter = "";
        page.driveFilter = "";
        page.boxTypeFilter = "";
    }
}
