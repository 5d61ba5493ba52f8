/*
 * Extends the picture library's LocalMedia with one int, maxnum, starting at 0.
 */
package com.dalnetra.cheku.bean;

import com.luck.picture.lib.entity.LocalMedia;

public class UppicBean extends LocalMedia{
    public int maxnum;

    public int getMaxnum() {
        return maxnum;
    }

    public void setMaxnum(int maxnum) {
        this.maxnum = maxnum;
    }

}
