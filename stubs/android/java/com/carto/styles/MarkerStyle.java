// Stand-in for the Carto MarkerStyle of the Neshan SDK (not served here): a marker's size and bitmap.
package com.carto.styles;

import android.graphics.Bitmap;

public class MarkerStyle {
    final float _size;
    final Bitmap _bitmap;

    MarkerStyle(float size, Bitmap bitmap) {
        _size = size;
        _bitmap = bitmap;
    }
}
