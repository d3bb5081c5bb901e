/*
 * Builds one process-wide OkHttpClient with request logging, a CookieManger cookie jar, connection
 * retry and fixed timeouts, plus an optional fixed request header and optional custom TLS trust.
 * Callers get the singleton from getInstance, chain setHeader, setTimeOut and setLog, then call
 * build with a Context. getClient returns the client after that. Settings take effect only if made
 * before the first build, because later builds reuse the existing client.
 */
package com.edu.lzdx.liangjianpro.network.http;

import android.content.Context;

import com.edu.lzdx.liangjianpro.network.cookie.CookieManger;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class OKAPIManager {

    protected static OKAPIManager instance;

    /**
     * Static and created once in build; it stays null until build runs, so getClient returns null
     * before that.
     */
    protected static OkHttpClient okHttpClient;

    /**
     * Timeouts are in seconds, as applied in build.
     */
    protected int connectT = 10;//连接时间

    protected int writeT = 20;//读写时间

    protected int readT = 20;//读写时间

    protected boolean isLog = true;//显示日志

    protected String headerKey;

    protected String headerValue;

    /**
     * Both TLS fields are filled only by setCertificates, and build installs them only when both
     * are set.
     */
    X509TrustManager trustManager;

    SSLSocketFactory sslSocketFactory;

    /**
     * Double-checked locking: the unsynchronized null test skips the lock once the instance
     * exists, and the second test inside the lock stops two threads from each creating one.
     */
    public static OKAPIManager getInstance() {
        if (instance == null) {
            synchronized (OKAPIManager.class) {
                if (instance == null) {
                    instance = new OKAPIManager();
                }
            }
        }
        return instance;
    }

    public OKAPIManager setHeader(String headerKey, String headerValue) {
        this.headerKey = headerKey;
        this.headerValue = headerValue;
        return instance;
    }

    /**
     * Changes only the connect timeout; the write and read timeouts stay at 20 seconds.
     */
    public OKAPIManager setTimeOut(int connectT) {
        this.connectT = connectT;
        return instance;
    }

    public OKAPIManager setLog(boolean isLog) {
        this.isLog = isLog;
        return instance;
    }

    public OKAPIManager build(Context context) {
        if (okHttpClient == null) {
            //设置日志信息
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor().setLevel
                    (isLog ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
            // 带cookie存储的OkhttpClient
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .addInterceptor(httpLoggingInterceptor)
                    .cookieJar(new CookieManger(context))
                    .retryOnConnectionFailure(true)
                    .connectTimeout(connectT, TimeUnit.SECONDS)
                    .writeTimeout(writeT, TimeUnit.SECONDS)
                    .readTimeout(readT, TimeUnit.SECONDS);
            if (sslSocketFactory != null && trustManager != null) {
                builder.sslSocketFactory(sslSocketFactory, trustManager);
            }
            if (headerKey != null) {
                // Every request gets the header, and header() replaces any existing value with the
                // same name rather than adding a second one.
                builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header(headerKey, headerValue).build()));
            }
            okHttpClient = builder.build();
        }
        return instance;
    }

    /**
     * 获取OkHttpClient对象
     */
    public OkHttpClient getClient() {
        return okHttpClient;
    }

    private void setCertificates(InputStream... certificates) throws Exception {
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null creates an empty key store that only the given certificates will fill.
        keyStore.load(null);
        int index = 0;
        for (InputStream certificate : certificates) {
            // Aliases are the running index, so three streams become entries "0", "1" and "2".
            String certificateAlias = Integer.toString(index++);
            keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));
            if (certificate != null) {
                certificate.close();
            }
        }
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);
        final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        // The factory must yield exactly one X509TrustManager, because OkHttp's sslSocketFactory
        // needs that manager alongside the socket factory.
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
        }
        trustManager = (X509TrustManager) trustManagers[0];
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
        sslSocketFactory = sslContext.getSocketFactory();
    }
}
