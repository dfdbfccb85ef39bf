/*
 * Converts latitude and longitude to UTM easting and northing on the ED50 or ETRS89 ellipsoid and
 * returns "easting#northing" rounded to three decimals. convertLatLongToUTM first calls
 * setEllipsoid, which writes the ellipsoid fields a and eccSquared and the status flag; it then
 * computes the zone, the zone's central meridian and the series terms of the transverse Mercator
 * projection. Because a, eccSquared, status, datumName and ZoneNumber are instance fields
 * overwritten on each call, one instance must not be shared by concurrent callers.
 */
package com.dalvazo.gissurveyor.latlongconversion;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class UTM_ED50_ETRS89 {

    /**
     * Overwritten by every convertLatLongToUTM call.
     */
    private String datumName = "WGS 84";
    private double a = 0.0;
    private double eccSquared = 0.0;
    /**
     * Set to true by setEllipsoid when the datum name is not recognised.
     */
    private boolean status = false;
    private double ZoneNumber = 0;

    public UTM_ED50_ETRS89(){}

    public String convertLatLongToUTM(String datumName, double latitude, double longitude){
        DecimalFormat df2 = new DecimalFormat("#.###", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        this.datumName = datumName;

        setEllipsoid(datumName);
        // For an unknown datum the method returns a message instead of "easting#northing", so
        // callers that split on '#' must handle that case.
        if(status == true){
            return "No ecclipsoid data associated with unknown datum: " + datumName;
        }

        // convert Lat & Long to Radian Format
        double LatReg =  Double.parseDouble(String.valueOf(latitude));
        double LngReg = Double.parseDouble(String.valueOf(longitude));
        double LatRd = toRadians(LatReg);
        double LngRd = toRadians(LngReg);

        // Find Zone Number
        if (LngReg >= 8 && LngReg <= 13 && LatReg > 54.5 && LatReg < 58)
        {
            ZoneNumber = 32;
        }
        else if (LatReg >= 56.0 && LatReg < 64.0 && LngReg >= 3.0 && LngReg < 12.0)
        {
            ZoneNumber = 32;
        }
        else
        {
            // Regular zone from longitude, floored below: 28.98° gives 208.98 / 6 + 1 = 35.83, which
            // is zone 35.
            ZoneNumber = (LngReg + 180) / 6 + 1;

            // Between 72° and 84° N, fixed zones 31, 33, 35 and 37 replace the computed zone for
            // longitudes 0° to 42°.
            if (LatReg >= 72.0 && LatReg < 84.0)
            {
                if (LngReg >= 0.0 && LngReg < 9.0)
                {
                    ZoneNumber = 31;
                }
                else if (LngReg >= 9.0 && LngReg < 21.0)
                {
                    ZoneNumber = 33;
                }
                else if (LngReg >= 21.0 && LngReg < 33.0)
                {
                    ZoneNumber = 35;
                }
                else if (LngReg >= 33.0 && LngReg < 42.0)
                {
                    ZoneNumber = 37;
                }
            }
        }

        ZoneNumber = Math.floor(ZoneNumber);
        // Find Zone Central Meridian
        double LngOrigin = (ZoneNumber - 1) * 6 - 180 + 3;
        double LngOriginRd = toRadians(LngOrigin);

        getUtmLetterDesignator(LatReg);

        // Second eccentricity squared, e'² = e²/(1 − e²).
        double eccPrimeSquared = (eccSquared) / (1 - eccSquared);


        // Prime-vertical radius of curvature, named M here; T = tan²φ, C = e'²cos²φ, and A is the
        // longitude offset from the central meridian scaled by cos φ.
        double M = a / Math.sqrt(1 - eccSquared * Math.sin(LatRd) * Math.sin(LatRd));

        double T = Math.tan(LatRd) * Math.tan(LatRd);

        double C = eccPrimeSquared * Math.cos(LatRd) * Math.cos(LatRd);

        double A = Math.cos(LatRd) * (LngRd - LngOriginRd);

        // Meridian arc length from the equator to the latitude, from the series in e².
        double ME = a * (((1 - eccSquared / 4 - 3 * eccSquared * eccSquared / 64 - 5 * eccSquared * eccSquared * eccSquared / 256) * LatRd) -
                         ((3 * eccSquared / 8 + 3 * eccSquared * eccSquared / 32 + 45 * eccSquared * eccSquared * eccSquared / 1024) * Math.sin(2 * LatRd)) +
                         (((15 * eccSquared * eccSquared / 256) + (45 * eccSquared * eccSquared * eccSquared / 1024)) * Math.sin(4 * LatRd)) -
                         (35 * eccSquared * eccSquared * eccSquared / 3072) * Math.sin(6 * LatRd));

        // The 0.9996 central-meridian scale factor is applied, and 500000 m is added so that
        // points west of the central meridian keep a positive easting.
        double UTMEasting = Double.parseDouble(String.valueOf(0.9996 * M *
                                (A + (1 - T + C) * A * A * A / 6 + (5 - 18 * T + T * T + 72 * C - eccPrimeSquared * 58) * A * A * A * A * A / 120) +
                                500000.0));
        double UTMNorthing = Double.parseDouble(String.valueOf((ME +
                                M * Math.tan(LatRd) *
                                (A * A / 2.0 + (5 - T + 9 * C + 4 * C * C) * A * A * A * A / 24 +
                                (61 - 58 * T + T * T + 600 * C - eccPrimeSquared * 330) * A * A * A * A * A * A / 720)) * 0.9996));
        // Southern latitudes get a 10,000,000 m false northing so that northings stay positive.
        if (LatReg < 0)
        {
            UTMNorthing += 10000000.0;
        }

        // English symbols keep '.' as the decimal separator, so parseDouble succeeds in any
        // default locale.
        UTMNorthing = Double.parseDouble(df2.format(UTMNorthing));
        UTMEasting = Double.parseDouble(df2.format(UTMEasting));

        String UTMEastern = String.valueOf(UTMEasting);
        String UTMNorthern = String.valueOf(UTMNorthing);

        String final_UTM = UTMEastern.concat("#").concat(UTMNorthern);
        return final_UTM;
    }



    /**
     * Maps a latitude to a numeric code for its 8° band, with one 12° band from 72 to 84, and
     * returns 90 outside −80..84. The value is narrowed to float precision first, so a latitude
     * within about 4e-6 of a band edge may be classed in the next band.
     */
    private double getUtmLetterDesignator(double lat)
    {
        double LetterDesignator = 90;
        final double latitude = Float.parseFloat(String.valueOf(lat));
        if ((84 >= latitude) && (latitude >= 72)) LetterDesignator = 88;
        else if ((72 > latitude) && (latitude >= 64)) LetterDesignator = 87;
        else if ((64 > latitude) && (latitude >= 56)) LetterDesignator = 86;
        else if ((56 > latitude) && (latitude >= 48)) LetterDesignator = 85;
        else if ((48 > latitude) && (latitude >= 40)) LetterDesignator = 84;
        else if ((40 > latitude) && (latitude >= 32)) LetterDesignator = 83;
        else if ((32 > latitude) && (latitude >= 24)) LetterDesignator = 82;
        else if ((24 > latitude) && (latitude >= 16)) LetterDesignator = 81;
        else if ((16 > latitude) && (latitude >= 8)) LetterDesignator = 80;
        else if ((8 > latitude) && (latitude >= 0)) LetterDesignator = 78;
        else if ((0 > latitude) && (latitude >= -8)) LetterDesignator = 77;
        else if ((-8 > latitude) && (latitude >= -16)) LetterDesignator = 76;
        else if ((-16 > latitude) && (latitude >= -24)) LetterDesignator = 75;
        else if ((-24 > latitude) && (latitude >= -32)) LetterDesignator = 74;
        else if ((-32 > latitude) && (latitude >= -40)) LetterDesignator = 72;
        else if ((-40 > latitude) && (latitude >= -48)) LetterDesignator = 71;
        else if ((-48 > latitude) && (latitude >= -56)) LetterDesignator = 70;
        else if ((-56 > latitude) && (latitude >= -64)) LetterDesignator = 69;
        else if ((-64 > latitude) && (latitude >= -72)) LetterDesignator = 68;
        else if ((-72 > latitude) && (latitude >= -80)) LetterDesignator = 67;
        else LetterDesignator = 90;
        return LetterDesignator;
    }

    /**
     * Matches the datum name exactly and case-sensitively; a null name makes the String switch
     * throw NullPointerException.
     */
    private void setEllipsoid(String s){
        status = false;
        switch (s)
        {
            case "ED50"  :
                a = 6378388.0;
                eccSquared = 0.00672267;
                break;

            case "ETRS89":
                a = 6378137;
                eccSquared = 0.00669438;
                break;

            default:
                status = true;
        }
    }

    private double toRadians(double degrees)
    {
        return (degrees * Math.PI / 180.0);
    }

}
