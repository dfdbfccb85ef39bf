// Stand-in for Play services' Api: names a service for GoogleApiClient.Builder.addApi.
package com.google.android.gms.common.api;

public final class Api {
}
