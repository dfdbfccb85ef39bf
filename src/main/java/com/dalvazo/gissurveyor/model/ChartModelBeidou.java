/*
 * Holds the same seven values as ChartModel (four chart strings, azimuth, elevation and a string
 * list) in a separate class with no shared supertype, so one cannot stand in for the other.
 * Accessors store and return values unchanged and unvalidated.
 */
package com.dalvazo.gissurveyor.model;

import java.util.ArrayList;

public class ChartModelBeidou {

    private String coloumnValue;
    private String coloumnXaxis;
    private String coloumnType;

    public ArrayList<String> getGpsArrayList() {
        return gpsArrayList;
    }

    public void setGpsArrayList(ArrayList<String> gpsArrayList) {
        this.gpsArrayList = gpsArrayList;
    }

    /**
     * Starts null, so getGpsArrayList returns null until setGpsArrayList is called; afterwards it
     * returns the same list reference, and edits made through either side are shared.
     */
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
     * Kept as text; nothing here parses or range-checks it.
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
}
