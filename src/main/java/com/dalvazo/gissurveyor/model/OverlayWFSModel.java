/*
 * Carries one WFS overlay row as twenty-one String fields, each with a plain getter and setter and
 * nothing else. No field is validated or converted, so styling numbers, zoom limits and flags all
 * reach callers as text, and any field never set reads back as null. Objects can be filled in any
 * order and only in part, because no field depends on another.
 */
package com.dalvazo.gissurveyor.model;

/**
 * One row of WFS_OVERLAYS, every column held as text: color and lineWidth hold numbers written as
 * text, selected is "1" or "0".
 */
public class OverlayWFSModel {

    private String rowId;
    private String overlaysName;
    private String description;
    private String serviceUrl;
    /**
     * color and fillColor are separate fields. Setting one never changes the other, so a caller
     * must set both to style the outline and the fill.
     */
    private String color;
    private String fillColor;
    private String lineWidth;
    /**
     * markerShape and markerSize are kept as text. A caller that draws markers must parse the size
     * and handle null or non-numeric text.
     */
    private String markerShape;
    private String markerSize;
    private String layerName;
    /**
     * The field is wfsVersion, but its accessors are getWFSVersion and setWFSVersion. Code that
     * looks accessors up by the field name will not find them.
     */
    private String wfsVersion;
    private String userName;
    private String password;
    /**
     * maxNumber, minZoomLevel and priority hold numbers written as text. Compare them only after
     * parsing, because text comparison ranks "10" below "9".
     */
    private String maxNumber;
    private String minZoomLevel;
    private String priority;
    private String visible;
    private String selected;
    private String geomType;
    /**
     * bBox and extent are stored independently, and neither setter touches the other field.
     */
    private String bBox;
    private String extent;

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public String getOverlaysName() {
        return overlaysName;
    }

    public void setOverlaysName(String overlaysName) {
        this.overlaysName = overlaysName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getFillColor() {
        return fillColor;
    }

    public void setFillColor(String fillColor) {
        this.fillColor = fillColor;
    }

    public String getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(String lineWidth) {
        this.lineWidth = lineWidth;
    }

    public String getMarkerShape() {
        return markerShape;
    }

    public void setMarkerShape(String markerShape) {
        this.markerShape = markerShape;
    }

    public String getMarkerSize() {
        return markerSize;
    }

    public void setMarkerSize(String markerSize) {
        this.markerSize = markerSize;
    }

    public String getLayerName() {
        return layerName;
    }

    public void setLayerName(String layerName) {
        this.layerName = layerName;
    }

    public String getWFSVersion() {
        return wfsVersion;
    }

    public void setWFSVersion(String wfsVersion) {
        this.wfsVersion = wfsVersion;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMaxNumber() {
        return maxNumber;
    }

    public void setMaxNumber(String maxNumber) {
        this.maxNumber = maxNumber;
    }

    public String getMinZoomLevel() {
        return minZoomLevel;
    }

    public void setMinZoomLevel(String minZoomLevel) {
        this.minZoomLevel = minZoomLevel;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getVisible() {
        return visible;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public String getGeomType() {
        return geomType;
    }

    public void setGeomType(String geomType) {
        this.geomType = geomType;
    }

    public String getbBox() {
        return bBox;
    }

    public void setbBox(String bBox) {
        this.bBox = bBox;
    }

    public String getExtent() {
        return extent;
    }

    public void setExtent(String extent) {
        this.extent = extent;
    }
}
