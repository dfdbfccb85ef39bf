/*
 * Holds one feature record as a mutable bean. Each private String field has a getter that returns
 * it as stored and a setter that overwrites it, with no validation, trimming or conversion in
 * between. No field depends on another, so an object may be filled in any order and only in part,
 * and a field never set reads back as null. Since nothing is parsed here, a malformed number only
 * shows up where a caller converts it.
 */
package com.dalvazo.gissurveyor.model;

/**
 * One row of MAP_PLOTTING_LAYERS, every column held as text. Fields start null and keep whatever the
 * cursor gave, null included; latitude and longitude are parsed by the callers.
 */
public class ModelAddPoint {

    /**
     * The class declares no constructor, so Java's default one leaves all 47 fields null until
     * their setters run.
     */
    private String id;
    private String name;
    private String description;
    /**
     * The underscore-named fields keep the underscore in their accessor names too
     * (getAttribute_name, setField_value), so bean introspection reports the property names with
     * underscores.
     */
    private String attribute_name;
    private String attribute_desc;
    private String field_value;
    private String field_name;
    private String layer_type;
    private String layer_name;
    private String layer_desc;
    /**
     * Latitude and longitude stay as text. A caller that needs numbers must parse them and handle
     * null or non-numeric text itself, because the setters accept anything.
     */
    private String latitude;
    private String longitude;
    private String layerTimeStamp;
    private String photo;
    private String photoPathTimeStamp;
    private String surveyStatus;
    private String objectId;
    private String record;
    /**
     * alt and altitude are separate fields with their own accessors. Setting one leaves the other
     * unchanged.
     */
    private String alt;
    private String changed;
    private String pictureFolder;
    private String pictureName;
    private String picturePath;
    private String created;
    private String altitude;
    private String accuracy;
    /**
     * The values from here to vrms are held as text, so a value such as "1.20" keeps its exact
     * digits, trailing zero included, when it is read back and written out again.
     */
    private String hdop;
    private String vdop;
    private String pdop;
    private String gdop;
    private String tdop;
    private String hrms;
    private String vrms;
    private String rtkStation;
    private String rtkAge;
    private String fixType;
    private String satInView;
    private String averageNo;
    private String ext_ant_height;
    private String geoidHeight;
    private String numberOfPoints;
    /**
     * Each of distance, perimeter and area has its unit in a separate field. Nothing here keeps a
     * value and its unit in step, so a caller that changes one must set the other as well.
     */
    private String distance;
    private String distanceUnit;
    private String perimeter;
    private String perimeterUnit;
    private String area;
    private String areaUnit;

    /**
     * Getters return the stored String reference. Strings are immutable, so a caller cannot change
     * this object through a value it has read.
     */
    public String getId() {
        return id;
    }

    /**
     * Setters overwrite the field with no checks. Passing null clears a value, and setting the
     * same field twice keeps only the last value.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAttribute_name() {
        return attribute_name;
    }

    public void setAttribute_name(String attribute_name) {
        this.attribute_name = attribute_name;
    }

    public String getAttribute_desc() {
        return attribute_desc;
    }

    public void setAttribute_desc(String attribute_desc) {
        this.attribute_desc = attribute_desc;
    }

    public String getField_value() {
        return field_value;
    }

    public void setField_value(String field_value) {
        this.field_value = field_value;
    }

    public String getField_name() {
        return field_name;
    }

    public void setField_name(String field_name) {
        this.field_name = field_name;
    }

    public String getLayer_type() {
        return layer_type;
    }

    public void setLayer_type(String layer_type) {
        this.layer_type = layer_type;
    }

    public String getLayer_name() {
        return layer_name;
    }

    public void setLayer_name(String layer_name) {
        this.layer_name = layer_name;
    }

    public String getLayer_desc() {
        return layer_desc;
    }

    public void setLayer_desc(String layer_desc) {
        this.layer_desc = layer_desc;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLayerTimeStamp() {
        return layerTimeStamp;
    }

    public void setLayerTimeStamp(String layerTimeStamp) {
        this.layerTimeStamp = layerTimeStamp;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhotoPathTimeStamp() {
        return photoPathTimeStamp;
    }

    public void setPhotoPathTimeStamp(String photoPathTimeStamp) {
        this.photoPathTimeStamp = photoPathTimeStamp;
    }

    public String getSurveyStatus() {
        return surveyStatus;
    }

    public void setSurveyStatus(String surveyStatus) {
        this.surveyStatus = surveyStatus;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public String getAlt() {
        return alt;
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }

    public String getChanged() {
        return changed;
    }

    public void setChanged(String changed) {
        this.changed = changed;
    }

    public String getPictureFolder() {
        return pictureFolder;
    }

    public void setPictureFolder(String pictureFolder) {
        this.pictureFolder = pictureFolder;
    }

    public String getPictureName() {
        return pictureName;
    }

    public void setPictureName(String pictureName) {
        this.pictureName = pictureName;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getAltitude() {
        return altitude;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public String getHdop() {
        return hdop;
    }

    public void setHdop(String hdop) {
        this.hdop = hdop;
    }

    public String getVdop() {
        return vdop;
    }

    public void setVdop(String vdop) {
        this.vdop = vdop;
    }

    public String getPdop() {
        return pdop;
    }

    public void setPdop(String pdop) {
        this.pdop = pdop;
    }

    public String getGdop() {
        return gdop;
    }

    public void setGdop(String gdop) {
        this.gdop = gdop;
    }

    public String getTdop() {
        return tdop;
    }

    public void setTdop(String tdop) {
        this.tdop = tdop;
    }

    public String getHrms() {
        return hrms;
    }

    public void setHrms(String hrms) {
        this.hrms = hrms;
    }

    public String getVrms() {
        return vrms;
    }

    public void setVrms(String vrms) {
        this.vrms = vrms;
    }

    public String getRtkStation() {
        return rtkStation;
    }

    public void setRtkStation(String rtkStation) {
        this.rtkStation = rtkStation;
    }

    public String getRtkAge() {
        return rtkAge;
    }

    public void setRtkAge(String rtkAge) {
        this.rtkAge = rtkAge;
    }

    public String getFixType() {
        return fixType;
    }

    public void setFixType(String fixType) {
        this.fixType = fixType;
    }

    public String getSatInView() {
        return satInView;
    }

    public void setSatInView(String satInView) {
        this.satInView = satInView;
    }

    public String getAverageNo() {
        return averageNo;
    }

    public void setAverageNo(String averageNo) {
        this.averageNo = averageNo;
    }

    /**
     * The property name reported by bean introspection here is ext_ant_height, taken from the
     * accessor name as it stands.
     */
    public String getExt_ant_height() {
        return ext_ant_height;
    }

    public void setExt_ant_height(String ext_ant_height) {
        this.ext_ant_height = ext_ant_height;
    }

    public String getGeoidHeight() {
        return geoidHeight;
    }

    public void setGeoidHeight(String geoidHeight) {
        this.geoidHeight = geoidHeight;
    }

    public String getNumberOfPoints() {
        return numberOfPoints;
    }

    public void setNumberOfPoints(String numberOfPoints) {
        this.numberOfPoints = numberOfPoints;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public void setDistanceUnit(String distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    public String getPerimeter() {
        return perimeter;
    }

    public void setPerimeter(String perimeter) {
        this.perimeter = perimeter;
    }

    public String getPerimeterUnit() {
        return perimeterUnit;
    }

    public void setPerimeterUnit(String perimeterUnit) {
        this.perimeterUnit = perimeterUnit;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAreaUnit() {
        return areaUnit;
    }

    public void setAreaUnit(String areaUnit) {
        this.areaUnit = areaUnit;
    }
}
