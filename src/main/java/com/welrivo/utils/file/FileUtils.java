/*
 * Path helpers for the app's private files folder and the external storage root, plus folder
 * creation.
 */
package com.welrivo.utils.file;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils {

    /**
     * The app's private files folder, ending with "/".
     */
    public static String getPackStorageFolder(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/";
    }

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static void createFolder(String path) {
        File f = new File(path);
        // mkdirs also creates missing parent folders; an existing folder is left as it is.
        if (!f.exists())
            f.mkdirs();
    }
}
