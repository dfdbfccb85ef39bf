/*
 * Holds one point with its coordinates as double primitives and its layer, description and survey
 * names as text, set and read through plain accessors.
 */
package com.dalvazo.gissurveyor.model;

/**
 * One point handed to ShapeFileUtility: its position as numbers and the names written beside it.
 */
public class ShapeFileDataModel {

    /**
     * Because the coordinates are primitives, unset ones read 0.0 rather than null. That is a real
     * position, so a point that was never set cannot be told apart from one at 0, 0.
     */
    private double mLatitude;
    private double mLongitude;
    private String mLayerName;
    private String mLayerDescName;
    private String mSurveyName;

    public double getmLatitude() {
        return mLatitude;
    }

    public void setmLatitude(double mLatitude) {
        this.mLatitude = mLatitude;
    }

    public double getmLongitude() {
        return mLongitude;
    }

    public void setmLongitude(double mLongitude) {
        this.mLongitude = mLongitude;
    }

    public void setmLayerName(String mLayerName) {
        this.mLayerName = mLayerName;
    }

    public String getmLayerDescName() {
        return mLayerDescName;
    }

    public void setmLayerDescName(String mLayerDescName) {
        this.mLayerDescName = mLayerDescName;
    }

    public String getmSurveyName() {
        return mSurveyName;
    }

    public void setmSurveyName(String mSurveyName) {
        this.mSurveyName = mSurveyName;
    }
}
