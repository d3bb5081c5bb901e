/*
 * Loads images into ImageView targets through a lazily created singleton, and plugs an OkHttp
 * client into the image pipeline. Each load method builds a request through LZGlide.with(context)
 * and decodes as a bitmap, except glideLoadDisks, which decodes as a drawable. The methods differ
 * in the error, placeholder and cache options they apply and in how strictly they check the
 * context. registerComponents is the module hook that sends URL fetches through the client held by
 * OKAPIManager.
 */
package com.edu.lzdx.liangjianpro.base.glide;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.edu.lzdx.liangjianpro.network.http.OKAPIManager;

import java.io.InputStream;

public class GlideManager extends AppGlideModule {

    /**
     * Initialization-on-demand holder: INSTANCE is built only when getInstance first touches this
     * class, and JVM class initialization makes that creation thread-safe without locking.
     */
    private static class GlideManagerHolder {
        private static final GlideManager INSTANCE = new GlideManager();
    }

    public static GlideManager getInstance() {
        return GlideManagerHolder.INSTANCE;
    }


    /**
     * Loads only when the context is an Activity that is not destroyed; with null, an Application
     * or a Service context, the call returns without touching the image view.
     */
    public void glideLoad(Context context, String url, ImageView imageView) {
        if (context != null && context instanceof Activity && !((Activity) context).isDestroyed())
            LZGlide.with(context)
                    .asBitmap()
                    .load(url)
                    .into(imageView);
    }

    public void glideLoad(Context context, int resourceId, ImageView imageView) {
        if (context != null && context instanceof Activity && !((Activity) context).isDestroyed())
            LZGlide.with(context)
                    .asBitmap()
                    .load(resourceId)
                    .into(imageView);
    }

    /**
     * The error resource is shown in the view if the URL load fails.
     */
    public void glideLoad(Context context, String url, int errorImage, ImageView imageView) {
        if (context != null && context instanceof Activity && !((Activity) context).isDestroyed()) {
            RequestOptions options = new RequestOptions()
                    .error(errorImage);
            LZGlide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options).into(imageView);
        }
    }

    /**
     * When the argument is statically typed as FragmentActivity, Java picks this overload over the
     * Context one as more specific, so the instanceof test is skipped.
     */
    public void glideLoad(FragmentActivity context, String url, int errorImage, ImageView imageView) {
        if (context != null && !context.isDestroyed()) {
            RequestOptions options = new RequestOptions()
                    .error(errorImage);
            LZGlide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options).into(imageView);
        }
    }

    /**
     * The placeholder shows while the request runs, and the error resource replaces it on failure.
     */
    public void glideLoad(Context context, String url, int errorImage, int placeHolder, ImageView imageView) {
        if (context != null && context instanceof Activity && !((Activity) context).isDestroyed()) {
            RequestOptions options = new RequestOptions()
                    .error(errorImage)
                    .placeholder(placeHolder);
            LZGlide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options).into(imageView);
        }
    }

    /**
     * DiskCacheStrategy.ALL keeps both the fetched data and the decoded result on disk, so a
     * repeat load of the same URL can skip the network.
     */
    public void glideLoadDisk(Context context, String url, int errorImage, ImageView imageView) {
        if (context != null && context instanceof Activity && !((Activity) context).isDestroyed()) {
            RequestOptions options = new RequestOptions()
                    .error(errorImage)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            LZGlide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options).into(imageView);
        }
    }

    /**
     * Chosen over the Context overload when the argument is typed as Activity.
     */
    public void glideLoadDisk(Activity context, String url, int errorImage, ImageView imageView) {
        if (context != null && !context.isDestroyed()) {
            RequestOptions options = new RequestOptions()
                    .error(errorImage)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            LZGlide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options).into(imageView);
        }
    }

    public void glideLoadDisk(Context context, String url, int errorImage, int placeHolder, ImageView imageView) {
        // Only null is rejected here, so any Context, not just an Activity, starts a load.
        if (context != null) {
            RequestOptions options = new RequestOptions()
                    .error(errorImage)
                    .placeholder(placeHolder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            LZGlide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options).into(imageView);
        }
    }

    /**
     * Decodes as a drawable and skips the memory cache, so every call reads from the disk cache or
     * network instead of reusing an in-memory copy.
     */
    public void glideLoadDisks(Context context, String url, int errorImage, int placeHolder, ImageView imageView) {
        if (context != null) {
            RequestOptions options = new RequestOptions()
                    .error(errorImage)
                    .placeholder(placeHolder)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            LZGlide.with(context)
                    .asDrawable()
                    .load(url)
                    .apply(options).into(imageView);
        }
    }

    /**
     * A String argument binds to the String overload below; any other model object passed as
     * Object is handed straight to load.
     */
    public void glideLoadDisk(Context context, Object url, ImageView imageView) {
        if (context != null) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            LZGlide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options).into(imageView);
        }
    }

    public void glideLoadDisk(Context context, String url, ImageView imageView) {
        if (context != null) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            LZGlide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options).into(imageView);
        }
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Replaces the default GlideUrl-to-InputStream loader, so every HTTP image fetch runs on
        // the client returned by OKAPIManager.getInstance().getClient().
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(OKAPIManager.getInstance().getClient()));
    }

}
