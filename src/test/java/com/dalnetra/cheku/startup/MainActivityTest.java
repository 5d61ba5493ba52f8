/*
 * Robolectric tests of the main screen's tab bar. After the activity's config is set, clicking the
 * buy, sell and home tabs moves the view pager to pages 1, 2 and 0. With no login stored, clicking
 * the mine tab starts LoginActivity for a result and leaves page 0 and the home tab selected. Each
 * test gets a new TestBackend, which is stopped afterwards.
 */
package com.dalnetra.cheku.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalnetra.cheku.TestBackend;
import com.dalnetra.cheku.ui.LoginActivity;
import com.dalnetra.cheku.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private TestBackend backend;

    @Before
    public void setUp() {
        backend = new TestBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void tabsSwitchPagesAndConfigIsKept() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The config may be set only after setup returns, so the test waits for it instead of
        // reading it at once.
        TestBackend.waitUntil(() -> main.config != null);
        assertNotNull(main.config);

        main.buyCarTab.performClick();
        assertEquals(1, main.viewPager.getCurrentItem());
        main.sellCarTab.performClick();
        assertEquals(2, main.viewPager.getCurrentItem());
        main.homeTab.performClick();
        assertEquals(0, main.viewPager.getCurrentItem());
    }

    @Test
    public void mineAsksForLoginFirst() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mineTab.performClick();
        // The login screen is started for a result, so it is read from the for-result queue rather
        // than the plain started-activity one.
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(0, main.viewPager.getCurrentItem());
        assertEquals(true, main.homeTab.isChecked());
    }
}
