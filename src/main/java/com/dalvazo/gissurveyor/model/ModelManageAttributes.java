package com.dalvazo.gissurveyor.model;

/**
 * One attribute of MANAGE_ATTRIBUTE: the field values of ModelField plus the attribute's name and
 * description. randomNumber carries the row's same_attribute_sequence. All values are text and
 * start null.
 */
public class ModelManageAttributes extends ModelField {

    private String attributeName;
    private String attributeDescription;
    private String randomNumber;

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public String getAttributeDescription() {
        return attributeDescription;
    }

    public void setAttributeDescription(String attributeDescription) {
        this.attributeDescription = attributeDescription;
    }

    public String getRandomNumber() {
        return randomNumber;
    }

    public void setRandomNumber(String randomNumber) {
        this.randomNumber = randomNumber;
    }
}
