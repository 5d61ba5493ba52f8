/*
 * Holds the three string fields of a one-key result, a sequence id, a tag and an operator, with
 * plain getters and setters on top of JsonModel.
 */
package com.veldevia.proxy.yjyz;

import f.j.c.model.JsonModel;

public class YJYZResult extends JsonModel {

    /**
     * 将授权请求与响应关联的一个表示
     */
    public String seqId;

    /**
     * SDK维护标示
     */
    public String tag;

    /**
     * 运营商类型
     */
    public String operator;

    /**
     * Stores the values as given; nulls are kept and no check is made.
     */
    public YJYZResult(String seqId, String tag, String operator) {
        this.seqId = seqId;
        this.tag = tag;
        this.operator = operator;
    }

    public String getSeqId() {
        return seqId;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }
}
