/*
 * Downloads a response body to a file without a progress dialog. readContent resolves the path,
 * readC copies the bytes in 1024-byte chunks, and an IOException deletes any partial file and
 * returns null instead of the path. _iSRunning is set by start() and cleared when readContent
 * finishes, so callers can poll it. Either _Canceled or _WaitClosed aborts the copy.
 */
package ir.zalvabex.app.webRequest;

import android.app.Activity;

import ir.zalvabex.app.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class WebFileRequest extends WebRequest {

    private String _fileName;

    public boolean _iSRunning = false;

    public WebFileRequest(String url, Activity activity,
                          ResponseListener responseListener, String fileName) {
        super(url, 0, activity, responseListener);
        _fileName = fileName;
        _Canceled = false;
        _WaitClosed = false;
    }

    /**
     * Filled from Content-Length, or from is.available() when that is not positive; when neither
     * is positive, readC copies nothing and leaves an empty file.
     */
    public float lenghtOfFile;

    public String filePath;

    @Override
    protected String readContent(HttpURLConnection conn, InputStream is) {
        // A caller may preset filePath before start() to pick the location; otherwise the pack
        // storage folder plus _fileName is used.
        if (filePath == null) {
            filePath = Utils.getPackStorageFolder(_Activity) + _fileName;
        }
        try {
            readC(conn, is);
        } catch (IOException e) {
            // On failure the path is nulled whether or not the file exists, so a null return
            // always signals a failed or aborted download.
            File f = new File(filePath);
            if (f.exists()) {
                Utils.l("file eeeexxxxists");
                f.delete();
                filePath = null;
            }else{
                Utils.l("file NOOOOOOOT eeeexxxxists");
                filePath = null;
            }
            e.printStackTrace();
        }

        WebRequest.showMessageCount = 0;
        // Cleared on both success and failure, after the file is closed or deleted.
        _iSRunning = false;
        return filePath;
    }

    private void readC(HttpURLConnection conn, InputStream is) throws IOException {
        OutputStream f = new FileOutputStream(filePath);
        byte data[] = new byte[1024 * 1];
        long total = 0;
        float count = 0;

        lenghtOfFile = conn.getContentLength();
        if (lenghtOfFile <= 0)
            lenghtOfFile = is.available();
        if (lenghtOfFile > 0) {
            total = 0;
            count = 0;
            while (true) {
                count = is.read(data);
                if (count == -1) break;
                total += count;
                f.write(data, 0, (int) count);
                if (_Canceled||_WaitClosed) {
                    deleteFile();
                    filePath = null;
                    break;
                }
            }
        }

        f.flush();
        f.close();
        is.close();
    }

    @Override
    public synchronized void start() {
        _iSRunning = true;
        super.start();
    }

    private void deleteFile(){
        try {
            File f = new File(filePath);
            f.delete();
        }catch (Exception e){}
    }
}
