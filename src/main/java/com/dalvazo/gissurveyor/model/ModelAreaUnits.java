/*
 * Holds an area unit name and whether it is selected. The name starts empty and the flag false,
 * and the setters overwrite them without checks.
 */
package com.dalvazo.gissurveyor.model;

public class ModelAreaUnits {

    private String areaName= "";
    private boolean AreaSelectedStatus = false;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public boolean isAreaSelectedStatus() {
        return AreaSelectedStatus;
    }

    public void setAreaSelectedStatus(boolean areaSelectedStatus) {
        AreaSelectedStatus = areaSelectedStatus;
    }

}
