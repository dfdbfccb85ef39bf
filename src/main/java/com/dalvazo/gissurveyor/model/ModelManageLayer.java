/*
 * Mutable settings record for one map layer: name, description, attribute name, attribute
 * description and sequence number, type, active and label flags, label source name, three colour
 * values, a view flag, a timestamp and a count. Each is a String behind a plain getter and setter,
 * and nothing is parsed, validated or derived from another field.
 */
package com.dalvazo.gissurveyor.model;

public class ModelManageLayer {

    /**
     * Every field starts as an empty string, so an unset value reads back as empty text rather
     * than null, though a setter can still store null.
     */
    private String layerName="";
    private String layerDesc="";
    private String defaultAttrName="";
    private String attrDescription="";
    /**
     * The sequence number is held as text, so sorting these values as strings would put "10"
     * before "9".
     */
    private String attrSequenceNumber="";
    private String layerType="";
    /**
     * These yes/no settings, like isLayerView below, are strings rather than booleans, and their
     * accepted spellings are not fixed here.
     */
    private String isActiveLayer="";
    private String isShowLabel="";
    private String labelBasedFileName="";
    /**
     * Colours, including the two polygon ones, are free text with no format check.
     */
    private String featureSelectedColor="";
    private String polygonOutLineSelectedColor="";
    private String polygonFillSelectedColor="";
    private String isLayerView="";

    private String timeStamp="";
    /**
     * Count is text too, so a caller must parse it before doing arithmetic.
     */
    private String count="";
    public String getLayerName() {
        return layerName;
    }

    /**
     * Several setters take parameters whose names do not match the field, but each still writes
     * only the field named in its method.
     */
    public void setLayerName(String locationName) {
        this.layerName = locationName;
    }

    public String getLayerDesc() {
        return layerDesc;
    }

    public void setLayerDesc(String type) {
        this.layerDesc = type;
    }

    public String getDefaultAttrName() {
        return defaultAttrName;
    }

    public void setDefaultAttrName(String description) {
        this.defaultAttrName = description;
    }

    public String getAttrDescription() {
        return attrDescription;
    }

    public void setAttrDescription(String field) {
        this.attrDescription = field;
    }

    public String getAttrSequenceNumber() {
        return attrSequenceNumber;
    }

    public void setAttrSequenceNumber(String date) {
        this.attrSequenceNumber = date;
    }

    public String getLayerType() {
        return layerType;
    }

    public void setLayerType(String file) {
        this.layerType = file;
    }
    public String getIsActiveLayer() {
        return isActiveLayer;
    }

    public void setIsActiveLayer(String activeLayer) {
        this.isActiveLayer = activeLayer;
    }

    public String getIsShowLabel() {
        return isShowLabel;
    }

    public void setIsShowLabel(String showLabel) {
        this.isShowLabel = showLabel;
    }

    public String getLabelBasedFileName() {
        return labelBasedFileName;
    }

    public void setLabelBasedFileName(String labelBasedFileName) {
        this.labelBasedFileName = labelBasedFileName;
    }

    public String getFeatureSelectedColor() {
        return featureSelectedColor;
    }

    public void setFeatureSelectedColor(String featureSelectedColor) {
        this.featureSelectedColor = featureSelectedColor;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getPolygonOutLineSelectedColor() {
        return polygonOutLineSelectedColor;
    }

    public void setPolygonOutLineSelectedColor(String polygonOutLineSelectedColor) {
        this.polygonOutLineSelectedColor = polygonOutLineSelectedColor;
    }

    public String getPolygonFillSelectedColor() {
        return polygonFillSelectedColor;
    }

    public void setPolygonFillSelectedColor(String polygonFillSelectedColor) {
        this.polygonFillSelectedColor = polygonFillSelectedColor;
    }

    public String getIsLayerView() {
        return isLayerView;
    }

    public void setIsLayerView(String isLayerView) {
        this.isLayerView = isLayerView;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
