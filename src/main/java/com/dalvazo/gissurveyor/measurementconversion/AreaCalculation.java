/*
 * Estimates the area enclosed by a list of map points and returns it as text in square meters or
 * in another unit. Each point is projected onto a flat grid centred on the first point, with
 * distances measured in meters. The shoelace sum over consecutive projected points gives the area.
 * Every public method recomputes the area from scratch, multiplies it by a factor from
 * GISSurveyorConstants and formats the result.
 */
package com.dalvazo.gissurveyor.measurementconversion;

import android.location.Location;

import com.dalvazo.gissurveyor.interfaces.AreaConversion;
import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;
import com.google.android.gms.maps.model.LatLng;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AreaCalculation implements AreaConversion {
    /**
     * Mean earth radius in meters, passed to every area computation.
     */
    private double EARTH_RADIUS = 6371000.0;
    /**
     * Rebuilt on every area computation, so it only ever holds the points of the latest call.
     */
    private ArrayList<Location> latLngArrayListArea;

    /**
     * Returns the polygon area in square meters, always non-negative. For example, projected
     * points (0,0), (10,0), (10,10) and (0,10) give two terms of -50 each, so the sum is -100 and
     * the result is 100.
     */
    private double calculateAreaOfGPSPolygonOnSphereInSquareMeters(ArrayList<LatLng> latLngArrayList, double radiusOfEarth) {
        // An empty list, a single point or a line of two points encloses no area.
        if (latLngArrayList.size() < 3) {
            return 0;
        }
        // This is the earth's circumference. After the later division by 360 it becomes about
        // 111195 meters per degree.
        double extraMetricPerDegree = (radiusOfEarth * 2) * Math.PI;
        List<Double> xSegmentList = new ArrayList<>();
        List<Double> ySegmentList = new ArrayList<>();
        List<Double> areaList = new ArrayList<>();
        latLngArrayListArea = new ArrayList<>();
        for (int i = 0; i < latLngArrayList.size(); i++) {
            Location location = new Location("");
            location.setLatitude(latLngArrayList.get(i).latitude);
            location.setLongitude(latLngArrayList.get(i).longitude);
            latLngArrayListArea.add(location);
        }
        //We need origin
        double originLatitude = latLngArrayListArea.get(0).getLatitude();
        double originLongitude = latLngArrayListArea.get(0).getLongitude();
        // Segments of each further point relative to the origin
        for (int i = 1; i < latLngArrayListArea.size(); i++) {
            // The origin itself is skipped because its offsets would be zero.
            double original_longitude = latLngArrayListArea.get(i).getLongitude();
            double original_latitude = latLngArrayListArea.get(i).getLatitude();
            double yMetric = calculateYSegment(originLatitude, original_latitude, extraMetricPerDegree);
            ySegmentList.add(yMetric);
            // The east-west scale shrinks with the cosine of the point's own latitude, not the
            // origin's latitude.
            xSegmentList.add(calculateXSegment(originLongitude, original_longitude, original_latitude, extraMetricPerDegree));
        }
        //We traverse the List ( X point)
        for (int i = 1; i < xSegmentList.size(); i++) {
            // The origin sits at (0,0), so the edges that run to and from the first point add
            // nothing to the sum. Pairing each point with the next one is therefore enough to
            // close the polygon.
            double xValue = xSegmentList.get(i - 1);
            double yValue = ySegmentList.get(i - 1);
            double xValueNext = xSegmentList.get(i);
            double yValueNext = ySegmentList.get(i);
            double area = calculateAreaInSquareMeters(xValue, xValueNext, yValue, yValueNext);
            areaList.add(area);
        }
        double areaSummation = 0;
        for (Double area : areaList) {
            areaSummation = areaSummation + area;
        }
        // Points listed clockwise give a negative sum, so the absolute value makes the result
        // independent of the point order.
        areaSummation = Math.abs(areaSummation);
        return areaSummation;
    }

    /**
     * Returns half the cross product of two offset vectors, which is the signed area of the
     * triangle they form with the origin.
     */
    private Double calculateAreaInSquareMeters(double x1, double x2, double y1, double y2) {
        return (y1 * x2 - x1 * y2) / 2;
    }

    /**
     * Converts a latitude difference in degrees to meters north of the origin.
     */
    private double calculateYSegment(double originLatitude, double latitude, double extraMetricPerDegree) {
        return (latitude - originLatitude) * extraMetricPerDegree / 360.0;
    }

    private double calculateXSegment(double originLongitude, double longitude, double latitude, double extraMetricPerDegree) {
        return ((longitude - originLongitude) * extraMetricPerDegree * Math.cos(Math.toRadians(latitude))) / 360.0;
    }

    @Override
    public String defaultSquareMeter(ArrayList<LatLng> latLngArrayList) {
        double defaultArea = calculateAreaOfGPSPolygonOnSphereInSquareMeters(latLngArrayList, EARTH_RADIUS);
        // Rounds to at most three decimals, and the decimal separator follows the device's default
        // locale.
        return String.valueOf(new DecimalFormat("#.###").format(defaultArea));
    }

    @Override
    public String squareMeterToHector(ArrayList<LatLng> latLngArrayList) {
        double defaultArea = calculateAreaOfGPSPolygonOnSphereInSquareMeters(latLngArrayList, EARTH_RADIUS);
        // All of the conversion methods below work the same way, using their own factor from
        // GISSurveyorConstants.
        double hectorArea = GISSurveyorConstants.HECTOR * defaultArea;
        return String.valueOf(new DecimalFormat("#.###").format(hectorArea));
    }

    @Override
    public String squareMeterToAres(ArrayList<LatLng> latLngArrayList) {
        double defaultArea = calculateAreaOfGPSPolygonOnSphereInSquareMeters(latLngArrayList, EARTH_RADIUS);
        double aresArea = GISSurveyorConstants.ARES * defaultArea;
        return String.valueOf(new DecimalFormat("#.###").format(aresArea));
    }

    @Override
    public String squareMeterToSquareKiloMeter(ArrayList<LatLng> latLngArrayList) {
        double defaultArea = calculateAreaOfGPSPolygonOnSphereInSquareMeters(latLngArrayList, EARTH_RADIUS);
        double kmsqArea = GISSurveyorConstants.SQUARE_KILOMETER * defaultArea;
        return String.valueOf(new DecimalFormat("#.###").format(kmsqArea));
    }

    @Override
    public String squareMeterToSquareMiles(ArrayList<LatLng> latLngArrayList) {
        double defaultArea = calculateAreaOfGPSPolygonOnSphereInSquareMeters(latLngArrayList, EARTH_RADIUS);
        double mileArea = GISSurveyorConstants.SQUARE_MILES * defaultArea;
        return String.valueOf(new DecimalFormat("#.###").format(mileArea));
    }

    @Override
    public String squareMeterToSquareAcres(ArrayList<LatLng> latLngArrayList) {
        double defaultArea = calculateAreaOfGPSPolygonOnSphereInSquareMeters(latLngArrayList, EARTH_RADIUS);
        double acreArea = GISSurveyorConstants.SQUARE_ACRES * defaultArea;
        return String.valueOf(new DecimalFormat("#.###").format(acreArea));
    }

    @Override
    public String squareMeterToSquareFeet(ArrayList<LatLng> latLngArrayList) {
        double defaultArea = calculateAreaOfGPSPolygonOnSphereInSquareMeters(latLngArrayList, EARTH_RADIUS);
        double feetArea = GISSurveyorConstants.SQUARE_FEET * defaultArea;
        return String.valueOf(new DecimalFormat("#.###").format(feetArea));
    }

    @Override
    public String squareMeterToSquareNauticalMiles(ArrayList<LatLng> latLngArrayList) {
        double defaultArea = calculateAreaOfGPSPolygonOnSphereInSquareMeters(latLngArrayList, EARTH_RADIUS);
        double nautMilesArea = GISSurveyorConstants.SQUARE_NAUTICAL_MILES * defaultArea;
        return String.valueOf(new DecimalFormat("#.###").format(nautMilesArea));
    }

    @Override
    public String squareMeterToSquareSazhen(ArrayList<LatLng> latLngArrayList) {
        double defaultArea = calculateAreaOfGPSPolygonOnSphereInSquareMeters(latLngArrayList, EARTH_RADIUS);
        double sazhenArea = GISSurveyorConstants.SQUARE_SAZHEN * defaultArea;
        return String.valueOf(new DecimalFormat("#.###").format(sazhenArea));
    }
}
