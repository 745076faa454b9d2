// Stand-in for the Neshan SDK's Marker (the SDK is not served here): a styled point on the map.
package org.neshan.mapsdk.model;

import com.carto.styles.MarkerStyle;

import org.neshan.common.model.LatLng;

public class Marker {
    private final LatLng _latLng;
    private final MarkerStyle _style;

    public Marker(LatLng latLng, MarkerStyle style) {
        _latLng = latLng;
        _style = style;
    }

    public LatLng getLatLng() {
        return _latLng;
    }
}
