/*
 * Fetches a URL with OkHttp on OkHttp's own thread and streams the body into saveDir, naming the
 * file after the text following the last slash. The listener receives progress as a whole
 * percentage, posted only when it changes, followed by one success or failure call. Every listener
 * call is posted to the main thread. One lazily created instance shares one client across
 * downloads.
 */
package com.dalvitor.app.util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file into a folder, naming it after the last part of its address. The listener is
 * called on the main thread.
 */
public class DownloadUtil {
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        // Building the request throws IllegalArgumentException in the caller for a URL OkHttp
        // cannot parse, and no listener call follows.
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(listener::onDownloadFailed);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // For a path ending in /video/a.mp4 the file is saveDir/a.mp4, and an existing
                // file of that name is overwritten.
                File file = new File(saveDir, url.substring(url.lastIndexOf("/") + 1));
                try (ResponseBody body = response.body()) {
                    // A non-2xx status goes to the catch as a failure before any file is opened.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = body.contentLength();
                    long sum = 0;
                    int last = -1;
                    byte[] buf = new byte[8192];
                    try (InputStream is = body.byteStream(); OutputStream fos = new FileOutputStream(file)) {
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            // total is -1 when the length is unknown, which leaves progress at 0.
                            // Otherwise, for example, sum 1500 of total 3000 gives 50; the math is
                            // done in long so large files do not overflow.
                            int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                            if (progress != last) {
                                last = progress;
                                mainHandler.post(() -> listener.onDownloading(progress));
                            }
                        }
                    }
                    mainHandler.post(listener::onDownloadSuccess);
                } catch (IOException e) {
                    // A read or write error partway through also ends here, leaving the partly
                    // written file in place.
                    mainHandler.post(listener::onDownloadFailed);
                }
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess();

        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
