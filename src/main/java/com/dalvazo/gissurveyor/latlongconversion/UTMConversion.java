package com.dalvazo.gissurveyor.latlongconversion;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * UTM on NAD83, whose ellipsoid is GRS80. The WGS84 input is taken as NAD83 without a datum
 * shift (the two differ by about 1-2 m), as the other converters do.
 */
public class UTMConversion {

    private static final double GRS80_A = 6378137.0;
    private static final double GRS80_ECC_SQUARED = 0.00669438002290;

    public UTMConversion(){}

    /**
     * Returns "easting#northing" in metres in the position's own zone, each rounded to at most
     * three decimals; southern latitudes get the 10000000 m false northing.
     */
    public String convertLatLongToUTM(double latitude, double longitude){
        DecimalFormat df2 = new DecimalFormat("#.###", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        int zone = zoneNumber(latitude, longitude);
        double[] utm = transverseMercator(GRS80_A, GRS80_ECC_SQUARED, 0.9996, 0, zone * 6 - 183,
                500000, latitude < 0 ? 10000000 : 0, latitude, longitude);
        return df2.format(utm[0]).concat("#").concat(df2.format(utm[1]));
    }

    /**
     * UTM zone 1-60: 6° wide from 180° W, the whole part of the longitude (not rounded), with the
     * south-west Norway and Svalbard exceptions.
     */
    static int zoneNumber(double latitude, double longitude){
        if (latitude >= 56.0 && latitude < 64.0 && longitude >= 3.0 && longitude < 12.0) {
            return 32;
        }
        if (latitude >= 72.0 && latitude < 84.0 && longitude >= 0.0 && longitude < 42.0) {
            if (longitude < 9.0) return 31;
            if (longitude < 21.0) return 33;
            if (longitude < 33.0) return 35;
            return 37;
        }
        // 180° E itself belongs to zone 60.
        return Math.min(60, (int) Math.floor((longitude + 180) / 6) + 1);
    }

    /**
     * Transverse Mercator on an ellipsoid (series of Snyder, Map Projections - A Working Manual,
     * eq. 8-9 and 8-10): returns {easting, northing} in metres for degrees in and out.
     */
    static double[] transverseMercator(double a, double eccSquared, double k0, double latOrigin, double lonOrigin,
                                       double falseEasting, double falseNorthing, double latitude, double longitude){
        double lat = Math.toRadians(latitude);
        double eccPrimeSquared = eccSquared / (1 - eccSquared);
        double N = a / Math.sqrt(1 - eccSquared * Math.sin(lat) * Math.sin(lat));
        double T = Math.tan(lat) * Math.tan(lat);
        double C = eccPrimeSquared * Math.cos(lat) * Math.cos(lat);
        double A = Math.cos(lat) * Math.toRadians(longitude - lonOrigin);
        double M = meridianArc(a, eccSquared, lat) - meridianArc(a, eccSquared, Math.toRadians(latOrigin));

        double easting = falseEasting + k0 * N * (A + (1 - T + C) * Math.pow(A, 3) / 6
                + (5 - 18 * T + T * T + 72 * C - 58 * eccPrimeSquared) * Math.pow(A, 5) / 120);
        double northing = falseNorthing + k0 * (M + N * Math.tan(lat) * (A * A / 2
                + (5 - T + 9 * C + 4 * C * C) * Math.pow(A, 4) / 24
                + (61 - 58 * T + T * T + 600 * C - 330 * eccPrimeSquared) * Math.pow(A, 6) / 720));
        return new double[]{easting, northing};
    }

    /**
     * Meridian arc length from the equator to latitude lat (radians), as a series in eccSquared
     * up to its third power.
     */
    private static double meridianArc(double a, double e2, double lat){
        return a * ((1 - e2 / 4 - 3 * e2 * e2 / 64 - 5 * e2 * e2 * e2 / 256) * lat
                - (3 * e2 / 8 + 3 * e2 * e2 / 32 + 45 * e2 * e2 * e2 / 1024) * Math.sin(2 * lat)
                + (15 * e2 * e2 / 256 + 45 * e2 * e2 * e2 / 1024) * Math.sin(4 * lat)
                - (35 * e2 * e2 * e2 / 3072) * Math.sin(6 * lat));
    }
}
