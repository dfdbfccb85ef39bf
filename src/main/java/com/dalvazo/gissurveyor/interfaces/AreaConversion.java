/*
 * Nine variants of one polygon-area result, each taking the same list of LatLng vertices and
 * returning text. A caller picks the unit by picking the method.
 */
package com.dalvazo.gissurveyor.interfaces;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/**
 * Area of the polygon through the given points, as formatted text in one unit per method.
 */
public interface AreaConversion {

    /**
     * The only method whose name gives no conversion; the other names give square metres as their
     * source unit.
     */
    String defaultSquareMeter(ArrayList<LatLng> latLngArrayList);

    String squareMeterToHector(ArrayList<LatLng> latLngArrayList);

    String squareMeterToAres(ArrayList<LatLng> latLngArrayList);

    String squareMeterToSquareKiloMeter(ArrayList<LatLng> latLngArrayList);

    String squareMeterToSquareMiles(ArrayList<LatLng> latLngArrayList);

    String squareMeterToSquareAcres(ArrayList<LatLng> latLngArrayList);

    String squareMeterToSquareFeet(ArrayList<LatLng> latLngArrayList);

    String squareMeterToSquareNauticalMiles(ArrayList<LatLng> latLngArrayList);

    String squareMeterToSquareSazhen(ArrayList<LatLng> latLngArrayList);
}
