// Stand-in for the Carto BitmapUtils of the Neshan SDK (not served here): the map stand-in keeps Android bitmaps as they are.
package com.carto.utils;

import android.graphics.Bitmap;

public class BitmapUtils {
    public static Bitmap createBitmapFromAndroidBitmap(Bitmap bitmap) {
        return bitmap;
    }
}
