package com.dalvazo.gissurveyor.latlongconversion;

/**
 * Builds a UTM-style result on the SAD69 axes, using the eccentricity and coefficient helpers of
 * AbstractEllipsoidSad93.
 */
public class UTMSAD69 extends AbstractEllipsoidSad93 {
	public static final double MAJOR_AXIS = 6378160.0; // In metres
	public static final double MINOR_AXIS = 6356774.7192; // In metres

	/**
	 * Central meridian in degrees, passed to calcUTM for every conversion.
	 */
	int meridianCentral = 45;
	private double lat;   // NB lat and long stored as DECIMAL DEGREES
	private double lng;

	   public String geoToUTM(double latitude, double longitude) {
           lat = latitude;
           lng = longitude;

           // ellipsoidal eccentricities intermediate values
           double f1 = eccentricityOne(MAJOR_AXIS, MINOR_AXIS);
           double f2 = eccentricityTwo(MAJOR_AXIS, MINOR_AXIS);

           // Radius of curvature in the meridian.
           double N = bigN(MAJOR_AXIS, f1, Math.toRadians(latitude));

           // Coefficients to calculate meridianal arc length.
           // Treating latitude in radians.

           double aCoeff = aCoeff(f1);
           double bCoeff = bCoeff(f1);
           double cCoeff = cCoeff(f1);
           double dCoeff = dCoeff(f1);
           double eCoeff = eCoeff(f1);
           double fCoeff = fCoeff(f1);

           // Meridianal arc length between the pole and the bottom map cut.
           double S = sCoeff(MAJOR_AXIS, latitude, f1, aCoeff, bCoeff, cCoeff, dCoeff, eCoeff, fCoeff);

           String UTM = calcUTM(f1, f2, N, S, meridianCentral);

           return UTM;

    }

    /**
     * Returns "northingN, eastingE" with northing first, unlike the '#'-separated results of the
     * other converters.
     */
    private String calcUTM(double f1, double f2,double N,double S,
                           int meridianCentral)
    {
        double deltaLong = deltaLong(lng,meridianCentral);
	    double p= p(deltaLong);

	    // Northing

	    double i= i(S) ;
	    double ii=iIP2(N,lat,p);
	    double iii=iIP4(N,lat,f2,p);
	    double a6p6 = a6P6(N,lat,f2,p);

		   double iv=i+ii+iii+a6p6;
                   // Northing is 10000000 minus the summed series terms, with a fixed offset.
                   String Ystr= String.valueOf(10000000.0-iv-191.82);

	    // Easting

	    double v= iVP(N,lat,p);
	    double vi=VP3(N,lat,p,f2);
	    double viia = b5P5(N,lat,f2,p);

		double vii=v+vi+viia;
                // Easting is 500000 minus the summed series terms, with a fixed offset.
                String Xstr = String.valueOf(500000.0-vii+93.435);

	return Ystr+"N, "+
			Xstr+"E";

    }
}
