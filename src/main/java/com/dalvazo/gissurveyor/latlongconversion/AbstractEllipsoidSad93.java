package com.dalvazo.gissurveyor.latlongconversion;

/**
 * Terms of the classical "p-series" UTM formulas, for any ellipsoid given by its axes (UTMSAD69
 * passes SAD69's, the GRS67 / South American 1969 ellipsoid: a 6378160 m, b 6356774.7192 m).
 * Latitudes are in decimal degrees unless a name says radians; p = 0.0001 x the longitude
 * difference from the central meridian in arc seconds. Northing = I + II p² + III p⁴ + A6,
 * easting = IV p + V p³ + B5 (before the false northing and easting).
 */
public abstract class AbstractEllipsoidSad93 {

    /** UTM central-meridian scale factor. */
    protected static final double K0 = 0.9996;

    /** First eccentricity squared, e² = (a² - b²) / a². */
    protected double eccentricityOne(double a, double b){
        return (a * a - b * b) / (a * a);
    }

    /** Second eccentricity squared, e'² = (a² - b²) / b². */
    protected double eccentricityTwo(double a, double b){
        return (a * a - b * b) / (b * b);
    }

    /** Radius of curvature in the prime vertical, ν = a / √(1 - e² sin²φ). */
    protected double bigN(double a, double e2, double latRad){
        return a / Math.sqrt(1 - e2 * Math.sin(latRad) * Math.sin(latRad));
    }

    // Coefficients of the meridian arc series, in powers of e² up to the fifth.
    protected double aCoeff(double e2){
        return 1 + 3.0 / 4 * e2 + 45.0 / 64 * Math.pow(e2, 2) + 175.0 / 256 * Math.pow(e2, 3)
                + 11025.0 / 16384 * Math.pow(e2, 4) + 43659.0 / 65536 * Math.pow(e2, 5);
    }

    protected double bCoeff(double e2){
        return 3.0 / 4 * e2 + 15.0 / 16 * Math.pow(e2, 2) + 525.0 / 512 * Math.pow(e2, 3)
                + 2205.0 / 2048 * Math.pow(e2, 4) + 72765.0 / 65536 * Math.pow(e2, 5);
    }

    protected double cCoeff(double e2){
        return 15.0 / 64 * Math.pow(e2, 2) + 105.0 / 256 * Math.pow(e2, 3)
                + 2205.0 / 4096 * Math.pow(e2, 4) + 10395.0 / 16384 * Math.pow(e2, 5);
    }

    protected double dCoeff(double e2){
        return 35.0 / 512 * Math.pow(e2, 3) + 315.0 / 2048 * Math.pow(e2, 4) + 31185.0 / 131072 * Math.pow(e2, 5);
    }

    protected double eCoeff(double e2){
        return 315.0 / 16384 * Math.pow(e2, 4) + 3465.0 / 65536 * Math.pow(e2, 5);
    }

    protected double fCoeff(double e2){
        return 693.0 / 131072 * Math.pow(e2, 5);
    }

    /** Meridian arc S from the equator to latDeg, in metres. */
    protected double sCoeff(double a, double latDeg, double e2, double A, double B, double C, double D, double E, double F){
        double lat = Math.toRadians(latDeg);
        return a * (1 - e2) * (A * lat - B / 2 * Math.sin(2 * lat) + C / 4 * Math.sin(4 * lat)
                - D / 6 * Math.sin(6 * lat) + E / 8 * Math.sin(8 * lat) - F / 10 * Math.sin(10 * lat));
    }

    /** Longitude difference from the central meridian, in arc seconds. */
    protected double deltaLong(double lng, int meridianCentral){
        return (lng - meridianCentral) * 3600;
    }

    protected double p(double deltaLong){
        return 0.0001 * deltaLong;
    }

    /** I = S k0. */
    protected double i(double S){
        return S * K0;
    }

    /** II p² = k0 ν sinφ cosφ L² / 2, with L the longitude difference in radians. */
    protected double iIP2(double N, double lat, double p){
        double phi = Math.toRadians(lat);
        return K0 * N * Math.sin(phi) * Math.cos(phi) * Math.pow(radians(p), 2) / 2;
    }

    /** III p⁴. */
    protected double iIP4(double N, double lat, double e2p, double p){
        double phi = Math.toRadians(lat);
        double t2 = Math.pow(Math.tan(phi), 2);
        double c2 = Math.pow(Math.cos(phi), 2);
        return K0 * N * Math.sin(phi) * Math.pow(Math.cos(phi), 3) / 24
                * (5 - t2 + 9 * e2p * c2 + 4 * e2p * e2p * c2 * c2) * Math.pow(radians(p), 4);
    }

    /** A6, the sixth-order northing term. */
    protected double a6P6(double N, double lat, double e2p, double p){
        double phi = Math.toRadians(lat);
        double t2 = Math.pow(Math.tan(phi), 2);
        return K0 * N * Math.sin(phi) * Math.pow(Math.cos(phi), 5) / 720
                * (61 - 58 * t2 + t2 * t2 + 270 * e2p * Math.pow(Math.cos(phi), 2) - 330 * e2p * Math.pow(Math.sin(phi), 2))
                * Math.pow(radians(p), 6);
    }

    /** IV p = k0 ν cosφ L. */
    protected double iVP(double N, double lat, double p){
        return K0 * N * Math.cos(Math.toRadians(lat)) * radians(p);
    }

    /** V p³. */
    protected double VP3(double N, double lat, double p, double e2p){
        double phi = Math.toRadians(lat);
        return K0 * N * Math.pow(Math.cos(phi), 3) / 6
                * (1 - Math.pow(Math.tan(phi), 2) + e2p * Math.pow(Math.cos(phi), 2)) * Math.pow(radians(p), 3);
    }

    /** B5, the fifth-order easting term. */
    protected double b5P5(double N, double lat, double e2p, double p){
        double phi = Math.toRadians(lat);
        double t2 = Math.pow(Math.tan(phi), 2);
        return K0 * N * Math.pow(Math.cos(phi), 5) / 120
                * (5 - 18 * t2 + t2 * t2 + 14 * e2p * Math.pow(Math.cos(phi), 2) - 58 * e2p * Math.pow(Math.sin(phi), 2))
                * Math.pow(radians(p), 5);
    }

    /** p back to the longitude difference in radians. */
    private double radians(double p){
        return Math.toRadians(p * 10000 / 3600);
    }
}
