/*
 * Stand-in for Google Maps for the support library (com.google.android.gms.maps), not served
 * here: told when SupportMapFragment's GoogleMap is ready.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
