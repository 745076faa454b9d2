// Stand-in for the Neshan SDK's LatLng (the SDK is not served here): a map point.
package org.neshan.common.model;

public class LatLng {
    private final double _latitude;
    private final double _longitude;

    public LatLng(double latitude, double longitude) {
        _latitude = latitude;
        _longitude = longitude;
    }

    public double getLatitude() {
        return _latitude;
    }

    public double getLongitude() {
        return _longitude;
    }
}
