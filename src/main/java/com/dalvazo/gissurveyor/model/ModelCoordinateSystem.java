/*
 * Holds a coordinate system name and a selected flag, initialised to an empty string and false so
 * that they read back defined values before any setter runs.
 */
package com.dalvazo.gissurveyor.model;

public class ModelCoordinateSystem {

    private String Name="";
    private boolean CoordinatesSelectedStatus=false;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public boolean isCoordinatesSelectedStatus() {
        return CoordinatesSelectedStatus;
    }

    public void setCoordinatesSelectedStatus(boolean coordinatesSelectedStatus) {
        this.CoordinatesSelectedStatus = coordinatesSelectedStatus;
    }
}
