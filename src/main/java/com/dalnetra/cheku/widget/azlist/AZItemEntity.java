/*
 * Serializable holder that pairs a value with its sort letters for an A-Z list. It only has plain
 * getters and setters, and serialization needs the stored value to be serializable too.
 */
package com.dalnetra.cheku.widget.azlist;

import java.io.Serializable;

public class AZItemEntity<T> implements Serializable {
    public String mSortLetters;        //显示数据拼音的首字母
    public T mValue;

    public String getSortLetters() {
        return mSortLetters;
    }

    public T getValue() {
        return mValue;
    }

    public void setSortLetters(String sortLetters) {
        mSortLetters = sortLetters;
    }

    public void setValue(T value) {
        mValue = value;
    }

}
