/*
 * An in-memory OkHttp CookieJar keyed by request host. A response's cookies are merged into that
 * host's list, replacing by name, and each request gets the host's unexpired cookies. Both methods
 * synchronize on the jar, so concurrent calls cannot interleave a merge with a read.
 */
package com.edu.lzdx.liangjianpro.network.cookie;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * 按域名在内存中保存cookie
 */
public class CookieManger implements CookieJar {
    /**
     * The key is the host only, so cookie domain and path attributes play no part in matching.
     * Nothing is written to disk, so the store empties when the process ends.
     */
    private final Map<String, List<Cookie>> store = new HashMap<>();

    public CookieManger(Context context) {
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> list = new ArrayList<>();
        // Reading through loadForRequest drops expired cookies, so each save also prunes them. The
        // lock is reentrant, so calling the other synchronized method is fine.
        for (Cookie old : loadForRequest(url)) {
            boolean replaced = false;
            // Matching is by name alone. For example, with old {a, b} and incoming {b, c}, the
            // result is a, then the new b, then c.
            for (Cookie c : cookies) replaced |= c.name().equals(old.name());
            if (!replaced) list.add(old);
        }
        // Incoming cookies are added as a whole list, so two with the same name in one response
        // are both kept.
        list.addAll(cookies);
        store.put(url.host(), list);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> list = new ArrayList<>();
        List<Cookie> saved = store.get(url.host());
        if (saved != null) {
            // A cookie survives only while its expiry in milliseconds is still after the current
            // time.
            for (Cookie c : saved) if (c.expiresAt() > System.currentTimeMillis()) list.add(c);
        }
        return list;
    }
}
