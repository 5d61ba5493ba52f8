/*
 * Handles the series list result for a SeriesDialog. On success it hides the LoadView and adds a
 * "#" sentinel with id "-1". It then gives each series a sort letter from its pinyin initial and
 * fills the side bar, and installs a SeriesAdapter wired to SeriesSelectHandler and
 * SeriesDialogBridge. When the cached "filter_series2" value is set, it opens the drawer panel. A
 * null or empty result shows a toast and cancels the dialog, and an error only hides the loader.
 */
package app.dialog;

import android.text.TextUtils;

import app.adapter.SeriesAdapter;
import app.filter.FilterCache;

import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.bean.SeriesBean;
import com.dalnetra.cheku.widget.azlist.AZItemEntity;
import com.dalnetra.cheku.widget.azlist.LettersComparator;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SeriesObserver extends BaseObserver<List<SeriesBean>> {
    public final SeriesDialog owner;

    public SeriesObserver(SeriesDialog seriesDialog) {
        this.owner = seriesDialog;
    }

    @Override
    public void _onError(Throwable e, int statusCode, String message) {
        // An error leaves the dialog open and only cancels the loader.
        if (this.owner.loadView != null) {
            this.owner.loadView.cancel();
        }
    }

    @Override
    public void onSuccess(List<SeriesBean> result) {
        List<SeriesBean> serieses = result;
        SeriesDialog dialog = this.owner;
        if (dialog.loadView != null) {
            dialog.loadView.cancel();
        }

        dialog = this.owner;
        dialog.seriesBeans = serieses;
        // The result becomes seriesBeans even when null or empty, and that case shows the toast
        // and cancels.
        if (serieses != null && dialog.seriesBeans.size() != 0) {
            dialog = this.owner;
            // The sentinel is added only if not already last, so the same list is not extended
            // twice.
            if (!"-1".equals(dialog.seriesBeans.get(dialog.seriesBeans.size() - 1).getId())) {
                dialog = this.owner;
                SeriesBean bean = new SeriesBean();
                bean.setName("#");
                bean.setId("-1");
                dialog.seriesBeans.add(bean);
            }

            serieses = this.owner.seriesBeans;
            List<AZItemEntity<SeriesBean>> seriesEntities = new ArrayList();
            Iterator iterator = serieses.iterator();

            AZItemEntity entity;
            while(iterator.hasNext()) {
                SeriesBean series = (SeriesBean)iterator.next();
                entity = new AZItemEntity();
                entity.setValue(series);
                String py = CommonUtils.toPinyin(series.getName()).substring(0, 1).toUpperCase();
                if (py.matches("[A-Z]")) {
                    entity.setSortLetters(py.toUpperCase());
                } else {
                    // Any initial outside A-Z, such as the sentinel's "#", is labelled 热.
                    entity.setSortLetters("热");
                }

                seriesEntities.add(entity);
            }

            iterator = seriesEntities.iterator();

            while(iterator.hasNext()) {
                entity = (AZItemEntity)iterator.next();
                SeriesDialog seriesDialog = this.owner;
                seriesDialog.sortLetters.add(entity.getSortLetters());
            }

            List<String> sort = new ArrayList();
            sort.addAll(this.owner.sortLetters);
            Collections.sort(sort, new SeriesComparator(this.owner));
            if (this.owner.sideBar != null) {
                // SeriesComparator puts 热 after A-Z, so moving the last entry to the front lifts
                // it to the top: [A, B, 热] becomes [热, A, B].
                sort.add(0, (String)sort.remove(sort.size() - 1));
                this.owner.sideBar.setData(sort);
            }

            // The entities are sorted with LettersComparator before the adapter is built from
            // them.
            Collections.sort(seriesEntities, new LettersComparator());
            dialog = this.owner;
            dialog.sectionAdapter = new SeriesAdapter(this.owner.context, seriesEntities);
            dialog = this.owner;
            SeriesSelectHandler seriesAdapter = new SeriesSelectHandler(this.owner, seriesEntities);
            dialog.sectionAdapter.clickListener = seriesAdapter;
            dialog = this.owner;
            SeriesDialogBridge bridge = new SeriesDialogBridge(this.owner);
            dialog.sectionAdapter.selectionListener = bridge;
            this.owner.mainRecycler.setAdapter(this.owner.sectionAdapter);
            // Opens the drawer at once when a second-level series filter is already cached and a
            // drawer exists.
            if (!TextUtils.isEmpty(FilterCache.getInstance().getValue("filter_series2")) && this.owner.drawer != null) {
                this.owner.drawer.openDrawer(this.owner.drawerPanel);
            }

        } else {
            CommonUtils.showToast("当前品牌暂无车系");
            this.owner.cancel();
        }
    }
}
