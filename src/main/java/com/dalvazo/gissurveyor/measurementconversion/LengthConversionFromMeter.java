/*
 * Converts a distance given as numeric text, in centimeters or meters, into other length units and
 * returns the result as text. Each method parses its input with Double.parseDouble, so text that
 * is not a number raises NumberFormatException. It then scales the value by a fixed factor.
 */
package com.dalvazo.gissurveyor.measurementconversion;

import java.text.DecimalFormat;

public class LengthConversionFromMeter {

    public String centimeterToMeter(String centimeter) {
        // This method and centimeterToYards return the full double value without rounding, unlike
        // the other methods.
        return String.valueOf(Double.parseDouble(centimeter) / 100);
    }

    public String centimeterToYards(String centimeter) {
        return String.valueOf(Double.parseDouble(centimeter) / 91.44);
    }

    public String centimeterToKiloMeter(String centimeter) {
        // Rounds to at most two decimals, so "100" gives 0.001 and formats as "0".
        double kiloMeter = Double.parseDouble(centimeter) / 100000;
        return new DecimalFormat("#.##").format(kiloMeter);
    }

    public String centimeterToMiles(String centimeter) {
        double mile = Double.parseDouble(centimeter) / 160934.4;
        return new DecimalFormat("#.##").format(mile);
    }

    public String centimeterToFeet(String centimeter) {
        double feet = Double.parseDouble(centimeter) / 30.48;
        return new DecimalFormat("#.##").format(feet);
    }

    public String centimeterToNauticalMile(String centimeter) {
        double nautical = Double.parseDouble(centimeter) / 185200;
        return new DecimalFormat("#.##").format(nautical);
    }

    public String centimeterToSazhen(String centimeter) {
        double area = Double.parseDouble(centimeter) / 213.36;
        return new DecimalFormat("#.##").format(area);
    }

    public String meterToYards(String meter) {
        // Uses 1.094 yards per meter, so "100" gives 109.4.
        double yards = Double.parseDouble(meter) * 1.094;
        return new DecimalFormat("#.##").format(yards);
    }

    public String meterToKiloMeter(String meter) {
        double kiloMeter = Double.parseDouble(meter) / 1000;
        return new DecimalFormat("#.##").format(kiloMeter);
    }


    public String meterToMiles(String meter) {
        // For example, "1000" gives 0.6214, which formats as "0.62".
        double mile = Double.parseDouble(meter) / 1609.344;
        return new DecimalFormat("#.##").format(mile);
    }

    public String meterToFeet(String meter) {
        double feet = Double.parseDouble(meter) * 3.281;
        return new DecimalFormat("#.##").format(feet);
    }

    public String meterToNauticalMile(String meter) {
        double nautical = Double.parseDouble(meter) / 1852.0;
        return new DecimalFormat("#.##").format(nautical);
    }

    public String meterToSazhen(String meter) {
        double area = Double.parseDouble(meter) / 2.134;
        return new DecimalFormat("#.##").format(area);
    }

}
