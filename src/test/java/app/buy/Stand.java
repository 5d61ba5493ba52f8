package app.buy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnetra.cheku.base.net.Api;
import com.dalnetra.cheku.base.net.ApiSearch;
import com.dalnetra.cheku.base.net.SellTypeApi;
import com.dalnetra.cheku.base.net.UploadApi;
import com.dalnetra.cheku.ui.MainActivity;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import app.filter.FilterCache;
import backend.BackendServer;

/** Test support: the backend stand-in, MainActivity started on it, and waiting for answers. */
public class Stand {
    public final BackendServer server = BackendServer.start(0);

    public Stand() {
        System.setProperty("cheku.server", server.url().replaceAll("/$", ""));
        Api.apiService = null;
        ApiSearch.apiService = null;
        SellTypeApi.apiService = null;
        UploadApi.apiService = null;
        FilterCache.getInstance().reset();
    }

    public MainActivity startMain() {
        // PrefsManager outlives one test's application, so what an earlier test stored is cleared.
        app.prefs.PrefsManager.getInstance().prefs.edit().remove("search_content").remove("search_last")
                .remove("filter_city_id").remove("filter_province_id").remove("filter_address").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out and clicks the row at position (the real row view, or its child viewId). */
    public static void clickRow(RecyclerView list, int position) {
        clickRow(list, position, 0);
    }

    public static void clickRow(RecyclerView list, int position, int viewId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        idle();
    }

    public void stop() {
        server.stop();
    }
}
