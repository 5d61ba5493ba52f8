package com.veldevia.proxy.yjyz.customview;

/**
 * Base of the custom-view implementations a CustomViewRequester creates.
 */
public abstract class CustomViewImpl<V extends CustomViewImpl<V>> extends CustomView<V> {
}
