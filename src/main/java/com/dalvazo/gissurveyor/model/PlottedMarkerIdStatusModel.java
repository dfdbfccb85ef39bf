/*
 * Links a plotted marker id to its layer timestamp, survey status and layer type. All four are
 * strings with no initializer, so unset values read null.
 */
package com.dalvazo.gissurveyor.model;

public class PlottedMarkerIdStatusModel {

    private String rndmId;
    private String layerTimeStamp;

    public String getSurveyStatus() {
        return surveyStatus;
    }

    public void setSurveyStatus(String surveyStatus) {
        this.surveyStatus = surveyStatus;
    }

    private String surveyStatus;

    public String getLayerType() {
        return layerType;
    }

    public void setLayerType(String layerType) {
        this.layerType = layerType;
    }

    private String layerType;


    public String getRndmId() {
        return rndmId;
    }

    /**
     * The parameter names here and in setLayerTimeStamp differ from the fields they write, but
     * each setter still assigns only its own field.
     */
    public void setRndmId(String layerId) {
        this.rndmId = layerId;
    }

    public String getLayerTimeStamp() {
        return layerTimeStamp;
    }

    public void setLayerTimeStamp(String coordinators) {
        this.layerTimeStamp = coordinators;
    }

}
