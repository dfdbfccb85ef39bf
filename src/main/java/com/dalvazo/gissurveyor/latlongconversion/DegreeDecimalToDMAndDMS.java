package com.dalvazo.gissurveyor.latlongconversion;

import java.util.Locale;

public class DegreeDecimalToDMAndDMS {

    public DegreeDecimalToDMAndDMS(){}

    /**
     * Returns "lat#lon" as degrees°minutes'seconds" with five decimals of seconds and the
     * hemisphere letter, e.g. 52.6575703 gives 52°39'27.25310" N.
     */
    public String convert_DD_DMS_with_decimal(double latitude, double longitude){
        return toDMS(latitude, 'N', 'S').concat("#").concat(toDMS(longitude, 'E', 'W'));
    }

    /**
     * Returns "lat#lon" as degrees°minutes' with five decimals of minutes and the hemisphere
     * letter, e.g. 52.6575703 gives 52°39.45422' N.
     */
    public String convert_DD_DM(double latitude, double longitude){
        return toDM(latitude, 'N', 'S').concat("#").concat(toDM(longitude, 'E', 'W'));
    }

    private String toDMS(double value, char positive, char negative){
        // Counted in whole 0.00001" steps, so a rounded 60" carries into the minutes and degrees.
        long steps = Math.round(Math.abs(value) * 3600 * 100000);
        long degrees = steps / (3600L * 100000);
        long minutes = steps / (60L * 100000) % 60;
        double seconds = (steps % (60L * 100000)) / 100000.0;
        return String.format(Locale.ENGLISH, "%d\u00B0%02d'%08.5f\" %c", degrees, minutes, seconds, value < 0 ? negative : positive);
    }

    private String toDM(double value, char positive, char negative){
        long steps = Math.round(Math.abs(value) * 60 * 100000);
        long degrees = steps / (60L * 100000);
        double minutes = (steps % (60L * 100000)) / 100000.0;
        return String.format(Locale.ENGLISH, "%d\u00B0%08.5f' %c", degrees, minutes, value < 0 ? negative : positive);
    }
}
