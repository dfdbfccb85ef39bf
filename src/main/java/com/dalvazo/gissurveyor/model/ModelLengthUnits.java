/*
 * Stores one length unit's name and a selected flag, defaulting to an empty string and false, with
 * setters that overwrite each value without validation.
 */
package com.dalvazo.gissurveyor.model;

public class ModelLengthUnits {

    private String lengthName="";
    private boolean LengthSelectedStatus = false;

    public String getLengthName() {
        return lengthName;
    }

    public void setLengthName(String lengthName) {
        this.lengthName = lengthName;
    }

    public boolean isLengthSelectedStatus() {
        return LengthSelectedStatus;
    }

    public void setLengthSelectedStatus(boolean lengthSelectedStatus) {
        LengthSelectedStatus = lengthSelectedStatus;
    }
}
