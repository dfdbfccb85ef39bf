package com.dalvazo.gissurveyor.latlongconversion;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * WGS84 latitude/longitude to Ordnance Survey National Grid: a 7-parameter Helmert shift to
 * OSGB36 on the Airy 1830 ellipsoid, then the National Grid Transverse Mercator. The Helmert
 * shift is good to a few metres.
 */
public class BritishNationalGridConversion {

    private static final double WGS84_A = 6378137.0;
    private static final double WGS84_ECC_SQUARED = 0.00669437999014;
    private static final double AIRY_A = 6377563.396;
    private static final double AIRY_B = 6356256.909;

    public BritishNationalGridConversion(){}

    /**
     * Returns "easting#northing" in metres, each rounded to at most three decimals.
     */
    public String convertValueBritishNG(double latitude, double longitude){
        DecimalFormat df2 = new DecimalFormat("#.###", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        double lat = Math.toRadians(latitude);
        double lon = Math.toRadians(longitude);

        // WGS84 position at zero ellipsoid height to geocentric X, Y, Z.
        double nu = WGS84_A / Math.sqrt(1 - WGS84_ECC_SQUARED * Math.sin(lat) * Math.sin(lat));
        double x = nu * Math.cos(lat) * Math.cos(lon);
        double y = nu * Math.cos(lat) * Math.sin(lon);
        double z = (1 - WGS84_ECC_SQUARED) * nu * Math.sin(lat);

        // Helmert WGS84 (ETRS89) to OSGB36: translations in metres, scale in ppm, rotations in
        // arc seconds.
        double tx = -446.448, ty = 125.157, tz = -542.060;
        double s = 20.4894e-6;
        double rx = Math.toRadians(-0.1502 / 3600), ry = Math.toRadians(-0.2470 / 3600), rz = Math.toRadians(-0.8421 / 3600);
        double x2 = tx + (1 + s) * x - rz * y + ry * z;
        double y2 = ty + rz * x + (1 + s) * y - rx * z;
        double z2 = tz - ry * x + rx * y + (1 + s) * z;

        // Back to latitude/longitude on Airy 1830; the latitude converges in a few rounds.
        double eccSquared = 1 - (AIRY_B * AIRY_B) / (AIRY_A * AIRY_A);
        double p = Math.sqrt(x2 * x2 + y2 * y2);
        double phi = Math.atan2(z2, p * (1 - eccSquared));
        for (int i = 0; i < 10; i++) {
            double nuAiry = AIRY_A / Math.sqrt(1 - eccSquared * Math.sin(phi) * Math.sin(phi));
            phi = Math.atan2(z2 + eccSquared * nuAiry * Math.sin(phi), p);
        }
        double lambda = Math.atan2(y2, x2);

        // National Grid: true origin 49° N 2° W, scale 0.9996012717, false origin 400 km west and
        // 100 km north of it.
        double[] grid = UTMConversion.transverseMercator(AIRY_A, eccSquared, 0.9996012717, 49, -2,
                400000, -100000, Math.toDegrees(phi), Math.toDegrees(lambda));
        return df2.format(grid[0]).concat("#").concat(df2.format(grid[1]));
    }
}
