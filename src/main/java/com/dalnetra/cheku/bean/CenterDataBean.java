package com.dalnetra.cheku.bean;

/**
 * The counts shown on the mine tab (carUser/getCkCenterData): cars browsed, cars collected and
 * price inquiries made.
 */
public class CenterDataBean {
    /**
     * Each count is 0 when the reply leaves it out.
     */
    public int browseNum;
    public int collectNum;
    public int inquiryNum;

    public int getBrowseNum() {
        return browseNum;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public int getInquiryNum() {
        return inquiryNum;
    }
}
