// Stand-in for android-maps-utils' ClusterManager (the library needs the real Maps SDK): the app names the
// type only.
package com.google.maps.android.clustering;

public class ClusterManager<T extends ClusterItem> {
}
