/*
 * Holds one detail record as three parts side by side: a BaseInfoBean, a MainParamBean and a list
 * of PicsBean. Each part is reachable through a public field or through a getter and setter that
 * read and write that same field. No method computes, checks or converts anything. Every setter
 * stores its argument as given, null included, and every getter returns the stored reference, so a
 * caller who changes a returned list or nested bean changes the one held here. Picture entries
 * implement the XBanner library's BaseBannerInfo, offering picPath as the banner image and no
 * title.
 */
package com.dalnetra.cheku.bean;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike its three nested classes, this outer holder does not implement Serializable.
 * ObjectOutputStream therefore throws NotSerializableException for a whole DetailBean, while each
 * nested bean can be written on its own.
 */
public class DetailBean {

    /**
     * Starts null until assigned. A reader that reaches into it, for example baseInfo.title, must
     * check it first or get a NullPointerException.
     */
    public BaseInfoBean baseInfo;                                                                                                                                                                                                                                                                                                                                                                //基本信息
    /**
     * Kept apart from BaseInfoBean.collectStatus. The two ints are stored independently, so
     * setting one leaves the other unchanged, and either reads 0 when never set.
     */
    public int collectStatus;
    /**
     * The second group of values. Like baseInfo, it is null until assigned, so nested reads need
     * the same null check.
     */
    public MainParamBean mainParam;
    /**
     * Holds entries in whatever order the list was given. Nothing here sorts them by picOrder or
     * filters them by picShow, and the list may be null or empty.
     */
    public List<PicsBean> pics;

    /**
     * Returns the live nested object, not a copy, so edits made through the result show up in this
     * bean.
     */
    public BaseInfoBean getBaseInfo() {
        return baseInfo;
    }

    /**
     * Reads the outer flag only; the flag inside baseInfo needs baseInfo.getCollectStatus().
     */
    public int getCollectStatus() {
        return collectStatus;
    }

    /**
     * Returns the same MainParamBean instance the field holds, or null if none was set.
     */
    public MainParamBean getMainParam() {
        return mainParam;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this bean's pictures.
     */
    public List<PicsBean> getPics() {
        return pics;
    }

    /**
     * Replaces the reference only; values in the previous BaseInfoBean are not merged into the new
     * one.
     */
    public void setBaseInfo(BaseInfoBean baseInfo) {
        this.baseInfo = baseInfo;
    }

    /**
     * Any int is accepted; no range is enforced on the outer flag.
     */
    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }

    /**
     * Replaces the whole parameter group at once; passing null clears it.
     */
    public void setMainParam(MainParamBean mainParam) {
        this.mainParam = mainParam;
    }

    /**
     * Keeps the caller's list object, so later changes the caller makes to that list are seen here
     * too.
     */
    public void setPics(List<PicsBean> pics) {
        this.pics = pics;
    }

    /**
     * Plain value holder whose fields all pass straight through their accessors. Most fields are
     * String. The exceptions are four longs (carInsuranceOverdueDate, carRegisterDate, createTime,
     * lastModifyTime), one double (carMileage), one int (collectStatus) and one Object (cityName).
     */
    public static class BaseInfoBean implements Serializable {

        /**
         * A single String; no method here splits it into separate parts.
         */
        public String brandPics;
        public String carAffiliate;
        /**
         * Shares its name with MainParamBean.carBoxWeight, but the two are separate fields and
         * nothing copies one into the other.
         */
        public String carBoxWeight;
        public String carBrandId;
        public String carBrandName;
        public String carCategory;
        public String carCityId;
        public String carDescrible;
        public String carDownPayment;
        /**
         * A long, unlike the String publishTruckTime. When unset it reads 0, which cannot be told
         * apart from a stored 0.
         */
        public long carInsuranceOverdueDate;
        /**
         * A double, so fractional values are kept. It reads 0.0 when never set.
         */
        public double carMileage;
        public String carModelId;
        public String carModelName;
        public String carPaymentType;
        /**
         * Kept as text. A value such as "12.5" stays a String, so any arithmetic needs the reader
         * to parse it first.
         */
        public String carPrice;
        public String carProvinceId;
        public String carRegionId;
        /**
         * A long with no conversion here; the unit of the number is whatever the writer stored.
         */
        public long carRegisterDate;
        public String carSeriesId;
        public String carSeriesName;
        public String carSpecailName;
        public String carSpecialId;
        public String carStatus;
        public String carTonnageLevel;
        public String carTonnageLevelName;
        public String carTrailer;
        public String carTransfer;
        /**
         * Typed Object, unlike provinceName, which is a String. Any value can be stored, so a
         * reader must check the type before casting; casting a non-String to String throws
         * ClassCastException.
         */
        public Object cityName;
        /**
         * Reads 0 when never set. It changes only through this class's own setter or field.
         */
        public int collectStatus;
        public String createEmployeeId;
        public String createEmployeeName;
        /**
         * A long here, while MainParamBean and PicsBean keep their createTime as a String.
         */
        public long createTime;
        /**
         * Stored as a String, whereas EquipBean keeps its deleteStatus as an int.
         */
        public String deleteStatus;
        /**
         * A String identifier; EquipBean uses int for its id instead.
         */
        public String id;
        public String lastModifyEmployeeId;
        public String lastModifyEmployeeName;
        public long lastModifyTime;
        public String mobile;
        public String provinceName;
        /**
         * Kept as text, while the other time-like fields in this class are long.
         */
        public String publishTruckTime;
        public String title;
        public String truckId;
        public String truckNo;

        public String getBrandPics() {
            return brandPics;
        }

        public String getCarAffiliate() {
            return carAffiliate;
        }

        public String getCarBoxWeight() {
            return carBoxWeight;
        }

        public String getCarBrandId() {
            return carBrandId;
        }

        public String getCarBrandName() {
            return carBrandName;
        }

        public String getCarCategory() {
            return carCategory;
        }

        public String getCarCityId() {
            return carCityId;
        }

        public String getCarDescrible() {
            return carDescrible;
        }

        public String getCarDownPayment() {
            return carDownPayment;
        }

        /**
         * Returns the raw long; no date conversion or formatting happens here.
         */
        public long getCarInsuranceOverdueDate() {
            return carInsuranceOverdueDate;
        }

        /**
         * Returns 0.0 both when nothing was set and when zero was stored.
         */
        public double getCarMileage() {
            return carMileage;
        }

        public String getCarModelId() {
            return carModelId;
        }

        public String getCarModelName() {
            return carModelName;
        }

        public String getCarPaymentType() {
            return carPaymentType;
        }

        public String getCarPrice() {
            return carPrice;
        }

        public String getCarProvinceId() {
            return carProvinceId;
        }

        public String getCarRegionId() {
            return carRegionId;
        }

        /**
         * Returns the stored long unchanged; no formatting into a date is done.
         */
        public long getCarRegisterDate() {
            return carRegisterDate;
        }

        public String getCarSeriesId() {
            return carSeriesId;
        }

        public String getCarSeriesName() {
            return carSeriesName;
        }

        public String getCarSpecailName() {
            return carSpecailName;
        }

        public String getCarSpecialId() {
            return carSpecialId;
        }

        public String getCarStatus() {
            return carStatus;
        }

        public String getCarTonnageLevel() {
            return carTonnageLevel;
        }

        public String getCarTonnageLevelName() {
            return carTonnageLevelName;
        }

        public String getCarTrailer() {
            return carTrailer;
        }

        public String getCarTransfer() {
            return carTransfer;
        }

        /**
         * Returns Object, so callers must test the type before using it as text.
         */
        public Object getCityName() {
            return cityName;
        }

        /**
         * Returns only this nested flag, not the outer DetailBean.collectStatus.
         */
        public int getCollectStatus() {
            return collectStatus;
        }

        public String getCreateEmployeeId() {
            return createEmployeeId;
        }

        public String getCreateEmployeeName() {
            return createEmployeeName;
        }

        /**
         * Gives a long, which differs from the String returned by MainParamBean.getCreateTime().
         */
        public long getCreateTime() {
            return createTime;
        }

        public String getDeleteStatus() {
            return deleteStatus;
        }

        public String getId() {
            return id;
        }

        public String getLastModifyEmployeeId() {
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

        public String getProvinceName() {
            return provinceName;
        }

        public String getPublishTruckTime() {
            return publishTruckTime;
        }

        public String getTitle() {
            return title;
        }

        public String getTruckId() {
            return truckId;
        }

        public String getTruckNo() {
            return truckNo;
        }

        public void setBrandPics(String brandPics) {
            this.brandPics = brandPics;
        }

        public void setCarAffiliate(String carAffiliate) {
            this.carAffiliate = carAffiliate;
        }

        public void setCarBoxWeight(String carBoxWeight) {
            this.carBoxWeight = carBoxWeight;
        }

        public void setCarBrandId(String carBrandId) {
            this.carBrandId = carBrandId;
        }

        public void setCarBrandName(String carBrandName) {
            this.carBrandName = carBrandName;
        }

        public void setCarCategory(String carCategory) {
            this.carCategory = carCategory;
        }

        public void setCarCityId(String carCityId) {
            this.carCityId = carCityId;
        }

        public void setCarDescrible(String carDescrible) {
            this.carDescrible = carDescrible;
        }

        public void setCarDownPayment(String carDownPayment) {
            this.carDownPayment = carDownPayment;
        }

        /**
         * No range check, so negative or zero values are stored as they are.
         */
        public void setCarInsuranceOverdueDate(long carInsuranceOverdueDate) {
            this.carInsuranceOverdueDate = carInsuranceOverdueDate;
        }

        /**
         * Accepts any double, including negative values and NaN; nothing here rejects them.
         */
        public void setCarMileage(double carMileage) {
            this.carMileage = carMileage;
        }

        public void setCarModelId(String carModelId) {
            this.carModelId = carModelId;
        }

        public void setCarModelName(String carModelName) {
            this.carModelName = carModelName;
        }

        public void setCarPaymentType(String carPaymentType) {
            this.carPaymentType = carPaymentType;
        }

        /**
         * Stores the text unchanged; nothing confirms it is numeric.
         */
        public void setCarPrice(String carPrice) {
            this.carPrice = carPrice;
        }

        public void setCarProvinceId(String carProvinceId) {
            this.carProvinceId = carProvinceId;
        }

        public void setCarRegionId(String carRegionId) {
            this.carRegionId = carRegionId;
        }

        public void setCarRegisterDate(long carRegisterDate) {
            this.carRegisterDate = carRegisterDate;
        }

        public void setCarSeriesId(String carSeriesId) {
            this.carSeriesId = carSeriesId;
        }

        public void setCarSeriesName(String carSeriesName) {
            this.carSeriesName = carSeriesName;
        }

        public void setCarSpecailName(String carSpecailName) {
            this.carSpecailName = carSpecailName;
        }

        public void setCarSpecialId(String carSpecialId) {
            this.carSpecialId = carSpecialId;
        }

        public void setCarStatus(String carStatus) {
            this.carStatus = carStatus;
        }

        public void setCarTonnageLevel(String carTonnageLevel) {
            this.carTonnageLevel = carTonnageLevel;
        }

        public void setCarTonnageLevelName(String carTonnageLevelName) {
            this.carTonnageLevelName = carTonnageLevelName;
        }

        public void setCarTrailer(String carTrailer) {
            this.carTrailer = carTrailer;
        }

        public void setCarTransfer(String carTransfer) {
            this.carTransfer = carTransfer;
        }

        /**
         * Accepts an object of any type, so later readers cannot rely on it being a String.
         */
        public void setCityName(Object cityName) {
            this.cityName = cityName;
        }

        /**
         * Changes only this nested flag; the outer collectStatus keeps its own value.
         */
        public void setCollectStatus(int collectStatus) {
            this.collectStatus = collectStatus;
        }

        public void setCreateEmployeeId(String createEmployeeId) {
            this.createEmployeeId = createEmployeeId;
        }

        public void setCreateEmployeeName(String createEmployeeName) {
            this.createEmployeeName = createEmployeeName;
        }

        /**
         * Stores the long as given with no unit conversion.
         */
        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDeleteStatus(String deleteStatus) {
            this.deleteStatus = deleteStatus;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLastModifyEmployeeId(String lastModifyEmployeeId) {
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

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public void setPublishTruckTime(String publishTruckTime) {
            this.publishTruckTime = publishTruckTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTruckId(String truckId) {
            this.truckId = truckId;
        }

        public void setTruckNo(String truckNo) {
            this.truckNo = truckNo;
        }
    }

    /**
     * Second value group, built the same way as BaseInfoBean. Every field is a String except
     * carHorsepower (int) and lastModifyTime (long). Several fields come in pairs, such as
     * carBoxType and carBoxTypeName; each member has its own setter, so nothing keeps the two in
     * step.
     */
    public static class MainParamBean implements Serializable{

        public String blenderEarthworkVolume;
        public String blenderReducerBrand;
        public String blenderUpBrand;
        /**
         * A String; nothing in this class ties it to any particular BaseInfoBean instance.
         */
        public String carBaseInfoId;
        public String carBoxBearingWeight;
        public String carBoxLength;
        public String carBoxType;
        public String carBoxTypeName;
        /**
         * Independent of BaseInfoBean.carBoxWeight; both may hold different text at once.
         */
        public String carBoxWeight;
        public String carDriveWay;
        public String carDriveWayName;
        public String carEmissionStandard;
        public String carEmissionStandardName;
        public String carEngineBrandId;
        public String carEngineBrandName;
        /**
         * The only int field here. It reads 0 when never set, the same as a stored 0.
         */
        public int carHorsepower;
        public String carQuasiTractionWeight;
        public String carRearAxleRatio;
        public String carRearAxleRatioName;
        public String carTransmissionGear;
        public String carTransmissionGearName;
        public String createEmployeeId;
        public String createEmployeeName;
        /**
         * A String here, but a long in BaseInfoBean, so comparing the two needs a conversion on
         * one side.
         */
        public String createTime;
        public String deleteStatus;
        public String fuelType;
        public String fuelTypeName;
        public String id;
        public String lastModifyEmployeeId;
        public String lastModifyEmployeeName;
        /**
         * A long, while createTime in this class is a String.
         */
        public long lastModifyTime;
        public String trailerLength;
        public String trailerShaftNum;
        public String trailerShaftNumName;
        public String trailerSuspendType;
        public String trailerSuspendTypeName;
        public String trailerType;
        public String trailerTypeName;

        public String getBlenderEarthworkVolume() {
            return blenderEarthworkVolume;
        }

        public String getBlenderReducerBrand() {
            return blenderReducerBrand;
        }

        public String getBlenderUpBrand() {
            return blenderUpBrand;
        }

        public String getCarBaseInfoId() {
            return carBaseInfoId;
        }

        public String getCarBoxBearingWeight() {
            return carBoxBearingWeight;
        }

        public String getCarBoxLength() {
            return carBoxLength;
        }

        public String getCarBoxType() {
            return carBoxType;
        }

        public String getCarBoxTypeName() {
            return carBoxTypeName;
        }

        public String getCarBoxWeight() {
            return carBoxWeight;
        }

        public String getCarDriveWay() {
            return carDriveWay;
        }

        public String getCarDriveWayName() {
            return carDriveWayName;
        }

        public String getCarEmissionStandard() {
            return carEmissionStandard;
        }

        public String getCarEmissionStandardName() {
            return carEmissionStandardName;
        }

        public String getCarEngineBrandId() {
            return carEngineBrandId;
        }

        public String getCarEngineBrandName() {
            return carEngineBrandName;
        }

        /**
         * Returns a primitive, so the result is never null; absence shows up as 0.
         */
        public int getCarHorsepower() {
            return carHorsepower;
        }

        public String getCarQuasiTractionWeight() {
            return carQuasiTractionWeight;
        }

        public String getCarRearAxleRatio() {
            return carRearAxleRatio;
        }

        public String getCarRearAxleRatioName() {
            return carRearAxleRatioName;
        }

        public String getCarTransmissionGear() {
            return carTransmissionGear;
        }

        public String getCarTransmissionGearName() {
            return carTransmissionGearName;
        }

        public String getCreateEmployeeId() {
            return createEmployeeId;
        }

        public String getCreateEmployeeName() {
            return createEmployeeName;
        }

        /**
         * Returns text as stored; no parsing into a number or date happens.
         */
        public String getCreateTime() {
            return createTime;
        }

        public String getDeleteStatus() {
            return deleteStatus;
        }

        public String getFuelType() {
            return fuelType;
        }

        public String getFuelTypeName() {
            return fuelTypeName;
        }

        public String getId() {
            return id;
        }

        public String getLastModifyEmployeeId() {
            return lastModifyEmployeeId;
        }

        public String getLastModifyEmployeeName() {
            return lastModifyEmployeeName;
        }

        public long getLastModifyTime() {
            return lastModifyTime;
        }

        public String getTrailerLength() {
            return trailerLength;
        }

        public String getTrailerShaftNum() {
            return trailerShaftNum;
        }

        public String getTrailerShaftNumName() {
            return trailerShaftNumName;
        }

        public String getTrailerSuspendType() {
            return trailerSuspendType;
        }

        public String getTrailerSuspendTypeName() {
            return trailerSuspendTypeName;
        }

        public String getTrailerType() {
            return trailerType;
        }

        public String getTrailerTypeName() {
            return trailerTypeName;
        }

        public void setBlenderEarthworkVolume(String blenderEarthworkVolume) {
            this.blenderEarthworkVolume = blenderEarthworkVolume;
        }

        public void setBlenderReducerBrand(String blenderReducerBrand) {
            this.blenderReducerBrand = blenderReducerBrand;
        }

        public void setBlenderUpBrand(String blenderUpBrand) {
            this.blenderUpBrand = blenderUpBrand;
        }

        public void setCarBaseInfoId(String carBaseInfoId) {
            this.carBaseInfoId = carBaseInfoId;
        }

        public void setCarBoxBearingWeight(String carBoxBearingWeight) {
            this.carBoxBearingWeight = carBoxBearingWeight;
        }

        public void setCarBoxLength(String carBoxLength) {
            this.carBoxLength = carBoxLength;
        }

        public void setCarBoxType(String carBoxType) {
            this.carBoxType = carBoxType;
        }

        public void setCarBoxTypeName(String carBoxTypeName) {
            this.carBoxTypeName = carBoxTypeName;
        }

        public void setCarBoxWeight(String carBoxWeight) {
            this.carBoxWeight = carBoxWeight;
        }

        public void setCarDriveWay(String carDriveWay) {
            this.carDriveWay = carDriveWay;
        }

        public void setCarDriveWayName(String carDriveWayName) {
            this.carDriveWayName = carDriveWayName;
        }

        public void setCarEmissionStandard(String carEmissionStandard) {
            this.carEmissionStandard = carEmissionStandard;
        }

        public void setCarEmissionStandardName(String carEmissionStandardName) {
            this.carEmissionStandardName = carEmissionStandardName;
        }

        public void setCarEngineBrandId(String carEngineBrandId) {
            this.carEngineBrandId = carEngineBrandId;
        }

        public void setCarEngineBrandName(String carEngineBrandName) {
            this.carEngineBrandName = carEngineBrandName;
        }

        /**
         * No bounds check, so negative values are stored as given.
         */
        public void setCarHorsepower(int carHorsepower) {
            this.carHorsepower = carHorsepower;
        }

        public void setCarQuasiTractionWeight(String carQuasiTractionWeight) {
            this.carQuasiTractionWeight = carQuasiTractionWeight;
        }

        public void setCarRearAxleRatio(String carRearAxleRatio) {
            this.carRearAxleRatio = carRearAxleRatio;
        }

        public void setCarRearAxleRatioName(String carRearAxleRatioName) {
            this.carRearAxleRatioName = carRearAxleRatioName;
        }

        public void setCarTransmissionGear(String carTransmissionGear) {
            this.carTransmissionGear = carTransmissionGear;
        }

        public void setCarTransmissionGearName(String carTransmissionGearName) {
            this.carTransmissionGearName = carTransmissionGearName;
        }

        public void setCreateEmployeeId(String createEmployeeId) {
            this.createEmployeeId = createEmployeeId;
        }

        public void setCreateEmployeeName(String createEmployeeName) {
            this.createEmployeeName = createEmployeeName;
        }

        /**
         * Stores the text as is; no format is enforced.
         */
        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDeleteStatus(String deleteStatus) {
            this.deleteStatus = deleteStatus;
        }

        public void setFuelType(String fuelType) {
            this.fuelType = fuelType;
        }

        public void setFuelTypeName(String fuelTypeName) {
            this.fuelTypeName = fuelTypeName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLastModifyEmployeeId(String lastModifyEmployeeId) {
            this.lastModifyEmployeeId = lastModifyEmployeeId;
        }

        public void setLastModifyEmployeeName(String lastModifyEmployeeName) {
            this.lastModifyEmployeeName = lastModifyEmployeeName;
        }

        public void setLastModifyTime(long lastModifyTime) {
            this.lastModifyTime = lastModifyTime;
        }

        public void setTrailerLength(String trailerLength) {
            this.trailerLength = trailerLength;
        }

        public void setTrailerShaftNum(String trailerShaftNum) {
            this.trailerShaftNum = trailerShaftNum;
        }

        public void setTrailerShaftNumName(String trailerShaftNumName) {
            this.trailerShaftNumName = trailerShaftNumName;
        }

        public void setTrailerSuspendType(String trailerSuspendType) {
            this.trailerSuspendType = trailerSuspendType;
        }

        public void setTrailerSuspendTypeName(String trailerSuspendTypeName) {
            this.trailerSuspendTypeName = trailerSuspendTypeName;
        }

        public void setTrailerType(String trailerType) {
            this.trailerType = trailerType;
        }

        public void setTrailerTypeName(String trailerTypeName) {
            this.trailerTypeName = trailerTypeName;
        }
    }

    /**
     * Picture entry. Implementing BaseBannerInfo lets instances be used wherever the banner
     * library expects that type, alongside plain accessors for the stored fields.
     */
    public static class PicsBean implements BaseBannerInfo, Serializable{

        public String carBaseInfoId;
        public String createEmployeeId;
        public String createEmployeeName;
        public String createTime;
        public String deleteStatus;
        public String id;
        public String lastModifyEmployeeId;
        public String lastModifyEmployeeName;
        public long lastModifyTime;
        /**
         * Kept as text, so sorting by it as a String puts "10" before "9"; a numeric order needs
         * parsing first.
         */
        public String picOrder;
        /**
         * Also serves as the banner image source through getXBannerUrl, so changing it changes
         * what that method returns.
         */
        public String picPath;
        /**
         * A String that no method in this class reads to hide or skip an entry.
         */
        public String picShow;

        public String getCarBaseInfoId() {
            return carBaseInfoId;
        }

        public String getCreateEmployeeId() {
            return createEmployeeId;
        }

        public String getCreateEmployeeName() {
            return createEmployeeName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDeleteStatus() {
            return deleteStatus;
        }

        public String getId() {
            return id;
        }

        public String getLastModifyEmployeeId() {
            return lastModifyEmployeeId;
        }

        public String getLastModifyEmployeeName() {
            return lastModifyEmployeeName;
        }

        public long getLastModifyTime() {
            return lastModifyTime;
        }

        /**
         * Returns the order text unparsed.
         */
        public String getPicOrder() {
            return picOrder;
        }

        /**
         * Yields the same value getXBannerUrl returns, since both read this one field.
         */
        public String getPicPath() {
            return picPath;
        }

        public String getPicShow() {
            return picShow;
        }

        public void setCarBaseInfoId(String carBaseInfoId) {
            this.carBaseInfoId = carBaseInfoId;
        }

        public void setCreateEmployeeId(String createEmployeeId) {
            this.createEmployeeId = createEmployeeId;
        }

        public void setCreateEmployeeName(String createEmployeeName) {
            this.createEmployeeName = createEmployeeName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDeleteStatus(String deleteStatus) {
            this.deleteStatus = deleteStatus;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLastModifyEmployeeId(String lastModifyEmployeeId) {
            this.lastModifyEmployeeId = lastModifyEmployeeId;
        }

        public void setLastModifyEmployeeName(String lastModifyEmployeeName) {
            this.lastModifyEmployeeName = lastModifyEmployeeName;
        }

        public void setLastModifyTime(long lastModifyTime) {
            this.lastModifyTime = lastModifyTime;
        }

        /**
         * Reordering the list does not follow from this; it only stores the text.
         */
        public void setPicOrder(String picOrder) {
            this.picOrder = picOrder;
        }

        /**
         * Also changes the banner image source, because getXBannerUrl reads this field on each
         * call.
         */
        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }

        public void setPicShow(String picShow) {
            this.picShow = picShow;
        }

        /**
         * Reads picPath on every call rather than caching it, so it reflects the latest setPicPath
         * value, including null when no path was set.
         */
        @Override
        public Object getXBannerUrl() {
            return picPath;
        }

        /**
         * Returns null whatever the other fields hold, so no title text is supplied for any
         * picture.
         */
        @Override
        public String getXBannerTitle() {
            return null;
        }
    }

}
