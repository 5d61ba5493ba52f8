/*
 * Robolectric tests of the buy-car fragment inside MainActivity. Each test starts the main screen
 * through Stand, opens the buy tab and waits for its list of 8 cars, then taps tags, the filter
 * popup, the model, brand, series and region pickers, the search screen or the price inquiry
 * dialog. The checks read the FilterCache and prefs values those taps write and the car list
 * reloaded from them; Stand is stopped after each test.
 */
package app.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnetra.cheku.R;
import com.dalnetra.cheku.bean.SearchBean;
import com.dalnetra.cheku.ui.MainActivity;
import com.dalnetra.cheku.ui.SearchActivity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.adapter.AddressAdapter;
import app.dialog.AddressDialog;
import app.dialog.BrandDialog;
import app.dialog.CategoryDialog;
import app.dialog.BuyPhoneDialog;
import app.dialog.SeriesDialog;
import app.filter.FilterCache;
import app.prefs.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class BuyFragmentTest {
    private final Stand stand = new Stand();

    @After
    public void tearDown() {
        stand.stop();
    }

    /**
     * Every test starts from the full list of 8 cars, so later counts such as 4 and 1 are
     * narrowings of that list.
     */
    private BuyFragment startBuy() throws Exception {
        MainActivity main = stand.startMain();
        main.selectBuyCarTab();
        BuyFragment buy = main.buyCarFragment;
        Stand.waitUntil(() -> buy.carList != null && buy.carList.size() == 8);
        return buy;
    }

    private static boolean allMatch(BuyFragment buy, java.util.function.Predicate<SearchBean.DatasBean> p) {
        return !buy.carList.isEmpty() && buy.carList.stream().allMatch(p);
    }

    @Test
    public void listLoadsAndTagAndFilterChoicesReloadIt() throws Exception {
        BuyFragment buy = startBuy();
        buy.getView().findViewById(R.id.tag_quality).performClick();
        // Cars 1001, 1003, 1004 and 1006 carry the quality tag.
        Stand.waitUntil(() -> buy.carList.size() == 4);
        buy.getView().findViewById(R.id.tab_filter).performClick();
        // natureSecondView is the second nature option; confirming stores "2" under filter_nature
        // and reloads with the quality tag still applied.
        buy.natureSecondView.performClick();
        buy.filterPopup.getContentView().findViewById(R.id.filter_confirm).performClick();
        assertEquals("2", FilterCache.getInstance().getValue("filter_nature"));
        // Of those, only 1004 is a stock car (carCategory 2).
        Stand.waitUntil(() -> buy.carList.size() == 1);
        assertEquals("1004", buy.carList.get(0).getId());
    }

    @Test
    public void aCarWithoutRegistrationDateIsListedWithoutIt() throws Exception {
        BuyFragment buy = startBuy();
        // Nulling the first car's date and binding a freshly created row checks the adapter's text
        // directly, without waiting for a reload.
        buy.carList.get(0).setCarRegisterDate(null);
        RecyclerView.ViewHolder row = buy.carAdapter.onCreateViewHolder(buy.carRecycler, 1);
        buy.carAdapter.onBindViewHolder(row, 0);
        // The expected detail text holds no date segment at all.
        assertEquals("国四/6X2/北京市 北京市", ((TextView) row.itemView.findViewById(R.id.detail)).getText().toString());
    }

    @Test
    public void modelBrandAndSeriesPickersChain() throws Exception {
        BuyFragment buy = startBuy();
        // A hot brand picked earlier must give way to the brand picked from the list below.
        FilterCache.getInstance().putValue("filter_brand_hot", "6");
        // The brand tab without a model opens the model picker first.
        buy.getView().findViewById(R.id.tab_brand).performClick();
        // The brand tab with no model chosen opens categoryDialog, whose adapter only exists once
        // its data has loaded, hence the wait.
        CategoryDialog models = buy.categoryDialog;
        Stand.waitUntil(() -> models.categoryAdapter != null);
        // indexOf looks rows up by id, so the test does not depend on the order of the lists.
        int tractor = indexOf(models.categoryAdapter.mDataList, "66");
        Stand.clickRow(models.categoryList, tractor, R.id.container);
        // Picking model 66 must both store filter_model and open the brand picker next, which the
        // asserts below check.
        assertEquals("66", FilterCache.getInstance().getValue("filter_model"));
        BrandDialog brands = buy.brandDialog;
        assertTrue(brands.isShowing());
        Stand.waitUntil(() -> brands.adapter != null);
        int faw = indexOf(brands.adapter.mDataList, "5");
        // Brand rows take their click on layout_hot_header, unlike model rows, which take it on
        // container.
        Stand.clickRow(brands.brandList, faw, R.id.layout_hot_header);
        // filter_brand ends up 5 although filter_brand_hot was set to 6 before the picker opened.
        assertEquals("5", FilterCache.getInstance().getValue("filter_brand"));
        // Tractors (66) of FAW (5): cars 1001 only.
        Stand.waitUntil(() -> buy.carList.size() == 1 && "1001".equals(buy.carList.get(0).getId()));

        buy.getView().findViewById(R.id.tab_series).performClick();
        SeriesDialog series = buy.seriesDialog;
        Stand.waitUntil(() -> series.sectionAdapter != null);
        // The series picker must receive the model and brand just chosen.
        assertEquals("66", series.modelId);
        assertEquals("5", series.brandId);
    }

    @Test
    public void regionPickerStoresTheLocatedCityAndReloads() throws Exception {
        BuyFragment buy = startBuy();
        buy.getView().findViewById(R.id.btn_address).performClick();
        // The dialog and its adapter must both exist before the adapter's listener can be called.
        Stand.waitUntil(() -> buy.addressDialog != null && buy.addressDialog.adapter != null);
        // The located city comes in as id "-1" with its name.
        buy.addressDialog.adapter.listener.onAddressSelected("-1", "石家庄市");
        // Selecting id -1 stores the city's real id 130100 rather than -1, and the address button
        // shows the city name.
        assertEquals("130100", PrefsManager.getInstance().prefs.getString("filter_city_id", ""));
        assertEquals("石家庄市", ((TextView) buy.getView().findViewById(R.id.btn_search_address)).getText().toString());
        // Car 1002 is the one in 石家庄.
        Stand.waitUntil(() -> buy.carList.size() == 1 && "1002".equals(buy.carList.get(0).getId()));
    }

    @Test
    public void searchScreenReturnsTheKeywordAndTheListShowsMatchingCars() throws Exception {
        BuyFragment buy = startBuy();
        buy.getView().findViewById(R.id.search_ll).performClick();
        // Reading getNextStartedActivityForResult proves the search screen was started for a
        // result.
        Intent intent = shadowOf(buy.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric does not launch started activities itself, so the search screen is built
        // from the captured intent.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.search_input)).setText("天龙");
        search.findViewById(R.id.search_submit).performClick();
        assertTrue(search.isFinishing());
        // Result code 1 and the content extra carry the keyword back, and search_history holds it
        // as a one-element JSON array.
        assertEquals(1, shadowOf(search).getResultCode());
        assertEquals("天龙", shadowOf(search).getResultIntent().getStringExtra("content"));
        assertEquals("[\"天龙\"]", PrefsManager.getInstance().prefs.getString("search_history", ""));

        // The result is passed to the fragment by hand with request code 1, since Robolectric does
        // not route it back.
        buy.onActivityResult(1, 1, shadowOf(search).getResultIntent());
        // Car 1002 is the only 东风天龙.
        Stand.waitUntil(() -> buy.carList.size() == 1 && "1002".equals(buy.carList.get(0).getId()));
    }

    @Test
    public void askForTheLowestPriceChecksThePhoneAndSendsIt() throws Exception {
        // Logged in but with an empty u_phone, so the inquiry dialog has to ask for a phone
        // number.
        PrefsManager.getInstance().prefs.edit().putBoolean("isLogin", true).putString("u_phone", "").commit();
        BuyFragment buy = startBuy();
        String carId = buy.carList.get(0).getId();
        Stand.clickRow(buy.carRecycler, 0); // lays the rows out; opens the detail page
        // The inquiry button of laid-out row 0 is clicked directly, so the request concerns carId.
        buy.carRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.inquiry).performClick();
        BuyPhoneDialog dialog = buy.carAdapter.priceDialog;
        assertTrue(dialog.isShowing());
        TextView apply = dialog.findViewById(R.id.apply);
        dialog.phoneInput.setText("13912345678");
        dialog.setOnDismissListener(d -> { }); // a caller's listener must not cancel the request
        apply.performClick();
        // The phone dialog closing marks the request as accepted; a confirm dialog is expected to
        // be showing right after.
        Stand.waitUntil(() -> !dialog.isShowing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.positve_button).performClick();
        assertTrue(!confirm.isShowing());
        // The stand-in lists the clue under that phone.
        String token = stand.login("13912345678");
        // The clue list is fetched with the token for the entered phone.
        String clues = stand.get("userClue/findCkClueList?pageIndex=1&pageSize=10", token);
        // The whole response is the assertion message, so a failure shows what was listed; the id
        // is matched with its quotes.
        assertTrue(clues, clues.contains("\"" + carId + "\""));
    }

    /**
     * Each item's value has no shared type with getId, so getId is called by reflection; an id not
     * found fails the test with AssertionError instead of returning -1.
     */
    private static int indexOf(java.util.List<? extends com.dalnetra.cheku.widget.azlist.AZItemEntity<?>> list, String id) throws Exception {
        for (int i = 0; i < list.size(); i++) {
            Object v = list.get(i).getValue();
            if (id.equals(v.getClass().getMethod("getId").invoke(v))) {
                return i;
            }
        }
        throw new AssertionError("no " + id);
    }

    @Test
    public void removingTheChipOfAHotSeriesDropsItsFilter() throws Exception {
        BuyFragment buy = startBuy();
        // Model 66 and brand 6 are preset so the series picker opens for that pair.
        FilterCache.getInstance().putValue("filter_model", "66");
        FilterCache.getInstance().putValue("filter_brand", "6");
        buy.getView().findViewById(R.id.tab_series).performClick();
        SeriesDialog series = buy.seriesDialog;
        Stand.waitUntil(() -> series.sectionAdapter != null);
        Stand.clickRow(series.mainRecycler, 0); // lays out the hot series grid at the top
        RecyclerView hot = series.mainRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler);
        Stand.clickRow(hot, 0); // 解放J6P: no tractor of 东风 is one
        // The first hot series matches no car under model 66 and brand 6, so the list empties and
        // a chip for the series appears.
        Stand.waitUntil(() -> buy.carList.isEmpty());
        View chip = buy.tagLayout.getChildAt(0);
        assertEquals("解放J6P", ((TextView) chip.findViewById(R.id.tag_add_text)).getText().toString());
        // Tapping the chip must drop only the series filter, leaving model 66 and brand 6 in
        // force.
        chip.performClick();
        // Tractors (66) of 东风 (6): car 1002.
        Stand.waitUntil(() -> buy.carList.size() == 1 && "1002".equals(buy.carList.get(0).getId()));
    }

    @Test
    public void regionPickerShowsProvincesWithTheirCitiesAndTheLocatedCity() throws Exception {
        BuyFragment buy = startBuy();
        buy.getView().findViewById(R.id.btn_address).performClick();
        Stand.waitUntil(() -> buy.addressDialog != null && buy.addressDialog.adapter != null);
        AddressAdapter adapter = buy.addressDialog.adapter;
        AddressAdapter.AddressViewHolder header = row(buy, 0);
        // Row 0 is the header, showing both the location text, which reads 全国, and the all option.
        assertTrue(header.locationText.isShown() && header.allText.isShown());
        assertEquals("全国", header.locationText.getText().toString());
        int jiangxi = 0;
        while (!"江西省".equals(adapter.mDataList.get(jiangxi).getValue().getName())) jiangxi++;
        // The scan above finds the province by name; a missing name would run past the end and
        // throw.
        AddressAdapter.AddressViewHolder province = row(buy, jiangxi);
        // Province rows show their name, the expand control and their city list.
        assertTrue(province.nameText.isShown() && province.expandText.isShown() && province.cityList.isShown());
        assertEquals("江西省", province.nameText.getText().toString());
        // The second city (index 1) of that province stores 360900.
        Stand.clickRow(province.cityList, 1);
        assertEquals("360900", PrefsManager.getInstance().prefs.getString("filter_city_id", ""));
    }

    @Test
    public void regionPickerGetsItsListWithADismissListenerAndAfterAnEarlyClose() throws Exception {
        BuyFragment buy = startBuy();
        // A dismiss listener set once the dialog is up must not stop its list from loading.
        AddressDialog own = new AddressDialog(buy.getActivity(), null);
        // A dialog built directly with a null second argument, shown, then given a dismiss
        // listener, must still get its adapter.
        own.show();
        own.setOnDismissListener(d -> { });
        Stand.waitUntil(() -> own.adapter != null);
        own.cancel();
        // Tapped before the list has come, and closed again at once: the list still shows.
        buy.addresses = null;
        // Clearing addresses makes the fragment fetch the region list again on this tap.
        buy.getView().findViewById(R.id.btn_address).performClick();
        buy.addressDialog.cancel();
        Stand.waitUntil(() -> buy.addresses != null);
        // Though cancelled right after opening, the dialog must be showing once the addresses
        // arrive.
        assertTrue(buy.addressDialog.isShowing());
        Stand.waitUntil(() -> buy.addressDialog.adapter != null);
    }

    @Test
    public void seriesTabOpensWithASeriesAlreadyChosen() throws Exception {
        BuyFragment buy = startBuy();
        // With model, brand, series and its name all preset, the series tab must still open and
        // load its adapter.
        FilterCache.getInstance().putValue("filter_model", "66");
        FilterCache.getInstance().putValue("filter_brand", "5");
        FilterCache.getInstance().putValue("filter_series", "64");
        FilterCache.getInstance().putValue("seled_series", "解放J6P");
        buy.getView().findViewById(R.id.tab_series).performClick();
        SeriesDialog series = buy.seriesDialog;
        assertTrue(series.isShowing());
        Stand.waitUntil(() -> series.sectionAdapter != null);
    }

    private static AddressAdapter.AddressViewHolder row(BuyFragment buy, int position) {
        RecyclerView list = buy.addressDialog.recyclerView;
        // Measuring at width 1080 and up to 20000 px tall, then laying out, gives holders to the
        // rows that fit in that height; a row beyond it would come back null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return (AddressAdapter.AddressViewHolder) list.findViewHolderForAdapterPosition(position);
    }
}
