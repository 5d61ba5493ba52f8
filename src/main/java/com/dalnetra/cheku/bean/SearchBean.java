/*
 * Models one page of listing search results: paging values held as text, a type string, and a list
 * of per-vehicle records in the nested DatasBean. Both classes implement Serializable, so an
 * instance with its list can be written to and read back from a Java object stream, as long as the
 * list object and its elements are serializable. Nothing derives or checks the paging values;
 * totalPage, pageIndex and the list size are stored independently and may disagree. DatasBean
 * carries every field name GoodBean has plus six more, with createTime as long instead of String.
 */
package com.dalnetra.cheku.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure; adding,
 * removing or retyping a member changes it, and previously serialized instances then fail to
 * deserialize with InvalidClassException.
 */
public class SearchBean implements Serializable {

    /**
     * pageIndex, pageOffset, pageSize, totalPage and totalRecord are strings, so paging logic must
     * parse them: pageIndex "2" and totalPage "3" must become 2 < 3 to find a next page, whereas
     * comparing the strings would put "10" before "9".
     */
    public String pageIndex;
    public String pageOffset;
    public String pageSize;
    public String totalPage;
    public String totalRecord;
    public String type;
    /**
     * datas starts null and nothing here replaces it with an empty list, so any iteration over it
     * needs a null check first.
     */
    public List<DatasBean> datas;



    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the returned list
     * changes this bean's contents.
     */
    public List<DatasBean> getDatas() {
        return datas;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public String getPageOffset() {
        return pageOffset;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public String getTotalRecord() {
        return totalRecord;
    }

    public String getType() {
        return type;
    }

    /**
     * Stores the caller's list reference as is; later changes the caller makes to that list show
     * up here, and the list must be serializable for the whole SearchBean to serialize.
     */
    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageOffset(String pageOffset) {
        this.pageOffset = pageOffset;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public void setTotalRecord(String totalRecord) {
        this.totalRecord = totalRecord;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Being a static nested class, it needs no enclosing SearchBean instance and can be created
     * and serialized on its own; it implements Serializable itself because Java serialization
     * requires every object in the graph, including each list element, to be serializable.
     */
    public static class DatasBean  implements Serializable{
        /**
         * carDriveWay : 驱动型式
         * carAffiliate : 品牌结算
         * carBoxType : 车厢类型
         * carBrandId : 品牌id
         * carBrandName : 品牌名称
         * carCategory : 车辆分类标示
         * carCityId : 市区id
         * carCityName : 市区名称
         * carDescrible : 车描述
         * carDownPayment : 首付
         * carPaymentType : 付款类型
         * carPrice : 价格
         * carProvinceId : 省份id
         * carProvinceName : 省份名称
         * carRegionId : 区域id
         * carSeriesId : 车系id
         * carSeriesName : 车系名称
         * carSpecialId : 特价标示
         * carStatus : 车状态
         * carTonnageLevel : 车吨位级别
         * carTransfer : 是否过户
         * carTrailer : 是否加挂
         * createTime : 创建时间
         * createEmployeeId : 创建人
         * createEmployeeName : 创建人名称
         * deleteStatus : 删除状态
         * firstPic : 首图
         * id : 车id
         * carMileage : 车里程
         * brandPics : 品牌图
         * idxContent : 索引内容
         * carModelId : 车型id
         * carModelName : 车型名称
         * mobile : 联系电话
         * lastModifyTime : 最后修改时间
         * lastModifyEmployeeId : 最后修改人
         * lastModifyEmployeeName : 最后修改人名称
         * carHorsepower : 车辆马力
         * title : 标题
         * trailerLength : 车挂长
         * carEmissionStandardName : 排放标准
         * carEmissionStandard : 排放标准
         * truckId : 库存内部id
         * trailerShaftNum : 挂车轴数
         * carDriveWayName : 驱动型式
         * truckNo : 库存编码
         */

        public String carRegisterDate;
        /**
         * carInsuranceOverdueDate and publishTruckTime are text like carRegisterDate just above,
         * while createTime and lastModifyTime further down are long, so time values in this class
         * come in two representations.
         */
        public String carInsuranceOverdueDate;
        public String publishTruckTime;
        /**
         * carDriveWay and carDriveWayName, like carEmissionStandard and carEmissionStandardName,
         * are independent fields; setting one never updates its partner.
         */
        public String carDriveWay;
        public String carAffiliate;
        public String carBoxType;
        public String carBrandId;
        public String carBrandName;
        public String carCategory;
        public String carCityId;
        /**
         * carCityName and carProvinceName sit beside their id fields, but nothing links them: an
         * id can be set while its name stays null, or the reverse.
         */
        public String carCityName;
        public String carDescrible;
        public String carDownPayment;
        public String carPaymentType;
        public String carPrice;
        public String carProvinceId;
        public String carProvinceName;
        public String carRegionId;
        public String carSeriesId;
        public String carSeriesName;
        public String carSpecialId;
        public String carStatus;
        public String carTonnageLevel;
        public String carTransfer;
        public String carTrailer;
        /**
         * createTime is long here but String in GoodBean; unset, it reads 0.
         */
        public long createTime;
        public String createEmployeeId;
        public String createEmployeeName;
        public String deleteStatus;
        public String firstPic;
        public String id;
        public String carMileage;
        public String brandPics;
        /**
         * idxContent, carBoxType, carCityName, carProvinceName, carDriveWay and
         * carEmissionStandard have no counterpart in GoodBean, so they are dropped if a record is
         * copied field by field into that class.
         */
        public String idxContent;
        public String carModelId;
        public String carModelName;
        public String mobile;
        /**
         * Also a primitive long, so an unset lastModifyTime reads 0 rather than null.
         */
        public long lastModifyTime;
        public String lastModifyEmployeeId;
        public String lastModifyEmployeeName;
        public String carHorsepower;
        public String title;
        public String trailerLength;
        public String carEmissionStandardName;
        public String carEmissionStandard;
        public String truckId;
        public String trailerShaftNum;
        public String carDriveWayName;
        public String truckNo;

        /**
         * Getters hand back field values directly; since the fields are public too, reading either
         * way gives the same value.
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

        public String getCarDriveWay() {
            return carDriveWay;
        }

        public String getCarAffiliate() {
            return carAffiliate;
        }

        public String getCarBoxType() {
            return carBoxType;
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

        public String getCarCityName() {
            return carCityName;
        }

        public String getCarDescrible() {
            return carDescrible;
        }

        public String getCarDownPayment() {
            return carDownPayment;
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

        public String getCarProvinceName() {
            return carProvinceName;
        }

        public String getCarRegionId() {
            return carRegionId;
        }

        public String getCarSeriesId() {
            return carSeriesId;
        }

        public String getCarSeriesName() {
            return carSeriesName;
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

        public String getCarTransfer() {
            return carTransfer;
        }

        public String getCarTrailer() {
            return carTrailer;
        }

        /**
         * Returns 0 when nothing was set, which cannot be distinguished from a stored 0.
         */
        public long getCreateTime() {
            return createTime;
        }

        public String getCreateEmployeeId() {
            return createEmployeeId;
        }

        public String getCreateEmployeeName() {
            return createEmployeeName;
        }

        public String getDeleteStatus() {
            return deleteStatus;
        }

        public String getFirstPic() {
            return firstPic;
        }

        public String getId() {
            return id;
        }

        public String getCarMileage() {
            return carMileage;
        }

        public String getBrandPics() {
            return brandPics;
        }

        public String getIdxContent() {
            return idxContent;
        }

        public String getCarModelId() {
            return carModelId;
        }

        public String getCarModelName() {
            return carModelName;
        }

        public String getMobile() {
            return mobile;
        }

        public long getLastModifyTime() {
            return lastModifyTime;
        }

        public String getLastModifyEmployeeId() {
            return lastModifyEmployeeId;
        }

        public String getLastModifyEmployeeName() {
            return lastModifyEmployeeName;
        }

        public String getCarHorsepower() {
            return carHorsepower;
        }

        public String getTitle() {
            return title;
        }

        public String getTrailerLength() {
            return trailerLength;
        }

        public String getCarEmissionStandardName() {
            return carEmissionStandardName;
        }

        public String getCarEmissionStandard() {
            return carEmissionStandard;
        }

        public String getTruckId() {
            return truckId;
        }

        public String getTrailerShaftNum() {
            return trailerShaftNum;
        }

        public String getCarDriveWayName() {
            return carDriveWayName;
        }

        public String getTruckNo() {
            return truckNo;
        }

        /**
         * Setters assign without validation or copying; each overwrites the previous value, and
         * null is accepted for every reference field.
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

        public void setCarDriveWay(String carDriveWay) {
            this.carDriveWay = carDriveWay;
        }

        public void setCarAffiliate(String carAffiliate) {
            this.carAffiliate = carAffiliate;
        }

        public void setCarBoxType(String carBoxType) {
            this.carBoxType = carBoxType;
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

        public void setCarCityName(String carCityName) {
            this.carCityName = carCityName;
        }

        public void setCarDescrible(String carDescrible) {
            this.carDescrible = carDescrible;
        }

        public void setCarDownPayment(String carDownPayment) {
            this.carDownPayment = carDownPayment;
        }

        public void setCarPaymentType(String carPaymentType) {
            this.carPaymentType = carPaymentType;
        }

        public void setCarPrice(String carPrice) {
            this.carPrice = carPrice;
        }

        public void setCarProvinceId(String carProvinceId) {
            this.carProvinceId = carProvinceId;
        }

        public void setCarProvinceName(String carProvinceName) {
            this.carProvinceName = carProvinceName;
        }

        public void setCarRegionId(String carRegionId) {
            this.carRegionId = carRegionId;
        }

        public void setCarSeriesId(String carSeriesId) {
            this.carSeriesId = carSeriesId;
        }

        public void setCarSeriesName(String carSeriesName) {
            this.carSeriesName = carSeriesName;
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

        public void setCarTransfer(String carTransfer) {
            this.carTransfer = carTransfer;
        }

        public void setCarTrailer(String carTrailer) {
            this.carTrailer = carTrailer;
        }

        /**
         * Takes a long, so a String timestamp such as GoodBean's createTime must be parsed before
         * calling this.
         */
        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreateEmployeeId(String createEmployeeId) {
            this.createEmployeeId = createEmployeeId;
        }

        public void setCreateEmployeeName(String createEmployeeName) {
            this.createEmployeeName = createEmployeeName;
        }

        public void setDeleteStatus(String deleteStatus) {
            this.deleteStatus = deleteStatus;
        }

        public void setFirstPic(String firstPic) {
            this.firstPic = firstPic;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCarMileage(String carMileage) {
            this.carMileage = carMileage;
        }

        public void setBrandPics(String brandPics) {
            this.brandPics = brandPics;
        }

        public void setIdxContent(String idxContent) {
            this.idxContent = idxContent;
        }

        public void setCarModelId(String carModelId) {
            this.carModelId = carModelId;
        }

        public void setCarModelName(String carModelName) {
            this.carModelName = carModelName;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setLastModifyTime(long lastModifyTime) {
            this.lastModifyTime = lastModifyTime;
        }

        public void setLastModifyEmployeeId(String lastModifyEmployeeId) {
            this.lastModifyEmployeeId = lastModifyEmployeeId;
        }

        public void setLastModifyEmployeeName(String lastModifyEmployeeName) {
            this.lastModifyEmployeeName = lastModifyEmployeeName;
        }

        public void setCarHorsepower(String carHorsepower) {
            this.carHorsepower = carHorsepower;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTrailerLength(String trailerLength) {
            this.trailerLength = trailerLength;
        }

        public void setCarEmissionStandardName(String carEmissionStandardName) {
            this.carEmissionStandardName = carEmissionStandardName;
        }

        /**
         * Writes only carEmissionStandard; carEmissionStandardName keeps whatever it held before.
         */
        public void setCarEmissionStandard(String carEmissionStandard) {
            this.carEmissionStandard = carEmissionStandard;
        }

        public void setTruckId(String truckId) {
            this.truckId = truckId;
        }

        public void setTrailerShaftNum(String trailerShaftNum) {
            this.trailerShaftNum = trailerShaftNum;
        }

        /**
         * Writes only the name field and leaves carDriveWay untouched.
         */
        public void setCarDriveWayName(String carDriveWayName) {
            this.carDriveWayName = carDriveWayName;
        }

        /**
         * truckNo and truckId are separate strings; setting one never fills in the other.
         */
        public void setTruckNo(String truckNo) {
            this.truckNo = truckNo;
        }
    }
}
