/*
 * Builds a share payload from eight positional strings and either returns it as JSON text or posts
 * it as an application/json request body. Both paths read var[0] as id, var[1] as firstPic, var[2]
 * and var[3] as optional userId and saleId, and var[4] to var[7] as four picture entries. They
 * differ in picList: getjson nests it as a JSON array, while getData encodes it to a string first,
 * so pictures a, b, c, d are posted as the string "[\"a\",\"b\",\"c\",\"d\"]" rather than as an
 * array.
 */
package com.dalnetra.cheku.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dalnetra.cheku.base.mvp.BaseModel;
import com.dalnetra.cheku.base.net.Api;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.base.net.RxSchedulers;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareEquModel extends BaseModel {

    public ShareEquModel(CompositeDisposable disposable, BaseObserver observer, String... var) {
        super(disposable, observer, var);
    }

    public static String getjson(String... var){
        List<String> mlist = new ArrayList<String>();
        mlist.add(var[4]);
        mlist.add(var[5]);
        mlist.add(var[6]);
        mlist.add(var[7]);
        Map<String, Object> mShareList = new HashMap<>();
        mShareList.put("id", var[0]);
        mShareList.put("firstPic", var[1]);
        // TextUtils.isEmpty is true for both null and "", so either value leaves the key out
        // instead of sending an empty field.
        if(!TextUtils.isEmpty(var[2])){
            mShareList.put("userId", var[2]);
        }
        if(!TextUtils.isEmpty(var[3])){
            mShareList.put("saleId", var[3]);
        }
        mShareList.put("picList", mlist);
        Gson gson = new Gson();
        return gson.toJson(mShareList);
    }

    @Override
    public void getData(BaseObserver observer, String... var) {
        List<String> mlist = new ArrayList<String>();
        mlist.add(var[4]);
        mlist.add(var[5]);
        mlist.add(var[6]);
        mlist.add(var[7]);

        Map<String, Object> mShareList = new HashMap<>();
        mShareList.put("id", var[0]);
        mShareList.put("firstPic", var[1]);
        if(!TextUtils.isEmpty(var[2])){
            mShareList.put("userId", var[2]);
        }
        if(!TextUtils.isEmpty(var[3])){
            mShareList.put("saleId", var[3]);
        }

        Gson gson = new Gson();
        String picListstr = gson.toJson(mlist);
        mShareList.put("picList", picListstr);
        Gson bodyGson = new Gson();
        String bodyJson = bodyGson.toJson(mShareList);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyJson);
        Api.getApiService().shareequ(body).compose(RxSchedulers.ioMain()).subscribe(observer);
    }

}
