// Stand-in for the Carto MarkerStyleBuilder of the Neshan SDK (not served here).
package com.carto.styles;

import android.graphics.Bitmap;

public class MarkerStyleBuilder {
    private float _size;
    private Bitmap _bitmap;

    public void setSize(float size) {
        _size = size;
    }

    public void setBitmap(Bitmap bitmap) {
        _bitmap = bitmap;
    }

    public MarkerStyle buildStyle() {
        return new MarkerStyle(_size, _bitmap);
    }
}
