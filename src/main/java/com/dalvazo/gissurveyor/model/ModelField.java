/*
 * Mutable description of one form field: its name, textbox setting, required marker, data type,
 * default value, entered value and a timestamp, each kept as a string behind a plain getter and
 * setter.
 */
package com.dalvazo.gissurveyor.model;

public class ModelField {

    /**
     * No field has an initializer, so any value not yet set reads back as null.
     */
    private String fieldName;
    private String fieldTextbox;
    private String fieldRequired;
    private String fieldDataType;


    private String defaultValue;
    private String fieldValue;

    /**
     * Stored as text, and no format is checked.
     */
    private String timeStamp;
    public String getFieldName() {
        return fieldName;
    }

    /**
     * The parameter names on these setters differ from the fields, but each setter assigns only
     * its own field.
     */
    public void setFieldName(String locationName) {
        this.fieldName = locationName;
    }

    public String getFieldTextbox() {
        return fieldTextbox;
    }

    public void setFieldTextbox(String type) {
        this.fieldTextbox = type;
    }

    public String getFieldRequired() {
        return fieldRequired;
    }

    public void setFieldRequired(String description) {
        this.fieldRequired = description;
    }

    public String getFieldDataType() {
        return fieldDataType;
    }

    public void setFieldDataType(String field) {
        this.fieldDataType = field;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String date) {
        this.defaultValue = date;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public void setFieldValue(String file) {
        this.fieldValue = file;
    }


    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
