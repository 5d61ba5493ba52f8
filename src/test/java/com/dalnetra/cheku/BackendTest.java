package com.dalnetra.cheku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalnetra.cheku.base.net.Api;
import com.dalnetra.cheku.base.net.ApiSearch;
import com.dalnetra.cheku.base.net.BaseMapFunction;
import com.dalnetra.cheku.base.net.RxSchedulers;
import com.dalnetra.cheku.bean.ConfigBean;
import com.dalnetra.cheku.bean.SearchBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

/** The app's own clients, as its models call them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    private final TestBackend backend = new TestBackend();

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void configComesBackFromTheServer() throws Exception {
        AtomicReference<ConfigBean> got = new AtomicReference<>();
        Api.getApiService().getConfig("2").compose(RxSchedulers.ioMain())
                .map(new BaseMapFunction<ConfigBean>()).subscribe(got::set);
        TestBackend.waitUntil(() -> got.get() != null);
        assertFalse(got.get().getEntrances().isEmpty());
        assertTrue(got.get().getShare().isShareShow());
    }

    @Test
    public void searchIsFilteredAndPaged() throws Exception {
        HashMap<String, String> query = new HashMap<>();
        query.put("pageIndex", "1");
        query.put("pageSize", "1");
        query.put("carBrandId.eq", "5");
        AtomicReference<SearchBean> got = new AtomicReference<>();
        ApiSearch.getApiService().getSearchList(query).compose(RxSchedulers.ioMain())
                .map(new BaseMapFunction<SearchBean>()).subscribe(got::set);
        TestBackend.waitUntil(() -> got.get() != null);
        assertEquals(1, got.get().getDatas().size());
        assertEquals("2", got.get().getTotalRecord());
        assertEquals("5", got.get().getDatas().get(0).getCarBrandId());
    }
}
