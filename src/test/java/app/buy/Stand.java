package app.buy;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnetra.cheku.TestBackend;
import com.dalnetra.cheku.ui.MainActivity;

import org.robolectric.Robolectric;

import app.filter.FilterCache;

/** Test support: the backend stand-in with a clear filter, MainActivity started on it, clicking rows. */
public class Stand extends TestBackend {

    /**
     * JUnit creates the test class for each test method, so each test starts with an empty filter.
     */
    public Stand() {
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

    /** Lays the list out and clicks the row at position (the real row view, or its child viewId). */
    public static void clickRow(RecyclerView list, int position) {
        clickRow(list, position, 0);
    }

    public static void clickRow(RecyclerView list, int position, int viewId) {
        // Rows that are not laid out have no view holder, and the lookup below would be null. The
        // list is measured 1080 wide and up to 20000 tall so they all are.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        // Lets the effects of the click run before returning.
        idle();
    }
}
