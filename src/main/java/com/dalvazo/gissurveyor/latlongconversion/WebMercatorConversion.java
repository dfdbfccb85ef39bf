/*
 * Projects latitude and longitude onto spherical Web Mercator with the WGS 84 semi-major axis and
 * returns "y#x".
 */
package com.dalvazo.gissurveyor.latlongconversion;

public class WebMercatorConversion {

    public WebMercatorConversion(){}

    public String convert_web_mercator(double latitude, double longitude){

        double r_major = 6378137.000;

        double x = (r_major * Math.toRadians(longitude));
        double y = r_major * Math.log((Math.tan((Math.PI / 4) + (Math.toRadians(latitude) / 2))));

        // String.format without a Locale uses the default locale, which may change the decimal
        // separator.
        String final_wmc = (String.format("%8.5f",y) + "#" + String.format("%8.5f",x));
        return final_wmc;
    }
}
