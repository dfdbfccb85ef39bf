/*
 * Declares an empty public class that holds no fields or methods.
 */
package com.dalvazo.gissurveyor;

public class DataBindingInfo {
}
