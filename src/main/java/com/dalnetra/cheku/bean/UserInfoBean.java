/*
 * Holds one user record as plain mutable data: a top-level integer state plus two nested objects,
 * one for the user's profile and one for an employee. Every field is public and also has a getter
 * and setter that read or write that same field, so both routes see one value. Nothing here
 * validates or copies; unset object fields stay null and numbers stay 0.
 */
package com.dalnetra.cheku.bean;

public class UserInfoBean {


    /**
     * Null until set, since nothing here creates a default EmployeeDtoBean; check it before
     * reading its fields.
     */
    public EmployeeDtoBean employeeInfo;
    /**
     * Same rule as employeeInfo: it stays null unless assigned, because the outer bean never
     * builds one itself.
     */
    public UserInfoDtoBean userInfo;
    /**
     * A plain int with no range check; 0 is both the default and a settable value, so an unset
     * state cannot be told apart from 0.
     */
    public int state;

    public EmployeeDtoBean getEmployeeInfo() {
        return employeeInfo;
    }

    public int getState() {
        return state;
    }

    public UserInfoDtoBean getUserInfo() {
        return userInfo;
    }

    public void setEmployeeInfo(EmployeeDtoBean employeeInfo) {
        this.employeeInfo = employeeInfo;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUserInfo(UserInfoDtoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Static nested, so it can be created without an outer UserInfoBean instance, and it keeps no
     * link back to the bean that holds it.
     */
    public static class UserInfoDtoBean {

        public String addressDetail;
        public int cityId;
        /**
         * createEmployeeId and createEmployeeName are stored independently, as are the lastModify
         * pair below, so setting one never updates its partner.
         */
        public int createEmployeeId;
        public String createEmployeeName;
        /**
         * createTime and lastLoginTime are int while lastModifyTime is long, so only
         * lastModifyTime can hold a value above 2147483647; changing a width means changing its
         * getter and setter too.
         */
        public int createTime;
        public String dealerName;
        /**
         * Separate from EmployeeDtoBean.id, createEmployeeId and lastModifyEmployeeId; the bean
         * never cross-checks these ids.
         */
        public int id;
        public int lastLoginTime;
        public int lastModifyEmployeeId;
        public String lastModifyEmployeeName;
        public long lastModifyTime;
        public String mobile;
        public String password;
        /**
         * provinceId, cityId and regionId are separate ints with no check that they agree with
         * each other, and each is 0 when never set.
         */
        public int provinceId;
        public int regionId;
        public int role;
        public int sex;
        public int status;
        public String userName;
        public String wxOpenId;

        public String getAddressDetail() {
            return addressDetail;
        }

        public int getCityId() {
            return cityId;
        }

        public int getCreateEmployeeId() {
            return createEmployeeId;
        }

        public String getCreateEmployeeName() {
            return createEmployeeName;
        }

        public int getCreateTime() {
            return createTime;
        }

        public String getDealerName() {
            return dealerName;
        }

        public int getId() {
            return id;
        }

        public int getLastLoginTime() {
            return lastLoginTime;
        }

        public int getLastModifyEmployeeId() {
            return lastModifyEmployeeId;
        }

        public String getLastModifyEmployeeName() {
            return lastModifyEmployeeName;
        }

        public long getLastModifyTime() {
            return lastModifyTime;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPassword() {
            return password;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public int getRegionId() {
            return regionId;
        }

        public int getRole() {
            return role;
        }

        public int getSex() {
            return sex;
        }

        public int getStatus() {
            return status;
        }

        public String getUserName() {
            return userName;
        }

        public String getWxOpenId() {
            return wxOpenId;
        }

        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public void setCreateEmployeeId(int createEmployeeId) {
            this.createEmployeeId = createEmployeeId;
        }

        public void setCreateEmployeeName(String createEmployeeName) {
            this.createEmployeeName = createEmployeeName;
        }

        public void setCreateTime(int createTime) {
            this.createTime = createTime;
        }

        public void setDealerName(String dealerName) {
            this.dealerName = dealerName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLastLoginTime(int lastLoginTime) {
            this.lastLoginTime = lastLoginTime;
        }

        public void setLastModifyEmployeeId(int lastModifyEmployeeId) {
            this.lastModifyEmployeeId = lastModifyEmployeeId;
        }

        public void setLastModifyEmployeeName(String lastModifyEmployeeName) {
            this.lastModifyEmployeeName = lastModifyEmployeeName;
        }

        public void setLastModifyTime(long lastModifyTime) {
            this.lastModifyTime = lastModifyTime;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public void setRegionId(int regionId) {
            this.regionId = regionId;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setWxOpenId(String wxOpenId) {
            this.wxOpenId = wxOpenId;
        }
    }

    /**
     * Static nested like UserInfoDtoBean; the outer getEmployeeInfo returns this same instance,
     * not a copy, so edits through it change the stored bean.
     */
    public static class EmployeeDtoBean {
        /**
         * headImg and name default to null and id to 0 until set; no setter here rejects null or
         * empty strings.
         */
        public String headImg;
        public int id;
        public String name;

        public String getHeadImg() {
            return headImg;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
