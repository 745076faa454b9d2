/*
 * Streams a response body into the file _fileName under the pack storage folder while a cancelable
 * progress dialog shows the percentage. readContent replaces the base reading step and returns the
 * file path, or null when the download was cancelled. showWaitDialog builds the dialog on the UI
 * thread, and its cancel listener sets _Canceled. The read loop checks that flag after each chunk,
 * then deletes the partial file and stops.
 */
package ir.zalvabex.app.webRequest;

import android.app.Activity;
import android.content.DialogInterface;

import com.welrivo.UI.widget.dialog.ProgressDialog;

import ir.zalvabex.app.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;

public class VideoFileRequest extends WebRequest {

    /**
     * filePath is fixed here from _Activity and _fileName, and _Canceled is reset so a new request
     * starts uncancelled.
     */
    public VideoFileRequest(String url, int Method, Activity activity,
                            String fileName, ResponseListener responseListener) {
        super(url, Method, activity, responseListener);
        _fileName = fileName;
        _Canceled = false;
        filePath = Utils.getPackStorageFolder(_Activity) + _fileName;
    }

    private ProgressDialog _ProgressDialog;

    private String _fileName;

    /**
     * When positive, this replaces the reported content length as the progress denominator, so it
     * can be set when the server gives no length.
     */
    public int lengthOfFile;

    public String filePath;

    private long total = 0;

    private float count = 0;

    @Override
    protected String readContent(HttpURLConnection conn, InputStream is) throws UnsupportedEncodingException, IOException {
        OutputStream f = new FileOutputStream(filePath);
        byte data[] = new byte[1024];

        // Length sources are tried in order: Content-Length, then is.available(), then
        // lengthOfFile, which wins whenever it is positive. With 2048 bytes, the first 1024-byte
        // read shows 1024 * 100 / 2048 = 50.
        int fileLength = conn.getContentLength();
        if (fileLength <= 0)
            fileLength = is.available();
        if (lengthOfFile > 0)
            fileLength = lengthOfFile;
        boolean showProg = (_ProgressDialog != null);
        if (fileLength > 0) {
            total = 0;
            count = 0;
            while (true) {
                count = is.read(data);
                if (count == -1) break;
                total += count;
                if (showProg)
                    _ProgressDialog.setProgressValue((int) (total * 100.0F / fileLength));
                f.write(data, 0, (int) count);
                // Cancellation is checked after the chunk is written, so the partial file is
                // deleted and null is returned; the streams are still closed below.
                if (_Canceled) {
                    deleteFile();
                    filePath = null;
                    break;
                }
            }
        } else {
            // Unknown length: the progress value just cycles from 0 to 100
            while ((count = is.read(data)) != -1) {
                // Each chunk adds 10 and wraps at 100, giving 10, 20, ... 90, 0, 10 and so on.
                total += 10;
                if (total >= 100)
                    total = 0;
                if (showProg)
                    _ProgressDialog.setProgressValue((int) total);
                f.write(data, 0, (int) count);
                if (_Canceled) {
                    deleteFile();
                    filePath = null;
                    break;
                }
            }
        }

        f.flush();
        f.close();
        is.close();
        WebRequest.showMessageCount = 0;
        return filePath;
    }

    private void deleteFile(){
        try {
            File f = new File(filePath);
            f.delete();
        }catch (Exception e){}
    }

    @Override
    public void dismissWaitDialog() {
        if (_ProgressDialog != null)
            _ProgressDialog.dismiss();
    }

    @Override
    public void showWaitDialog() {
        // Only an Activity context gets a dialog; otherwise _ProgressDialog stays null and
        // readContent skips progress updates. The dialog is reused across calls, while the cancel
        // listener is set again each time.
        if (Activity.class.isAssignableFrom(_Activity.getClass()))
            ((Activity) _Activity).runOnUiThread(new Runnable() {
                public void run() {
                    // Cancelling sets _WaitClosed as well as _Canceled, so both flags read as
                    // closed afterwards.
                    if (_ProgressDialog == null) {
                        _ProgressDialog = new ProgressDialog(_Activity);
                        _ProgressDialog.setTitle("در حال دریافت اطلاعات");
                        _ProgressDialog.setCancelable(true);
                    }
                    _ProgressDialog
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                public void onCancel(DialogInterface dialog) {
                                    _Canceled = true;
                                    _WaitClosed = true;
                                }
                            });
                    _ProgressDialog.show();
                }
            });
    }
}
