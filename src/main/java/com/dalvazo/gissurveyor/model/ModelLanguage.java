/*
 * Holds a language name and its selected flag. Both start defined, as an empty string and false,
 * and the setters simply overwrite them.
 */
package com.dalvazo.gissurveyor.model;

public class ModelLanguage {

    private String Name="";
    private boolean LanguageSelectedStatus=false;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public boolean isLanguageSelectedStatus() {
        return LanguageSelectedStatus;
    }

    public void setLanguageSelectedStatus(boolean LanguageSelectedStatus) {
        this.LanguageSelectedStatus = LanguageSelectedStatus;
    }

}
