package com.dalnetra.cheku.base.net;

import com.dalnetra.cheku.bean.BaseBean;

import io.reactivex.rxjava3.functions.Function;

/**
 * 主要用于请求错误时的优先处理，并且返回 T 类型对象
 */
public class BaseMapFunction<T> implements Function<BaseBean<T>, T> {
    /**
     * Turns a wrapped response into its data, routing server errors and empty data to onError so
     * onNext always sees a non-null T.
     */
    @Override
    public T apply(BaseBean<T> baseBean) throws Exception {
        //请求失败，根据请求失败的原因抛出异常.传到外部 onError 处理
        if (baseBean == null || baseBean.getCode() != 0) {
            // A null baseBean also enters this branch and reaches onError as an empty reply (-1).
            throw baseBean == null ? new ResultException(-1, "返回了空") : new ResultException(baseBean.getCode(), baseBean.getMsg());
        }
        //返回空数据，抛出异常到 onError 处理
        if (baseBean.getData() == null) {
            // Code -1 marks a successful reply that carried no data, for example a list endpoint
            // returning null.
            throw new ResultException(-1, "返回了空" );
        }
        return baseBean.getData();
    }
}
