// Stand-in for VideoCompressor (com.vincent.videocompressor, not served here): copies the video unchanged to the output path.
package com.vincent.videocompressor;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCompress {

    /**
     * onStart runs at once on the calling thread; progress and the outcome are posted to the main
     * thread while the copy runs on its own thread.
     */
    public static void compressVideoLow(final String srcPath, final String destPath, final CompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(() -> {
            boolean done;
            try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(destPath)) {
                long size = new File(srcPath).length();
                long copied = 0;
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    copied += n;
                    final float percent = copied * 100f / size;
                    main.post(() -> listener.onProgress(percent));
                }
                done = true;
            } catch (IOException e) {
                done = false;
            }
            final boolean success = done;
            main.post(() -> {
                if (success)
                    listener.onSuccess();
                else
                    listener.onFail();
            });
        }).start();
    }

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }
}
