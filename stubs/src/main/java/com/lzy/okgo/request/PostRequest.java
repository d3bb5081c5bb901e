// Stand-in for OkGo: posts its form params with okhttp on a background thread, then calls back on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class PostRequest<T> {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final String url;
    private final FormBody.Builder form = new FormBody.Builder();
    private Object tag;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * This stub ignores the mode; OkGo itself uses it to choose how its response cache is read and
     * written.
     */
    public PostRequest<T> cacheMode(CacheMode mode) {
        return this;
    }

    public PostRequest<T> params(String key, String value) {
        if (value != null) form.add(key, value);
        return this;
    }

    public void execute(StringCallback callback) {
        Request request = new Request.Builder().url(url).tag(tag).post(form.build()).build();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String body = null;
            boolean ok = false;
            try (okhttp3.Response r = CLIENT.newCall(request).execute()) {
                ok = r.isSuccessful();
                body = r.body() != null ? r.body().string() : null;
            } catch (IOException e) {
                ok = false;
            }
            Response<String> res = new Response<>(ok ? body : null);
            boolean success = ok;
            main.post(() -> {
                if (success) callback.onSuccess(res);
                else callback.onError(res);
            });
        }).start();
    }
}
