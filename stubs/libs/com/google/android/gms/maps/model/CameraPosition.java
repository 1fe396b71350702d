/*
 * Stand-in for Google Maps for the support library (com.google.android.gms.maps), not served
 * here: where a GoogleMap's camera looks (target) and its zoom level.
 */
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
