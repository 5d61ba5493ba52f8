package com.dalnetra.cheku.sell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnetra.cheku.App;
import com.dalnetra.cheku.TestBackend;

/** Test support: the backend stand-in with a fresh upload manager, counting rows and clicking. */
class SellBackend extends TestBackend {

    /**
     * App.uploadManager is static; clearing it here means no test reuses a manager from an earlier
     * one.
     */
    SellBackend() {
        App.uploadManager = null;
    }

    static int count(Activity a, int recyclerId) {
        RecyclerView rv = a.findViewById(recyclerId);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Clicks the view with this id inside row `position` of the list. */
    static void clickRow(View root, int recyclerId, int position, int viewId) {
        RecyclerView rv = root.findViewById(recyclerId);
        // Without a measure and layout no rows exist, and findViewHolderForAdapterPosition returns
        // null. The tall height lays out many rows at once.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 20000);
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }
}
