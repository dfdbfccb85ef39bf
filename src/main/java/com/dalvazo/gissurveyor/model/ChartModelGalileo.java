/*
 * Plain bean with the same fields and accessor pairs as ChartModel and ChartModelBeidou, declared
 * again here without inheritance; each setter overwrites one field and each getter hands it back
 * unchanged.
 */
package com.dalvazo.gissurveyor.model;

import java.util.ArrayList;

public class ChartModelGalileo {

    /**
     * None of the fields has an initializer, so a getter returns null for any value whose setter
     * has not yet run.
     */
    private String coloumnValue;
    private String coloumnXaxis;
    private String coloumnType;

    public ArrayList<String> getGpsArrayList() {
        return gpsArrayList;
    }

    /**
     * Stores the caller's list reference itself, so adding to that list later also changes what
     * getGpsArrayList returns.
     */
    public void setGpsArrayList(ArrayList<String> gpsArrayList) {
        this.gpsArrayList = gpsArrayList;
    }

    private ArrayList<String> gpsArrayList;


    public String getColoumnColor() {
        return coloumnColor;
    }

    public void setColoumnColor(String coloumnColor) {
        this.coloumnColor = coloumnColor;
    }

    public String getElevation() {
        return elevation;
    }

    public void setElevation(String elevation) {
        this.elevation = elevation;
    }

    public String getAzimuth() {
        return azimuth;
    }

    public void setAzimuth(String azimuth) {
        this.azimuth = azimuth;
    }

    private String azimuth;
    private String elevation;
    private String coloumnColor;
    public String getColoumnValue() {
        return coloumnValue;
    }

    public void setColoumnValue(String coloumnValue) {
        this.coloumnValue = coloumnValue;
    }

    public String getColoumnXaxis() {
        return coloumnXaxis;
    }

    public void setColoumnXaxis(String coloumnXaxis) {
        this.coloumnXaxis = coloumnXaxis;
    }

    public String getColoumnType() {
        return coloumnType;
    }

    public void setColoumnType(String coloumnType) {
        this.coloumnType = coloumnType;
    }
}
