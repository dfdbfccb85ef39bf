package com.dalvazo.gissurveyor.model;

/**
 * One saved point of a measurement (row of MAP_MEASURE_PLOTTING). All values are text and start
 * null; latitude and longitude are parsed by the callers.
 */
public class MeasurementPlottingModel {

    private String rndmId;
    private String latitude;
    private String longitude;
    private String measurType;

    public String getRndmId() {
        return rndmId;
    }

    public void setRndmId(String rndmId) {
        this.rndmId = rndmId;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getMeasurType() {
        return measurType;
    }

    public void setMeasurType(String measurType) {
        this.measurType = measurType;
    }
}
