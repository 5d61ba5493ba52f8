package com.dalnetra.cheku.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The option lists of one vehicle category (car/option). It is Serializable because it is passed
 * whole to AttributeActivity. Each list has its own element type, so the adapter can tell them
 * apart with instanceof; all of them are an id with a name.
 */
public class AttributeBean implements Serializable {
    /**
     * Field names match the reply keys; fuelType holds the type spelled fuleType.
     */
    public List<CarEmissionStandardBean> carEmissionStandard;
    public List<CarDriveWayBean> carDriveWay;
    public List<CarTransmissionGearBean> carTransmissionGear;
    public List<carRearAxleRatio> carRearAxleRatio;
    public List<fuleType> fuelType;
    public List<CarBoxTypeBean> carBoxType;
    public List<TrailerShaftNumBean> trailerShaftNum;
    public List<TrailerSuspendTypeBean> trailerSuspendType;
    public List<TrailerTypeBean> trailerType;

    public List<CarEmissionStandardBean> getCarEmissionStandard() {
        return carEmissionStandard;
    }

    public List<CarDriveWayBean> getCarDriveWay() {
        return carDriveWay;
    }

    public List<CarTransmissionGearBean> getCarTransmissionGear() {
        return carTransmissionGear;
    }

    public List<carRearAxleRatio> getCarRearAxleRatio() {
        return carRearAxleRatio;
    }

    public List<fuleType> getFuelType() {
        return fuelType;
    }

    public List<CarBoxTypeBean> getCarBoxType() {
        return carBoxType;
    }

    public List<TrailerShaftNumBean> getTrailerShaftNum() {
        return trailerShaftNum;
    }

    public List<TrailerSuspendTypeBean> getTrailerSuspendType() {
        return trailerSuspendType;
    }

    public List<TrailerTypeBean> getTrailerType() {
        return trailerType;
    }

    /**
     * What every option is: an id (sent back to the server) and a name (shown).
     */
    public static class Option implements Serializable {
        public String id;
        public String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * The empty subclasses exist so instanceof can tell the lists apart; folding them into Option
     * loses that.
     */
    public static class CarEmissionStandardBean extends Option {
    }

    public static class CarDriveWayBean extends Option {
    }

    public static class CarTransmissionGearBean extends Option {
    }

    public static class carRearAxleRatio extends Option {
    }

    public static class fuleType extends Option {
    }

    public static class CarBoxTypeBean extends Option {
    }

    public static class TrailerShaftNumBean extends Option {
    }

    public static class TrailerSuspendTypeBean extends Option {
    }

    public static class TrailerTypeBean extends Option {
    }
}
