/*
 * Stand-in for com.zhy.http.okhttp's OkHttpUtils, a wrapper that no registry serves:
 * get().url(u).build().execute(callback) downloads with okhttp3 and answers on the main thread.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.FileCallBack;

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

/**
 * Each get() makes a new builder. execute downloads on okhttp's thread and posts each progress
 * step, then the file or the error, to the main looper. Progress stays 0 when the server gives no
 * length, and a status outside 2xx becomes an IOException.
 */
public class OkHttpUtils {

    private static final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String url;

    public static OkHttpUtils get() {
        return new OkHttpUtils();
    }

    public OkHttpUtils url(String url) {
        this.url = url;
        return this;
    }

    public OkHttpUtils build() {
        return this;
    }

    /** Saves the body to the callback's dir/name, reporting progress, then the file or the error. */
    public void execute(final FileCallBack callBack) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(() -> callBack.onError(call, e));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File dir = new File(callBack.destFileDir);
                    dir.mkdirs();
                    final File file = new File(dir, callBack.destFileName);
                    final long total = response.body().contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            final float progress = total > 0 ? done * 1f / total : 0;
                            main.post(() -> callBack.inProgress(progress, total));
                        }
                    }
                    main.post(() -> callBack.onResponse(file));
                } catch (IOException e) {
                    onFailure(call, e);
                } finally {
                    response.close();
                }
            }
        });
    }
}
