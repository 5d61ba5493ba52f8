/*
 * Drives the home screen of a MainActivity started on the backend server that Stand brings up, and
 * checks what the home screen shows and where its taps lead. Each test gets a new Stand, starts
 * the activity through startMain, and uses waitUntil to pump the main looper until the
 * asynchronous loads have landed. It then reads HomeFragment, its latest and recommend list
 * fragments, and the buy tab fragment directly through their fields. tearDown stops the server
 * after each test.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnetra.cheku.R;
import com.dalnetra.cheku.bean.ConfigBean;
import com.dalnetra.cheku.bean.SearchBean;
import com.dalnetra.cheku.ui.MainActivity;
import com.dalnetra.cheku.ui.WebActivity;
import com.dalnetra.cheku.ui.detail.DetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.buy.Stand;
import app.search.ui.SearchFragment;
import app.filter.FilterCache;
import app.prefs.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Created per test instance; the constructor empties FilterCache and the prefs and starts a
     * new server, so no test sees another's state.
     */
    private final Stand stand = new Stand();

    @After
    public void tearDown() {
        stand.stop();
    }

    @Test
    public void homeShowsBannerNoticesEntrancesAndBothListsAndOpensACar() throws Exception {
        MainActivity main = stand.startMain();
        HomeFragment home = main.homeFragment;
        // Waits for every network-fed part at once: both list adapters, three notice views, and
        // the first banner page with its image drawn. Checking earlier would race the requests.
        Stand.waitUntil(() -> home.banner.getAdapter() != null && home.noticeFlipper.getChildCount() == 3
                && home.latestFragment.adapter != null && home.recommendFragment.adapter != null
                && home.banner.getChildCount() > 0 && ((ImageView) home.banner.getChildAt(0)).getDrawable() != null);
        assertEquals(2, home.banner.getAdapter().getCount());
        assertEquals("精品二手车", home.bannerList.get(0).getTitle());
        assertEquals(2, home.entranceAdapter.getItemCount());
        assertEquals(8, home.latestFragment.datas.size());
        assertTrue(home.recommendFragment.datas.size() > 0);

        // Read before the click so the id carried by the started intent can be compared with the
        // car in that row.
        SearchBean.DatasBean first = home.latestFragment.datas.get(0);
        Stand.clickRow(home.latestFragment.recyclerView, 0);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(first.getId(), started.getStringExtra("id"));
    }

    @Test
    public void aDetailBannerWithoutIdAndAConfigWithEveryEntranceOffKeepTheHomeUp() throws Exception {
        MainActivity main = stand.startMain();
        HomeFragment home = main.homeFragment;
        Stand.waitUntil(() -> home.banner.getChildCount() > 0 && home.entranceAdapter != null);
        // Rewrites the first banner to a detail target with no car id. The tap then opens
        // WebActivity with the bare DETAIL_URL rather than a DetailActivity.
        home.bannerList.get(0).conent = "page/detail";
        home.banner.getChildAt(0).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(AppConstants.DETAIL_URL, started.getStringExtra("url"));

        // A config whose only entrance has status "0". After setupEntrances(false) the entrance
        // list is empty, and the test continues without a crash.
        ConfigBean config = new ConfigBean();
        config.entrances = new ArrayList<>();
        ConfigBean.EntranceBean off = new ConfigBean.EntranceBean();
        off.setStatus("0");
        config.entrances.add(off);
        main.config = config;
        home.setupEntrances(false);
        assertEquals(0, home.entranceAdapter.getItemCount());
    }

    @Test
    public void aCarWithoutRegistrationDateIsListedWithoutItAndNoFooterMeansNoExtraRow() throws Exception {
        MainActivity main = stand.startMain();
        SearchFragment latest = main.homeFragment.latestFragment;
        Stand.waitUntil(() -> latest.adapter != null);
        // With the registration date cleared, the info line is built from the other parts only, as
        // the expected text shows.
        latest.datas.get(0).setCarRegisterDate(null);
        // A showFooter of 0 drops the extra footer row, so the laid-out child count equals the
        // number of cars.
        latest.adapter.showFooter = 0;
        latest.adapter.notifyDataSetChanged();
        // Measuring and laying out by hand makes the RecyclerView create its rows. A height of up
        // to 20000 px leaves room for all eight rows of the seed.
        latest.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        latest.recyclerView.layout(0, 0, 1080, latest.recyclerView.getMeasuredHeight());
        assertEquals(latest.datas.size(), latest.recyclerView.getChildCount());
        TextView info = latest.recyclerView.getChildAt(0).findViewById(R.id.tv_carInfo);
        assertEquals("国四/6X2/北京市 北京市", info.getText().toString());
    }

    @Test
    public void priceShortcutOpensTheBuyTabWithThatPrice() throws Exception {
        MainActivity main = stand.startMain();
        Stand.waitUntil(() -> main.buyCarFragment.carAdapter != null);
        // The shortcut writes "5-10" into FilterCache and checks the buy tab, whose list is then
        // reloaded with that price range.
        main.homeFragment.getView().findViewById(R.id.tab_price_5_10).performClick();
        assertEquals("5-10", FilterCache.getInstance().getValue("filter_price"));
        assertTrue(main.buyCarTab.isChecked());
        // Only car 1003 (8.6万) of the seed lies between 5 and 10.
        Stand.waitUntil(() -> main.buyCarFragment.carList.size() == 1);
        assertEquals("1003", main.buyCarFragment.carList.get(0).getId());
    }

    @Test
    public void eachShortcutIsLabelledWithTheNameItFiltersBy() throws Exception {
        MainActivity main = stand.startMain();
        // The shortcuts are taken as every child of tab_all's parent, and each child is cast to
        // TextView.
        ViewGroup shortcuts = (ViewGroup) main.homeFragment.getView().findViewById(R.id.tab_all).getParent();
        int named = 0;
        for (int i = 0; i < shortcuts.getChildCount(); i++) {
            TextView shortcut = (TextView) shortcuts.getChildAt(i);
            // Reset before each click so the stored names come only from the shortcut just
            // clicked.
            FilterCache.getInstance().reset();
            shortcut.performClick();
            FilterCache f = FilterCache.getInstance();
            String stored = f.getValue("seled_model") + f.getValue("seled_series") + f.getValue("seled_brand");
            // Shortcuts that store no name are skipped. Each one that does store a name must show
            // exactly that name, and 17 of them are expected.
            if (!stored.isEmpty()) {
                assertEquals(stored, shortcut.getText().toString());
                named++;
            }
        }
        assertEquals(17, named);
    }
}
