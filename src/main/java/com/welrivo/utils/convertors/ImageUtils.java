/*
 * Blocking download of an image into a Bitmap. It must run off the main thread, because Android
 * refuses network calls there.
 */
package com.welrivo.utils.convertors;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

public class ImageUtils {

    /**
     * Downloads and decodes the image; null when it cannot be read.
     */
    public static Bitmap getImageByURL(String url) {
        try (InputStream is = new URL(url).openStream()) {
            // decodeStream itself returns null for data that is not an image.
            return BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            return null;
        }
    }
}
