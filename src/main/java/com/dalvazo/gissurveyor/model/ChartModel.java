/*
 * Mutable holder for one chart entry: a value, an x-axis label, a type and a colour string, an
 * azimuth and elevation string, and a list of strings. Each is read and written only through its
 * own getter and setter, with no checks or conversion, and every field starts null until its
 * setter runs.
 */
package com.dalvazo.gissurveyor.model;

import java.util.ArrayList;

public class ChartModel {

    private String coloumnValue;
    private String coloumnXaxis;
    private String coloumnType;

    public String getColoumnColor() {
        return coloumnColor;
    }

    public void setColoumnColor(String coloumnColor) {
        this.coloumnColor = coloumnColor;
    }

    private String coloumnColor;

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


    /**
     * Returns the very list object last passed to the setter, not a copy, so callers that change
     * it change what this model holds.
     */
    public ArrayList<String> getGpsArrayList() {
        return gpsArrayList;
    }

    public void setGpsArrayList(ArrayList<String> gpsArrayList) {
        this.gpsArrayList = gpsArrayList;
    }

    private ArrayList<String> gpsArrayList;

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
