/*
 * Checks which query SearchPresenter.loadSearchPage builds from the filter values held in
 * FilterCache and the shared prefs. Before each test, a dynamic proxy is installed as
 * ApiSearch.apiService, and both filter stores are emptied. Each test then stores some filter
 * values, triggers one page load, and asserts on the map the proxy captured. Because the proxy
 * answers with Observable.never(), the presenter never gets a result, so only the request side is
 * exercised.
 */
package app.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dalnetra.cheku.base.net.ApiSearch;
import com.dalnetra.cheku.base.net.ApiService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Map;

import app.filter.FilterCache;
import app.prefs.PrefsManager;
import io.reactivex.rxjava3.core.Observable;

/** The filter → request rules of SearchPresenter.loadSearchPage, read off the query it sends. */
@RunWith(RobolectricTestRunner.class)
public class SearchPresenterTest {
    /**
     * Holds the first argument of the most recent ApiService call, so after load() it is the query
     * of that load only.
     */
    private Map<String, String> sent;

    @Before
    @SuppressWarnings("unchecked")
    public void captureTheQuery() {
        // Every ApiService method, whatever its name, ends in this handler, so the test does not
        // depend on which service method the presenter picks.
        ApiSearch.apiService = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
                new Class[]{ApiService.class}, (proxy, method, args) -> {
                    sent = (Map<String, String>) args[0];
                    return Observable.never();
                });
        // Both stores outlive a single test, so they are emptied here. Without this, a brand or
        // city left by one test would change the query of the next.
        FilterCache.getInstance().reset();
        PrefsManager.getInstance().prefs.edit().clear().commit();
    }

    private Map<String, String> load() {
        // Requests page 2 with a page size of 15; the brand test later reads "2" back as
        // pageIndex.
        new SearchPresenter().loadSearchPage(2, 15);
        return sent;
    }

    @Test
    public void exactAgeBecomesAOneYearRegistrationRange() {
        FilterCache.getInstance().putValue("filter_year", "=2");
        Map<String, String> q = load();
        assertFalse(q.containsKey("carRegisterDate.eq"));
        // For "=2" the presenter sends a lt/gt pair instead of an equality. The pair spans
        // 31,536,000 seconds (365 days), and lt lies two such years before now. The final assert
        // allows up to 5 seconds between the presenter's clock read and the test's.
        long lt = Long.parseLong(q.get("carRegisterDate.lt")), gt = Long.parseLong(q.get("carRegisterDate.gt"));
        assertEquals(365L * 24 * 3600, lt - gt);
        assertEquals(System.currentTimeMillis() / 1000 - 2 * 365L * 24 * 3600, lt, 5);
    }

    @Test
    public void hotBrandWinsOverListBrandAndTagsJoinWithoutTrailingComma() {
        FilterCache.getInstance().putValue("filter_brand", "5");
        FilterCache.getInstance().putValue("filter_brand_hot", "6");
        FilterCache.getInstance().putValue("workEquipment", "1");
        FilterCache.getInstance().putValue("qualityEquipment", "1");
        FilterCache.getInstance().putValue("filter_price", "5-10");
        Map<String, String> q = load();
        // Both brand keys are set, and the one from filter_brand_hot ("6") is the one sent.
        assertEquals("6", q.get("carBrandId.eq"));
        // The two tag flags set to "1" are joined with a comma and no comma follows the last one.
        assertEquals("workEquipment,qualityEquipment", q.get("tagCodes.mq"));
        // The "5-10" price filter is split at the dash into a lower bound (gt) and an upper bound
        // (lt).
        assertEquals("5", q.get("carPrice.gt"));
        assertEquals("10", q.get("carPrice.lt"));
        assertEquals("2", q.get("pageIndex"));
        assertEquals("1", q.get("createTime.sort.desc"));
    }

    @Test
    public void addressTextIsSentOnlyWithoutRegionIds() {
        // With no region id stored, the address text goes out as a like match, next to the search
        // text.
        PrefsManager.getInstance().prefs.edit().putString("filter_address", "石家庄市").putString("search_content", "天龙").commit();
        Map<String, String> q = load();
        assertEquals("石家庄市", q.get("address.like"));
        assertEquals("天龙", q.get("idxContent.like"));
        // Once a city id is stored, that id is sent and the address text is left out of the query.
        PrefsManager.getInstance().prefs.edit().putString("filter_city_id", "130100").commit();
        q = load();
        assertEquals("130100", q.get("carCityId.eq"));
        assertFalse(q.containsKey("address.like"));
    }
}
