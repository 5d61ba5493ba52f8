/*
 * Robolectric test of the sell-type screen: its toasts for a missing type and a missing address,
 * the nested area picker and the hand-off to the upload form. Area choice recurses through
 * AreaActivity levels, each started by the one above, and results are passed back up by hand with
 * result code 3, since Robolectric does not deliver results between activities. Each test gets a
 * fresh SellBackend, stopped afterwards.
 */
package com.dalnetra.cheku.sell;

import static com.dalnetra.cheku.sell.SellBackend.clickRow;
import static com.dalnetra.cheku.sell.SellBackend.count;
import static com.dalnetra.cheku.sell.SellBackend.next;
import static com.dalnetra.cheku.sell.SellBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dalnetra.cheku.R;
import com.dalnetra.cheku.ui.AreaActivity;
import com.dalnetra.cheku.ui.SellTypeActivity;
import com.dalnetra.cheku.ui.UploadEquipActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SellTypeFlowTest {
    private SellBackend backend;

    @Before
    public void setUp() {
        backend = new SellBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Type, then the area drilled down to the district, then the phone: the form opens with carid/phone/cityid. */
    @Test
    public void typeAreaAndPhoneOpenTheUploadForm() throws Exception {
        SellTypeActivity types = Robolectric.buildActivity(SellTypeActivity.class).setup().get();
        waitUntil(() -> count(types, R.id.sell_type_rv) > 0);
        types.findViewById(R.id.sell_type_next).performClick();
        assertEquals("请选择车辆类型", ShadowToast.getTextOfLatestToast());
        clickRow(types.getWindow().getDecorView(), R.id.sell_type_rv, 0, R.id.layout);
        types.findViewById(R.id.sell_type_next).performClick();
        // Next is tapped with nothing chosen and again after choosing the first type, so each
        // toast names the next missing field in order.
        assertEquals("请选择停放地址", ShadowToast.getTextOfLatestToast());

        types.findViewById(R.id.sell_type_area).performClick();
        Intent result = pickArea(next(types));
        // The request given back is a new intent naming AreaActivity, paired with result code 3
        // and the result of the outermost area level.
        shadowOf(types).receiveResult(new Intent(types, AreaActivity.class), 3, result);
        // Three picked levels yield three codes and three names, each ending in a separator, e.g.
        // 110000, 110100 and 110105 for the id.
        assertEquals("110000,110100,110105,", types.cityId);
        assertEquals("北京市-北京市-朝阳区-", types.areaText.getText().toString());

        ((EditText) types.findViewById(R.id.sell_type_phone)).setText("13812345678");
        types.findViewById(R.id.sell_type_next).performClick();
        Intent form = next(types);
        assertEquals(UploadEquipActivity.class.getName(), form.getComponent().getClassName());
        // carid must be the id of the first type, the row clicked earlier, as a string.
        assertEquals(String.valueOf(types.types.get(0).getId()), form.getStringExtra("carid"));
        assertEquals("13812345678", form.getStringExtra("phone"));
        assertEquals("110000,110100,110105,", form.getStringExtra("cityid"));

        shadowOf(types).receiveResult(form, 30, null);
        // Result code 30 from the form must finish the type screen.
        assertTrue(types.isFinishing());
    }

    /** Runs one AreaActivity level (and the levels it opens), tapping the first area each time. */
    private Intent pickArea(Intent start) throws Exception {
        // Clicking the first row either finishes this level with a result or starts a deeper
        // level.
        AreaActivity area = Robolectric.buildActivity(AreaActivity.class, start).setup().get();
        waitUntil(() -> count(area, R.id.area_recycler_view) > 0);
        clickRow(area.getWindow().getDecorView(), R.id.area_recycler_view, 0, 0);
        if (!area.isFinishing()) {
            Intent child = next(area);
            // The deeper level is run by the same method and its result fed back with code 3,
            // which must then finish this level too.
            shadowOf(area).receiveResult(child, 3, pickArea(child));
        }
        assertTrue(area.isFinishing());
        // For the outermost call this result carries the whole chosen path.
        return shadowOf(area).getResultIntent();
    }
}
