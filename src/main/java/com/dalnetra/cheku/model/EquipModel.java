/*
 * Fetches a paged list from one of three Api endpoints picked by params[0], sending params[3] as
 * the first argument and a page map as the second; the response reaches the observer with no
 * BaseMapFunction step.
 */
package com.dalnetra.cheku.model;

import com.dalnetra.cheku.base.mvp.BaseModel;
import com.dalnetra.cheku.base.net.Api;
import com.dalnetra.cheku.base.net.BaseMapFunction;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.base.net.RxSchedulers;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.HashMap;

public class EquipModel extends BaseModel {

    public EquipModel(CompositeDisposable disposable, BaseObserver observer, String... params) {
        super(disposable, observer, params);
    }

    @Override
    public void getData(BaseObserver observer,String... params) {

        // pageIndex and pageSize are put before the endpoint check, so params[1] and params[2]
        // must exist even when params[0] matches no branch; params[3] is read only inside a
        // matching branch.
        HashMap<String, String> map = new HashMap<>();
        // Values are stored as the strings passed in; a null element becomes a null map value.
        map.put("pageIndex", params[1]);
        map.put("pageSize", params[2]);

        // params[0] picks the endpoint: "1" bfindlist, "2" cfindlist, "3" findCluelist. Any other
        // value sends nothing and the observer is never called. A null params[0] throws.
        if (params[0].equals("1")) {
            Api.getApiService().bfindlist(params[3],map)
                    .compose(RxSchedulers.ioMain())
                    .subscribe(observer);
        } else if (params[0].equals("2")) {
            // Example: {"2", "1", "20", t} takes this branch and calls cfindlist(t, {pageIndex=1,
            // pageSize=20}).
            Api.getApiService().cfindlist(params[3],map)
                    .compose(RxSchedulers.ioMain())
                    .subscribe(observer);
        } else if (params[0].equals("3")) {
            Api.getApiService().findCluelist(params[3],map)
                    .compose(RxSchedulers.ioMain())
                    .subscribe(observer);
        }

    }


}
