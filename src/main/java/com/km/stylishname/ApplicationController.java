/*
 * Sets up app-wide state once per process, before any activity starts: it stores the Application
 * object in a static field and initialises the shared Universal Image Loader. After that, image
 * loads anywhere in the app share one thread pool, one set of caches and one default set of
 * display options. The other lifecycle callbacks only call through to the superclass.
 */
package com.km.stylishname;

import android.app.Application;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.utils.StorageUtils;

public class ApplicationController extends Application {
    public static final String TAG = ApplicationController.class.getSimpleName();

    /**
     * Singleton service of the application.
     */
    private static ApplicationController instance = null;

    /**
     * ImageLoader must be initialised before any displayImage or loadImage call, so it is done
     * here, where it runs ahead of every activity. The loader gets five worker threads, MD5-hashed
     * disk cache file names, and a rule to keep only one decoded size of each image in memory.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        StorageUtils.getOwnCacheDirectory(
                getApplicationContext(),
                "UniversalImageLoader/Cache"
        );

        // These are the default options for every display call that passes no options of its own.
        // The launcher icon shows while an image loads, results are cached in both memory and on
        // disk, and EXACTLY scaling decodes each image down to the target view size rather than at
        // full resolution.
        DisplayImageOptions config = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_launcher)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();

        // Configure the shared image loader
        ImageLoader.getInstance().init(
                new ImageLoaderConfiguration.Builder(getApplicationContext())
                        .threadPoolSize(5)
                        .threadPriority(4)
                        .denyCacheImageMultipleSizesInMemory()
                        .memoryCache(new WeakMemoryCache())
                        .memoryCache(new LruMemoryCache(10 * 1024 * 1024))
                        .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                        .defaultDisplayImageOptions(config)
                        .build()
        );
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

}
