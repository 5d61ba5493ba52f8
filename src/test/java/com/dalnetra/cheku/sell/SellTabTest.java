/*
 * Robolectric tests of the sell tab inside MainActivity: its quality-car and sell-example lists,
 * the phone reservation box, scrolling an emptied list and the free-sell button. setUp makes a
 * fresh SellBackend, builds MainActivity, clicks the sell tab and waits until the fragment has a
 * view, so each test starts on a laid-out SellFragment; tearDown stops the backend. Expected list
 * sizes and the saved reservation are read straight from the backend and parsed with Gson.
 */
package com.dalnetra.cheku.sell;

import static com.dalnetra.cheku.sell.SellBackend.clickRow;
import static com.dalnetra.cheku.sell.SellBackend.count;
import static com.dalnetra.cheku.sell.SellBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnetra.cheku.R;
import com.dalnetra.cheku.ui.MainActivity;
import com.dalnetra.cheku.ui.SellTypeActivity;
import com.dalnetra.cheku.ui.detail.DetailActivity;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.adapter.SellSuccessAdapter;
import app.dialog.LoadingDialog;
import app.sell.home.SellFragment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SellTabTest {
    private SellBackend backend;
    private MainActivity main;
    private SellFragment sell;

    @Before
    public void setUp() throws Exception {
        backend = new SellBackend();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_tab_sell).performClick();
        sell = main.sellCarFragment;
        // The fragment's view is created after the tab click, so tests would find no views without
        // this wait.
        waitUntil(() -> sell.getView() != null);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void sellTabListsQualityCarsAndSellExamplesAndOpensACar() throws Exception {
        String quality = backend.get("car/quality/list?pageSize=30&pageIndex=1", null);
        int cars = JsonParser.parseString(quality).getAsJsonObject().getAsJsonArray("data").size();
        String examples = backend.get("msg/sell/example", null);
        int stories = JsonParser.parseString(examples).getAsJsonObject().getAsJsonArray("data").size();
        // Each expected count is the size of the data array the backend returns for that query;
        // the wait ends only when both lists show exactly that many rows.
        waitUntil(() -> count(main, R.id.foool) == cars && count(main, R.id.fragment_sell_rv) == stories);
        // Checked after the wait so an empty seed cannot pass with zero rows on both sides.
        assertTrue(cars > 0 && stories > 0);

        // viewId 0 makes clickRow click the whole row, which must open DetailActivity with the
        // first car's id as the id extra.
        clickRow(sell.getView(), R.id.foool, 0, 0);
        Intent detail = SellBackend.next(main);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(sell.datas.get(0).getId(), detail.getStringExtra("id"));
    }

    @Test
    public void phoneReservationRefusesBadNumbersAndSendsAGoodOne() throws Exception {
        EditText phone = sell.getView().findViewById(R.id.fragment_sell_phone_input);
        View submit = sell.getView().findViewById(R.id.fragment_sell_submit_button);
        submit.performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        phone.setText("12345678901");
        submit.performClick();
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        // An empty number and 12345678901 each raise their own toast, and neither may open the
        // loading dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof LoadingDialog);

        phone.setText("13911112222");
        submit.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof LoadingDialog && ShadowDialog.getLatestDialog().isShowing());
        String token = backend.login("13911112222");
        String center = backend.get("carUser/getCkCenterData", token);
        // The reservation is checked on the server: logging in as the same number must show
        // inquiryNum 1 in the centre data.
        assertEquals(1, JsonParser.parseString(center).getAsJsonObject().getAsJsonObject("data").get("inquiryNum").getAsInt());
        // The dialog is kept before its button is clicked so the wait polls that same dialog until
        // it hides.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((LoadingDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !dialog.isShowing());
    }

    @Test
    public void anEmptiedSellExampleListStopsScrollingWithoutACrash() throws Exception {
        waitUntil(() -> count(main, R.id.fragment_sell_rv) > 0);
        // The real rows have loaded, then the adapter is swapped for an empty one; starting and
        // stopping a scroll must not throw and must leave the list idle.
        sell.sellList.setAdapter(new SellSuccessAdapter(main, new ArrayList<>()));
        sell.sellList.smoothScrollBy(300, 0);
        sell.sellList.stopScroll();
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, sell.sellList.getScrollState());
    }

    @Test
    public void freeSellOpensTheTypeScreen() {
        // The free-sell button must start SellTypeActivity.
        sell.getView().findViewById(R.id.fragment_sell_button).performClick();
        assertEquals(SellTypeActivity.class.getName(), SellBackend.next(main).getComponent().getClassName());
    }
}
