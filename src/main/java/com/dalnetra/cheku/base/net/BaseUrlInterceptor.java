/*
 * OkHttp interceptor that strips the header_extend header from a request whose first header_url
 * value equals update in any letter case. It passes every other request through unchanged.
 */
package com.dalnetra.cheku.base.net;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.List;

/**
 * 请求拦截，根据 Header 携带字段处理请求头
 */
public class BaseUrlInterceptor implements Interceptor {


    /**
     * 根据 Header 携带的 header_url 字段判断是否移除 header_extend
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        Request.Builder requestBuilder = original.newBuilder();

        //处理之前添加的 header_url Header
        List<String> headerValues = original.headers("header_url");
        if (headerValues != null && headerValues.size() > 0) {
            String headerValue = headerValues.get(0);
            // For example, header_url: Update lowercases to update and matches. A second
            // header_url value is never examined, and header_url itself is still sent.
            if ("update".equals(headerValue.toLowerCase())) {
                requestBuilder.removeHeader("header_extend");
            }
        }

        return chain.proceed(requestBuilder.build());
    }
}
