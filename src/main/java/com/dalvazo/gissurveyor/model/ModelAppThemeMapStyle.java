/*
 * Pairs a name with two independent selection flags, one for the app theme and one for the map
 * style; setting one flag does not touch the other.
 */
package com.dalvazo.gissurveyor.model;

public class ModelAppThemeMapStyle {

    /**
     * Before any setter runs, the getters return an empty name and false for both flags rather
     * than null.
     */
    private String Name="";
    private boolean AppThemeSelectedStatus=false;
    private boolean GoogleMapStyleSelectedStatus=false;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public boolean getAppThemeSelectedStatus() {
        return AppThemeSelectedStatus;
    }

    public void setAppThemeSelectedStatus(boolean appThemeSelectedStatus) {
        this.AppThemeSelectedStatus = appThemeSelectedStatus;
    }

    public boolean getGoogleMapStyleSelectedStatus() {
        return GoogleMapStyleSelectedStatus;
    }

    public void setGoogleMapStyleSelectedStatus(boolean GoogleMapStyleSelectedStatus) {
        this.GoogleMapStyleSelectedStatus = GoogleMapStyleSelectedStatus;
    }
}
