// Stand-in for the Neshan SDK's MapView (the SDK is not served here): keeps markers, zoom and camera, reports taps on markers and on the map, draws no map.
package org.neshan.mapsdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import org.neshan.common.model.LatLng;
import org.neshan.mapsdk.model.Marker;

import java.util.Vector;

public class MapView extends TextView {
    private final Vector<Marker> _markers = new Vector<>();
    private float _zoom;
    private LatLng _camera;
    private OnMapClickListener _mapClickListener;
    private OnMarkerClickListener _markerClickListener;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZoom(float zoom, float duration) {
        _zoom = zoom;
    }

    public float getZoom() {
        return _zoom;
    }

    public void moveCamera(LatLng target, float duration) {
        _camera = target;
    }

    public LatLng getCameraTargetPosition() {
        return _camera;
    }

    public void addMarker(Marker marker) {
        _markers.add(marker);
    }

    public void removeMarker(Marker marker) {
        _markers.remove(marker);
    }

    public Vector<Marker> getMarkers() {
        return _markers;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        _mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        _markerClickListener = listener;
    }

    /**
     * Delivers a tap at the given point, as the SDK does when the user touches the map: to the
     * topmost marker within about 50 m of it, else to the map.
     */
    public void tap(LatLng point) {
        for (int i = _markers.size() - 1; i >= 0; i--) {
            LatLng m = _markers.get(i).getLatLng();
            if (_markerClickListener != null && Math.abs(m.getLatitude() - point.getLatitude()) < 0.0005
                    && Math.abs(m.getLongitude() - point.getLongitude()) < 0.0005) {
                _markerClickListener.OnMarkerClicked(_markers.get(i));
                return;
            }
        }
        if (_mapClickListener != null)
            _mapClickListener.onMapClick(point);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        void OnMarkerClicked(Marker marker);
    }
}
