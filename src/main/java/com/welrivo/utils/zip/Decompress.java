package com.welrivo.utils.zip;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;

import com.welrivo.UI.widget.dialog.WaitDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Decompress {
    protected static boolean _Cancel;
    private static WaitDialog _WaitDialog;
    public Vector<String> _UnzipedFiles = new Vector<>();
    public String _LastUnzipPath;
    protected Activity _Activity;
    private String _zipFile;
    private String _location;

    public Decompress(String zipFile, String location, Activity activity) {
        _zipFile = zipFile;
        _location = location;
        _Activity = activity;
        // Creates the target folder up front so top-level file entries have a parent to be written
        // into.
        _dirChecker("");
    }

    public void unzip() {
        try {
            FileInputStream fin = new FileInputStream(_zipFile);
            ZipInputStream zin = new ZipInputStream(fin);
            String basePath = new File(_location).getCanonicalPath();
            ZipEntry ze = null;
            while ((ze = zin.getNextEntry()) != null) {
                Log.v("Decompress", "Unzipping " + ze.getName());

                // skip entries that would be written outside the target folder
                if (!_isInside(basePath, _location + ze.getName())) {
                    continue;
                }
                if (ze.isDirectory()) {
                    _dirChecker(ze.getName());
                } else {
                    // Entry names are joined to _location by plain concatenation, so _location
                    // must end with a separator.
                    _LastUnzipPath = _location + ze.getName();
                    _UnzipedFiles.addElement(_LastUnzipPath);
                    FileOutputStream fout = new FileOutputStream(_LastUnzipPath);

                    byte[] buffer = new byte[1024];
                    int count = 0;
                    // read returns -1 at the end of the current entry, not at the end of the whole
                    // archive.
                    while ((count = zin.read(buffer)) != -1) {
                        fout.write(buffer, 0, count);
                    }

                    zin.closeEntry();
                    fout.close();

                }

            }
            zin.close();
        } catch (Exception e) {
            Log.e("Decompress", "unzip", e);
            dismisWaitDialog();
        }

    }

    public void dismisWaitDialog() {


        if (_WaitDialog != null)
            _WaitDialog.dismiss();

    }

    /**
     * The dialog is static, so one instance is shared across Decompress objects. It is built and
     * shown on the UI thread.
     */
    public void showWaitDialog() {
        _Activity.runOnUiThread(new Runnable() {
            public void run() {
                if (_WaitDialog == null)
                    _WaitDialog = new WaitDialog(_Activity);

                _WaitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {

                        _Cancel = true;


                    }
                });
                if (_WaitDialog.isDismising() == false)
                    _WaitDialog.show();
            }
        });

    }

    /**
     * Canonical paths resolve ".." segments before the comparison, so an entry such as "../x"
     * resolves outside basePath and is skipped.
     */
    private static boolean _isInside(String basePath, String path) throws IOException {
        String target = new File(path).getCanonicalPath();
        // The trailing separator stops a sibling folder from counting as inside. With base
        // "/sd/out", "/sd/out2/a" is rejected and "/sd/out/a" is accepted.
        String base = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return target.equals(basePath) || target.startsWith(base);
    }

    private void _dirChecker(String dir) {
        File f = new File(_location + dir);

        if (!f.isDirectory()) {
            f.mkdirs();
        }
    }
}
