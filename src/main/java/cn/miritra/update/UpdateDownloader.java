/*
 * Downloads an update APK over HTTP into the app's external downloads folder, or the internal
 * files folder when there is none, and names it by version code. onStart runs on the calling
 * thread. A new thread then streams the body to disk and posts every later callback to the main
 * looper: progress for each chunk, then onSucceed with the file, or onFailed on any exception.
 */
package cn.miritra.update;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import cn.miritra.update.listener.OnUpdateListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads an update APK into the app's download folder on a worker thread and reports start,
 * progress (total, current, percent), the finished file or the failure on the main thread.
 */
public class UpdateDownloader {

    public static void download(Context context, final String url, int versionCode, final OnUpdateListener listener) {
        final File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // For example, version 42 gives cheku_42.apk, and a file already there with that name is
        // overwritten.
        final File apk = new File(dir != null ? dir : context.getFilesDir(), "cheku_" + versionCode + ".apk");
        final Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // try-with-resources closes the response on success or on a throw. A non-success
                // status is thrown so that it ends in the catch as onFailed.
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!response.isSuccessful()) {
                        throw new IllegalStateException("下载失败: " + response.code());
                    }
                    // contentLength is -1 when the server sends no length. Then total is not
                    // positive, so no progress is posted, but the copy and onSucceed still happen.
                    final int total = (int) response.body().contentLength();
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buf = new byte[8192];
                        int current = 0;
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            current += n;
                            // The running count is copied into a final local so each posted
                            // runnable reports the count reached at its own chunk.
                            final int done = current;
                            if (total > 0) {
                                main.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Percent is a float: 4096 of 16384 bytes gives 25.0.
                                        listener.onProgress(total, done, done * 100f / total);
                                    }
                                });
                            }
                        }
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSucceed(apk);
                        }
                    });
                } catch (final Exception e) {
                    // Every failure, whether a bad status, network error or write error, reports
                    // the same fixed message.
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailed("下载失败");
                        }
                    });
                }
            }
        }).start();
    }
}
