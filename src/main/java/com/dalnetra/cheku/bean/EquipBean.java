/*
 * Holds a single record as public fields, each paired with a getter and setter that pass the value
 * straight through with no checks. Most values are int. The exceptions are carBaseInfoId and the
 * two employee names, which are String, and lastModifyTime, which is long.
 */
package com.dalnetra.cheku.bean;

public class EquipBean {

    /**
     * An int id, whereas the beans in DetailBean use String ids.
     */
    public int id;
    public int userId;
    public int equipmentId;
    /**
     * A String, while every other id-like field here is an int.
     */
    public String carBaseInfoId;
    public int browseNum;
    /**
     * An int, so it can hold at most 2,147,483,647, while lastModifyTime is a long.
     */
    public int createTime;
    public int createEmployeeId;
    public String createEmployeeName;
    /**
     * A long, unlike createTime, so the two differ in range.
     */
    public long lastModifyTime;
    public int lastModifyEmployeeId;
    public String lastModifyEmployeeName;
    /**
     * An int here, while DetailBean's nested beans keep deleteStatus as a String.
     */
    public int deleteStatus;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public int getEquipmentId() {
        return equipmentId;
    }

    public String getCarBaseInfoId() {
        return carBaseInfoId;
    }

    public int getBrowseNum() {
        return browseNum;
    }

    public int getCreateTime() {
        return createTime;
    }

    public int getCreateEmployeeId() {
        return createEmployeeId;
    }

    public String getCreateEmployeeName() {
        return createEmployeeName;
    }

    public long getLastModifyTime() {
        return lastModifyTime;
    }

    public int getLastModifyEmployeeId() {
        return lastModifyEmployeeId;
    }

    public String getLastModifyEmployeeName() {
        return lastModifyEmployeeName;
    }

    public int getDeleteStatus() {
        return deleteStatus;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setEquipmentId(int equipmentId) {
        this.equipmentId = equipmentId;
    }

    public void setCarBaseInfoId(String carBaseInfoId) {
        this.carBaseInfoId = carBaseInfoId;
    }

    public void setBrowseNum(int browseNum) {
        this.browseNum = browseNum;
    }

    /**
     * Stores any int as given, negatives included.
     */
    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public void setCreateEmployeeId(int createEmployeeId) {
        this.createEmployeeId = createEmployeeId;
    }

    public void setCreateEmployeeName(String createEmployeeName) {
        this.createEmployeeName = createEmployeeName;
    }

    public void setLastModifyTime(long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public void setLastModifyEmployeeId(int lastModifyEmployeeId) {
        this.lastModifyEmployeeId = lastModifyEmployeeId;
    }

    public void setLastModifyEmployeeName(String lastModifyEmployeeName) {
        this.lastModifyEmployeeName = lastModifyEmployeeName;
    }

    public void setDeleteStatus(int deleteStatus) {
        this.deleteStatus = deleteStatus;
    }
}
