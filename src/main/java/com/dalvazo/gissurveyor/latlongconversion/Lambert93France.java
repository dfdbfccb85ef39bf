/*
 * Projects geographic coordinates onto two French Lambert grids and returns each result as an
 * "x#y" string. convertLatLongToLambert93 applies a conformal conic projection directly to the
 * input degrees, using the constants held in the instance fields. WGS84ToLambert2e splits signed
 * decimal degrees into degree, minute, second and hemisphere parts and hands them to
 * WGS84toLambert2e. That method rebuilds radians, passes the point through geocentric XYZ with a
 * fixed datum shift, recovers latitude iteratively on a second ellipsoid and projects with
 * hard-coded Lambert II étendu constants. The fields are only read, so calls do not affect each
 * other.
 */
package com.dalvazo.gissurveyor.latlongconversion;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Lambert93France {

    /**
     * Semi-major axis in metres, first eccentricity, and the false easting and northing added to
     * the projected offsets. Only convertLatLongToLambert93 reads these; WGS84toLambert2e uses its
     * own local constants.
     */
    private double radius = 6378137, ellipsoide = 0.08181919106, xCoordinates = 700000, yCoordinates = 6600000;

    public String convertLatLongToLambert93(double latitude, double longitude){

        // English symbols force a '.' decimal separator, so the Double.parseDouble calls below
        // succeed whatever the default locale is; the pattern keeps at most three decimals.
        DecimalFormat df2 = new DecimalFormat("#.###", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        double PHI = latitude;
        double LAMBDA = longitude;
        // Standard parallels at 44° and 49° N and origin latitude 46.5°, converted to radians.
        double lat_one = 44.00000 * (Math.PI / 180);
        double lat_two = 49.00000  * (Math.PI / 180);
        double lat_zero = 46.50000 * (Math.PI / 180);
        // longitude of the central meridian (3° E)
        double lat0 = 3.00000 * (Math.PI / 180);
        double PHI_RAD = PHI * (Math.PI / 180);
        // Prime-vertical radius of curvature at each standard parallel; N·cos φ is the parallel's
        // radius, used to derive the cone constant.
        double Nphi1 = radius / Math.sqrt(1 - (ellipsoide * ellipsoide) * Math.sin(lat_one) * Math.sin(lat_one));
        double Nphi2 = radius / Math.sqrt(1 - (ellipsoide * ellipsoide) * Math.sin(lat_two) * Math.sin(lat_two));
        // The same isometric-latitude function t(φ) is applied to the origin, both parallels and
        // the input point. Here t grows with latitude, which is why the radii below use exp(-n·ln
        // t) = t^(-n).
        double t0 = Math.tan(Math.PI / 4 + lat_zero / 2) * Math.pow((1 - ellipsoide * Math.sin(lat_zero)) / (1 + ellipsoide * Math.sin(lat_zero)), ellipsoide / 2);
        double t1 = Math.tan(Math.PI / 4 + lat_one / 2) * Math.pow((1 - ellipsoide * Math.sin(lat_one)) / (1 + ellipsoide * Math.sin(lat_one)), ellipsoide / 2);
        double t2 = Math.tan(Math.PI / 4 + lat_two / 2) * Math.pow((1 - ellipsoide * Math.sin(lat_two)) / (1 + ellipsoide * Math.sin(lat_two)), ellipsoide / 2);
        double t = Math.tan(Math.PI / 4 + PHI_RAD / 2) * Math.pow((1 - ellipsoide * Math.sin(PHI_RAD)) / (1 + ellipsoide * Math.sin(PHI_RAD)), ellipsoide / 2);

        // Cone constant n is the ratio of the log parallel radii to the log t difference between
        // the two standard parallels; F scales ρ so the first parallel keeps its true length.
        double n = Math.log(Nphi2 * Math.cos(lat_two) / (Nphi1 * Math.cos(lat_one))) / (Math.log(t1) - Math.log(t2));
        double F = Nphi1 * Math.cos(lat_one) / n * Math.exp(n * Math.log(t1));
        //Exact coordinates = FIXED COORDINATES + CALCULATED COORDINATES

        double RHO0 = F * Math.exp(-n * (Math.log(t0)));
        // ρ0 is the cone radius at the origin latitude and ρ is the radius at the point; theta is
        // the angle from the 3° E meridian multiplied by n.
        double RHO = F * Math.exp(-n * (Math.log(t)));
        double theta = n * (LAMBDA * (Math.PI / 180) - lat0);

        // At the origin (46.5°, 3°) theta is 0 and ρ equals ρ0, so the result is exactly (700000,
        // 6600000).
        double Chag0 = xCoordinates + RHO * Math.sin(theta);
        double Chng0 = yCoordinates + RHO0 - RHO * Math.cos(theta);
        double[] coordinates = new double[2];

        // Round-trips through the formatter to round each coordinate to three decimals.
        coordinates[0] = Double.parseDouble(df2.format(Chag0));
        coordinates[1] = Double.parseDouble(df2.format(Chng0));

        String lambert93X = String.valueOf(coordinates[0]);
        String lambert93Y = String.valueOf(coordinates[1]);

        // Easting first, then northing, separated by '#'.
        String final_lambert = lambert93X.concat("#").concat(lambert93Y);
        return  final_lambert;
    }

    /**
     * Takes longitude first, the reverse of convertLatLongToLambert93. The output is not rounded.
     */
    public String WGS84ToLambert2e(double lon, double lat){
        // Splits decimal degrees into degrees, minutes, seconds and hemisphere and converts them to Lambert 2 Etendu

        double lat_deg = 0;
        double lat_min = 0;
        double lat_sec = 0;
        int lat_param = 0;

        double lng_deg = 0;
        double lng_min = 0;
        double lng_sec = 0;
        int lng_param = 0;

        // Strips the sign and records a hemisphere code. Cast to char, the negative-branch codes
        // are the ones WGS84toLambert2e compares against 'S' and 'W' to restore the sign.
        if(lat<0){
            lat_param = 83;
            lat = -1*lat;
        }else{
            lat_param = 78;
        }

        // Math.round goes to the nearest integer, so minutes can be negative: 45.7 gives degrees
        // 46 and minutes -18, with seconds near 0. The callee sums deg + min/60 + sec/3600, which
        // gives 45.7 again.
        lat_deg = Math.round(lat);
        lat_min = (lat - lat_deg)*3600/60;
        lat_min = Math.round(lat_min);
        lat_sec = ((lat - lat_deg)*3600/60 - lat_min)*60;

        if(lon<0){
            lng_param = 87;
            lon = -1*lon;
        }else{
            lng_param = 69;
        }

        lng_deg = Math.round(lon);
        lng_min = (lon - lng_deg)*3600/60;
        lng_min = Math.round(lng_min);
        lng_sec = ((lon - lng_deg)*3600/60 - lng_min)*60;

        double[] lambert2e = WGS84toLambert2e(lng_deg, lng_min, lng_sec, (char)lng_param, lat_deg, lat_min, lat_sec, (char)lat_param);
        return String.valueOf(lambert2e[0]).concat("#").concat(String.valueOf(lambert2e[1]));

    }
    public double[] WGS84toLambert2e(double lngDeg, double lngMin, double lngSec, char EWparam, double latDeg, double latMin, double latSec,char NSparam) {

        // WGS 84 ellipsoid constants
        double a = 6378137; // Semi-major axis of the WGS 84 ellipsoid, in meters
        double eSquared = 0.006694380066764658; // Square of eccentricity of the WGS 84 ellipsoid
        // Intermediate terms
        double Ex, Ey, L, Rho, Pat, Ro, n, lambda0;
        //convert WGS 84 geographic coordinates to geocentric coordinates
        // degrees to radians
        double pi = Math.PI;
        double phi = (latDeg+latMin/60+latSec/3600);
        int sign = 1;
        if (NSparam=='S'){
            sign = -1;
        }
        phi = sign*phi;
        phi = phi*pi/180;
        double lamda = (lngDeg+lngMin/60+lngSec/3600);
        sign = 1;
        if (EWparam=='W'){
            sign = -1;
        }
        lamda = sign*lamda;
        lamda = lamda * pi / 180;
        // Geodetic to geocentric conversion with ellipsoidal height taken as zero.
        double  N = a / Math.sqrt(1 - eSquared * Math.pow(Math.sin(phi), 2));
        double X = N * Math.cos(phi) * Math.cos(lamda);
        double Y = N * Math.cos(phi) * Math.sin(lamda);
        double Z = (1 - eSquared) * N * Math.sin(phi);
        //convert geocentric coordinates to geographic coordinates
        a= 6378249.2;
        eSquared = 0.0068034876462998925;
        double dX = 168;
        double dY = 60;
        double dZ = -320;
        Boolean repeat = true;
        double X_new =X+dX;
        double Y_new = Y + dY;
        double Z_new = Z + dZ;
        double eps = Math.pow(10,-10);  // A very small number

        // First latitude estimate on the target ellipsoid. The loop refines it until two
        // successive estimates differ by less than eps radians; Phi_new is recomputed once more
        // after convergence, and that value feeds the projection.
        double Phi = Math.atan((Z_new / Math.sqrt(X_new*X_new+Y_new*Y_new)) * (1 - a*eSquared / Math.sqrt(X_new*X_new + Y_new*Y_new + Z_new*Z_new)));
        double Phi_new = Math.atan(Z_new/ Math.sqrt(X_new*X_new+Y_new*Y_new) /(1 - a*eSquared*Math.cos(Phi) / Math.sqrt((1-Math.pow(Math.sin(Phi), 2)*eSquared)*(X_new*X_new+Y_new*Y_new))));

        // iterate the latitude until it converges
        while (repeat) {
            if (Math.abs(Phi-Phi_new)<eps){
                repeat = false;
            }else{
                Phi = Phi_new;

            }
            Phi_new = Math.atan(Z_new/ Math.sqrt(X_new*X_new+Y_new*Y_new) /(1 - a*eSquared*Math.cos(Phi) / Math.sqrt((1-Math.pow(Math.sin(Phi), 2)*eSquared)*(X_new*X_new+Y_new*Y_new))));

        }

        // atan of Y/X yields a value in (-π/2, π/2) radians.
        double lambda = Math.atan(Y_new / X_new);
        // Lambert II étendu projection
        double e = Math.sqrt(eSquared);
        Ex = 600000;
        Ey = 8199695.768;
        Ro = 11745793.390;
        n = 0.7289686274;
        lambda0 = 0.04079234433198; // longitude of the Paris meridian, in radians
        L = lambda - lambda0;
        // Cone radius from the constant Ro and exponent n, using the same t(φ) form as
        // convertLatLongToLambert93 with e taken from the target ellipsoid.
        Rho = Ro*Math.exp(-n*Math.log(Math.tan(Math.PI/4 + Phi_new/2)*Math.pow((1-e* Math.sin(Phi_new))/(1+e*Math.sin(Phi_new)),e/2)));
        Pat = n *L;
        double[] LEE = new double[2];
        // Easting is Ex plus the offset along the cone angle; northing is Ey minus ρ·cos of that
        // angle.
        LEE[0] = Ex + Rho *Math.sin(Pat);
        LEE[1] = Ey - Rho*Math.cos(Pat);
        return LEE;
    }
}
