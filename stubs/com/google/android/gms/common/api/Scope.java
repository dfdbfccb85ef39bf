// Stand-in for Play services' Scope: names an OAuth scope for sign-in and GoogleApiClient.Builder.addScope.
package com.google.android.gms.common.api;

public final class Scope {
    public Scope(String scopeUri) {
    }
}
