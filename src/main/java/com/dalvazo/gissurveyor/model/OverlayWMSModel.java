/*
 * Carries one WMS overlay row as thirteen String fields, each with a plain getter and setter.
 * Values are stored exactly as given, with no parsing or checks. Flags such as visible and numbers
 * such as zIndex and transperency therefore reach callers as text, and a field never set reads
 * back as null.
 */
package com.dalvazo.gissurveyor.model;

/**
 * One row of WMS_OVERLAYS, every column held as text. selected is "1" or "0"; mapId is the
 * service base URL.
 */
public class OverlayWMSModel {

    private String rowId;
    private String mapId;
    /**
     * layers, version and overlayRequest are kept as the raw text that is stored. Nothing here
     * splits the layer list or checks the version.
     */
    private String layers;
    private String version;
    private String overlayRequest;
    private String predefined;
    private String visible;
    private String selected;
    private String overlays_name;
    private String zIndex;
    /**
     * transperency and zIndex are text. Convert them before any numeric use, and expect null when
     * a row never set them.
     */
    private String transperency;
    /**
     * userName and password are stored exactly as given and returned unchanged by their getters.
     */
    private String userName;
    private String password;

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public String getMapId() {
        return mapId;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public String getLayers() {
        return layers;
    }

    public void setLayers(String layers) {
        this.layers = layers;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getOverlayRequest() {
        return overlayRequest;
    }

    public void setOverlayRequest(String overlayRequest) {
        this.overlayRequest = overlayRequest;
    }

    public String getPredefined() {
        return predefined;
    }

    public void setPredefined(String predefined) {
        this.predefined = predefined;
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

    public String getOverlays_name() {
        return overlays_name;
    }

    public void setOverlays_name(String overlays_name) {
        this.overlays_name = overlays_name;
    }

    public String getzIndex() {
        return zIndex;
    }

    public void setzIndex(String zIndex) {
        this.zIndex = zIndex;
    }

    public String getTransperency() {
        return transperency;
    }

    public void setTransperency(String transperency) {
        this.transperency = transperency;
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
}
