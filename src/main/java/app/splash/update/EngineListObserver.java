/*
 * Builds the A-Z engine brand list from the fetched brands: it sorts them by letter, gives the
 * side bar the letters in order, and sets a new adapter. Tapping an item returns that engine's id
 * and name to the caller and closes the activity.
 */
package app.splash.update;

import android.content.Intent;

import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.bean.CarEngineBean;
import com.dalnetra.cheku.ui.EngineBrandActivity;
import com.dalnetra.cheku.widget.azlist.AZItemEntity;
import com.dalnetra.cheku.widget.azlist.LettersComparator;

import app.adapter.AZBrandAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Shows the engine brands A-Z; a tap returns carenginid/carenginename with result 20. */
public class EngineListObserver extends BaseObserver<List<CarEngineBean>> {
    public final EngineBrandActivity activity;

    public EngineListObserver(EngineBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<CarEngineBean> list) {
        List<AZItemEntity<CarEngineBean>> entities = EngineBrandActivity.buildEntities(activity, list);
        // Sorting before collecting the letters keeps the side bar letters in the same order as
        // the list.
        Collections.sort(entities, new LettersComparator());
        List<String> letters = new ArrayList<>();
        for (AZItemEntity<CarEngineBean> entity : entities) {
            // Keeps only the first occurrence of each letter. For example, entities lettered A, A,
            // B, C, C give A, B, C.
            if (!letters.contains(entity.getSortLetters())) letters.add(entity.getSortLetters());
        }
        activity.sideBar.setData(letters);
        activity.adapter = new AZBrandAdapter(entities);
        activity.adapter.itemClickListener = position -> {
            // position indexes the same sorted list the adapter was built from, so it names the
            // tapped entity.
            CarEngineBean engine = entities.get(position).getValue();
            Intent intent = new Intent();
            // The id is sent as a String, made by joining it with an empty string.
            intent.putExtra("carenginid", engine.getId() + "");
            intent.putExtra("carenginename", engine.getName());
            activity.setResult(20, intent);
            activity.finish();
        };
        activity.recyclerView.setAdapter(activity.adapter);
    }

    @Override
    public void _onError(Throwable e, int code, String message) {
    }
}
