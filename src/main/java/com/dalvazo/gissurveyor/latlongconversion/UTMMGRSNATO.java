package com.dalvazo.gissurveyor.latlongconversion;

import java.util.Locale;

/**
 * Military Grid Reference System (NATO) on WGS84: UTM zone, latitude band, 100 km square and a
 * 1 m easting and northing within it.
 */
public class UTMMGRSNATO {

    private static final double WGS84_A = 6378137.0;
    private static final double WGS84_ECC_SQUARED = 0.00669437999014;

    /** Latitude bands of 8° from 80° S; X, the last, runs to 84° N. */
    private static final String BANDS = "CDEFGHJKLMNPQRSTUVWXX";
    /** 100 km column letters for zones 1, 2 and 3, repeating every three zones. */
    private static final String[] COLUMN_LETTERS = {"ABCDEFGH", "JKLMNPQR", "STUVWXYZ"};
    private static final String ROW_LETTERS = "ABCDEFGHJKLMNPQRSTUV";

    public UTMMGRSNATO(){}

    /**
     * Returns e.g. "38S MB 44500 88500"; the digits are truncated to the metre, as MGRS does.
     * Outside 80° S - 84° N (the polar UPS areas, which have no UTM zone) it returns "".
     */
    public String convertLatLonToMGRSUTM(double latitude, double longitude){
        if (latitude < -80 || latitude > 84) {
            return "";
        }
        int zone = UTMConversion.zoneNumber(latitude, longitude);
        double[] utm = UTMConversion.transverseMercator(WGS84_A, WGS84_ECC_SQUARED, 0.9996, 0, zone * 6 - 183,
                500000, latitude < 0 ? 10000000 : 0, latitude, longitude);
        char band = BANDS.charAt((int) Math.floor((latitude + 80) / 8));
        char column = COLUMN_LETTERS[(zone - 1) % 3].charAt((int) Math.floor(utm[0] / 100000) - 1);
        // Even zones start their row letters at F, odd zones at A.
        char row = ROW_LETTERS.charAt(((int) Math.floor(utm[1] / 100000) + (zone % 2 == 0 ? 5 : 0)) % 20);
        return String.format(Locale.ENGLISH, "%d%c %c%c %05d %05d", zone, band, column, row,
                (int) Math.floor(utm[0] % 100000), (int) Math.floor(utm[1] % 100000));
    }
}
