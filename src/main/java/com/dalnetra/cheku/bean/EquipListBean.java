/*
 * Wraps a list of EquipBean in datas, which stays null until assigned.
 */
package com.dalnetra.cheku.bean;

import java.util.List;

public class EquipListBean {

        public List<EquipBean> datas;

        public List<EquipBean> getDatas() {
            return datas;
        }

        public void setDatas(List<EquipBean> datas) {
            this.datas = datas;
        }
}
