/*
 * Holds one vehicle listing as a flat record of text values plus one numeric timestamp, with no
 * logic of its own. Every field is public and also has a plain getter and setter, so state can be
 * read or written either way and both routes touch the same storage. Nothing validates, trims or
 * parses a value, and each reference field stays null until something assigns it. Its field names
 * are a subset of those in SearchBean.DatasBean, which adds six more and declares createTime as
 * long instead of String.
 */
package com.dalnetra.cheku.bean;

/**
 * No constructor is declared, so only the implicit no-argument one exists and a new instance
 * starts with every String null and lastModifyTime at 0. Unlike SearchBean and its nested
 * DatasBean, it does not implement Serializable, so writing it to a Java object stream throws
 * NotSerializableException.
 */
public class GoodBean {

    /**
     * Fields named as dates or times are kept as raw strings, so any comparison, arithmetic or
     * formatting has to parse them first, and null or unparseable text reaches the caller
     * unchanged.
     */
    public String carRegisterDate;
    public String carInsuranceOverdueDate;
    public String publishTruckTime;
    public String brandPics;
    public String carAffiliate;
    public String carBrandId;
    public String carStatus;
    public String carCategory;
    public String carBrandName;
    public String firstPic;
    public String carSeriesId;
    public String carSeriesName;
    public String id;
    public String carModelName;
    public String trailerLength;
    public String title;
    public String createEmployeeId;
    public String carProvinceId;
    public String createEmployeeName;
    public String carModelId;
    public String carDriveWayName;
    /**
     * carDownPayment and carPrice are text, so sorting or comparing them as strings orders by
     * character rather than amount: "900" sorts after "1200" because '9' is greater than '1'.
     */
    public String carDownPayment;
    public String carHorsepower;
    public String carPaymentType;
    public String carSpecialId;
    public String mobile;
    /**
     * createTime is a String here, whereas DatasBean in SearchBean declares the field of the same
     * name as long, so moving a record between the two needs String.valueOf one way and
     * Long.parseLong the other, and parseLong throws NumberFormatException on null or non-digit
     * text.
     */
    public String createTime;
    /**
     * carMileage, carHorsepower and similar number-like fields are plain text too;
     * Integer.parseInt would throw on null, empty or decimal input such as "7.5".
     */
    public String carMileage;
    /**
     * lastModifyTime is the only primitive field, so it can never be null; an unset value reads as
     * 0 and cannot be told apart from an explicitly stored 0.
     */
    public long lastModifyTime;
    public String lastModifyEmployeeId;
    public String lastModifyEmployeeName;
    public String carPrice;
    public String trailerShaftNum;
    public String carCityId;
    public String carDescrible;
    public String truckId;
    public String carTonnageLevel;
    public String carTransfer;
    public String carTrailer;
    public String carRegionId;
    public String truckNo;
    /**
     * deleteStatus is text here, while SellTypeBean keeps a field of the same name as int, so
     * values cannot pass between the two without conversion.
     */
    public String deleteStatus;
    public String carEmissionStandardName;

    /**
     * Getters return the stored reference directly; String is immutable, so a caller cannot change
     * the bean through the result, but it does see null for anything never set.
     */
    public String getCarRegisterDate() {
        return carRegisterDate;
    }

    public String getCarInsuranceOverdueDate() {
        return carInsuranceOverdueDate;
    }

    public String getPublishTruckTime() {
        return publishTruckTime;
    }

    public String getBrandPics() {
        return brandPics;
    }

    public String getCarAffiliate() {
        return carAffiliate;
    }

    public String getCarBrandId() {
        return carBrandId;
    }

    public String getCarStatus() {
        return carStatus;
    }

    public String getCarCategory() {
        return carCategory;
    }

    public String getCarBrandName() {
        return carBrandName;
    }

    public String getFirstPic() {
        return firstPic;
    }

    public String getCarSeriesId() {
        return carSeriesId;
    }

    public String getCarSeriesName() {
        return carSeriesName;
    }

    public String getId() {
        return id;
    }

    public String getCarModelName() {
        return carModelName;
    }

    public String getTrailerLength() {
        return trailerLength;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateEmployeeId() {
        return createEmployeeId;
    }

    public String getCarProvinceId() {
        return carProvinceId;
    }

    public String getCreateEmployeeName() {
        return createEmployeeName;
    }

    public String getCarModelId() {
        return carModelId;
    }

    public String getCarDriveWayName() {
        return carDriveWayName;
    }

    public String getCarDownPayment() {
        return carDownPayment;
    }

    public String getCarHorsepower() {
        return carHorsepower;
    }

    public String getCarPaymentType() {
        return carPaymentType;
    }

    public String getCarSpecialId() {
        return carSpecialId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCarMileage() {
        return carMileage;
    }

    /**
     * Returns a primitive long, so there is no null to guard against, but 0 stands for both unset
     * and an actual stored 0.
     */
    public long getLastModifyTime() {
        return lastModifyTime;
    }

    public String getLastModifyEmployeeId() {
        return lastModifyEmployeeId;
    }

    public String getLastModifyEmployeeName() {
        return lastModifyEmployeeName;
    }

    public String getCarPrice() {
        return carPrice;
    }

    public String getTrailerShaftNum() {
        return trailerShaftNum;
    }

    public String getCarCityId() {
        return carCityId;
    }

    public String getCarDescrible() {
        return carDescrible;
    }

    public String getTruckId() {
        return truckId;
    }

    public String getCarTonnageLevel() {
        return carTonnageLevel;
    }

    public String getCarTransfer() {
        return carTransfer;
    }

    public String getCarTrailer() {
        return carTrailer;
    }

    public String getCarRegionId() {
        return carRegionId;
    }

    public String getTruckNo() {
        return truckNo;
    }

    public String getDeleteStatus() {
        return deleteStatus;
    }

    public String getCarEmissionStandardName() {
        return carEmissionStandardName;
    }

    /**
     * Setters assign without any check, so null, empty or malformed text is accepted and replaces
     * the earlier value; calling a setter twice keeps only the last value.
     */
    public void setCarRegisterDate(String carRegisterDate) {
        this.carRegisterDate = carRegisterDate;
    }

    public void setCarInsuranceOverdueDate(String carInsuranceOverdueDate) {
        this.carInsuranceOverdueDate = carInsuranceOverdueDate;
    }

    public void setPublishTruckTime(String publishTruckTime) {
        this.publishTruckTime = publishTruckTime;
    }

    public void setBrandPics(String brandPics) {
        this.brandPics = brandPics;
    }

    public void setCarAffiliate(String carAffiliate) {
        this.carAffiliate = carAffiliate;
    }

    public void setCarBrandId(String carBrandId) {
        this.carBrandId = carBrandId;
    }

    public void setCarStatus(String carStatus) {
        this.carStatus = carStatus;
    }

    public void setCarCategory(String carCategory) {
        this.carCategory = carCategory;
    }

    public void setCarBrandName(String carBrandName) {
        this.carBrandName = carBrandName;
    }

    public void setFirstPic(String firstPic) {
        this.firstPic = firstPic;
    }

    public void setCarSeriesId(String carSeriesId) {
        this.carSeriesId = carSeriesId;
    }

    public void setCarSeriesName(String carSeriesName) {
        this.carSeriesName = carSeriesName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCarModelName(String carModelName) {
        this.carModelName = carModelName;
    }

    public void setTrailerLength(String trailerLength) {
        this.trailerLength = trailerLength;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCreateEmployeeId(String createEmployeeId) {
        this.createEmployeeId = createEmployeeId;
    }

    public void setCarProvinceId(String carProvinceId) {
        this.carProvinceId = carProvinceId;
    }

    public void setCreateEmployeeName(String createEmployeeName) {
        this.createEmployeeName = createEmployeeName;
    }

    public void setCarModelId(String carModelId) {
        this.carModelId = carModelId;
    }

    public void setCarDriveWayName(String carDriveWayName) {
        this.carDriveWayName = carDriveWayName;
    }

    public void setCarDownPayment(String carDownPayment) {
        this.carDownPayment = carDownPayment;
    }

    public void setCarHorsepower(String carHorsepower) {
        this.carHorsepower = carHorsepower;
    }

    public void setCarPaymentType(String carPaymentType) {
        this.carPaymentType = carPaymentType;
    }

    public void setCarSpecialId(String carSpecialId) {
        this.carSpecialId = carSpecialId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCarMileage(String carMileage) {
        this.carMileage = carMileage;
    }

    /**
     * No range check is applied, so negative values are stored exactly as given.
     */
    public void setLastModifyTime(long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public void setLastModifyEmployeeId(String lastModifyEmployeeId) {
        this.lastModifyEmployeeId = lastModifyEmployeeId;
    }

    public void setLastModifyEmployeeName(String lastModifyEmployeeName) {
        this.lastModifyEmployeeName = lastModifyEmployeeName;
    }

    public void setCarPrice(String carPrice) {
        this.carPrice = carPrice;
    }

    public void setTrailerShaftNum(String trailerShaftNum) {
        this.trailerShaftNum = trailerShaftNum;
    }

    public void setCarCityId(String carCityId) {
        this.carCityId = carCityId;
    }

    public void setCarDescrible(String carDescrible) {
        this.carDescrible = carDescrible;
    }

    public void setTruckId(String truckId) {
        this.truckId = truckId;
    }

    public void setCarTonnageLevel(String carTonnageLevel) {
        this.carTonnageLevel = carTonnageLevel;
    }

    public void setCarTransfer(String carTransfer) {
        this.carTransfer = carTransfer;
    }

    public void setCarTrailer(String carTrailer) {
        this.carTrailer = carTrailer;
    }

    public void setCarRegionId(String carRegionId) {
        this.carRegionId = carRegionId;
    }

    public void setTruckNo(String truckNo) {
        this.truckNo = truckNo;
    }

    public void setDeleteStatus(String deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    /**
     * Like every setter here it overwrites the public field in place; because the field is public,
     * code can also assign it directly with the same effect, bypassing this method.
     */
    public void setCarEmissionStandardName(String carEmissionStandardName) {
        this.carEmissionStandardName = carEmissionStandardName;
    }
}
