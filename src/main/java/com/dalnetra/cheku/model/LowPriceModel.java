/*
 * Submits a clue-add request with five strings through Api's service and delivers the
 * BaseMapFunction result to an Object-typed observer.
 */
package com.dalnetra.cheku.model;

import com.dalnetra.cheku.base.mvp.BaseModel;
import com.dalnetra.cheku.base.net.Api;
import com.dalnetra.cheku.base.net.BaseMapFunction;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.base.net.RxSchedulers;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class LowPriceModel extends BaseModel<Object> {




    public LowPriceModel(CompositeDisposable disposable, BaseObserver<Object> observer, String... params) {
        super(disposable, observer, params);
    }

    @Override
    public void getData(BaseObserver<Object> observer,String... type) {

        // Needs at least five strings, passed in index order type[0] to type[4]; a shorter array
        // throws at the first missing index and nothing is sent.
        Api.getApiService().clueAdds(type[0],type[1],type[2],type[3],type[4])
                .compose(RxSchedulers.ioMain())
                .map(new BaseMapFunction<>())
                .subscribe(observer);

    }
}
