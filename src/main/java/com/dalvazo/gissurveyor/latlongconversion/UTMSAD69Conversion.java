package com.dalvazo.gissurveyor.latlongconversion;

public class UTMSAD69Conversion{
    public static final double MAJOR_AXIS = 6378160.0; // In metres
    public static final double MINOR_AXIS = 6356774.7192; // In metres

    /**
     * These hold magnitudes only, because convertLatLongToSad69 stores absolute values and so
     * drops the hemisphere sign.
     */
    private double lat;   // NB lat and long stored as DECIMAL DEGREES
    private double lng;

    public UTMSAD69Conversion(){}

    public String convertLatLongToSad69(double latitude, double longitude){
        // Conversion is not implemented; only the absolute coordinates are stored.
        lat = Math.abs(latitude);
        lng = Math.abs(longitude);

        return "";


    }

    private String calcUTM(double f1, double f2, double N, double S, int meridianCentral){
        return "";

    }



}
