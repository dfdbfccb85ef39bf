/*
 * Carries one chart entry's value, x-axis label, type, colour, azimuth, elevation and string list,
 * matching ChartModel field for field but as an unrelated class. No method validates, converts or
 * copies what it is given.
 */
package com.dalvazo.gissurveyor.model;

import java.util.ArrayList;

public class ChartModelGlonass {

    private String coloumnValue;
    private String coloumnXaxis;
    private String coloumnType;

    /**
     * Keeps the passed list by reference, and getGpsArrayList, declared at the end of the class,
     * returns that same object.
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

    /**
     * Azimuth and elevation are strings, so callers must parse them before doing any arithmetic.
     */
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

    public ArrayList<String> getGpsArrayList() {
        return gpsArrayList;
    }
}
