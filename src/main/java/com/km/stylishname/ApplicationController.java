package com.km.stylishname;

import android.app.Application;

import com.a.a.a.a.b.b;
import com.a.a.b.a.d;
import com.a.a.b.c_2;
import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.c.e;

/**
 * Application subclass whose onCreate runs before any activity, so the static instance and the
 * image loader setup are in place before screens use them.
 */
public class ApplicationController extends Application {
    public static final String TAG = ApplicationController.class.getSimpleName();

    /**
     * Singleton service of the application.
     */
    private static ApplicationController instance = null;

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned first in onCreate and never cleared in this class, so the static field stays
        // set for the rest of the process.
        instance = this;

        e.a(
                getApplicationContext(),
                "UniversalImageLoader/Cache"
        );

        // Built before the loader setup because the configuration below takes it as one of its
        // settings.
        c_2 config = new c_2.a()
                .a(R.drawable.ic_launcher)
                .a()
                .b()
                .a(d.EXACTLY)
                .c();

        // Configure the shared image loader
        d_2.a().a(
                new e_2.a(getApplicationContext())
                        .a(5)
                        .b(4)
                        .a()
                        .a(new com.a.a.a.b.a.d())
                        .a(new com.a.a.a.b.a.b(10 * 1024 * 1024))
                        .a(new b())
                        .a(config)
                        .b()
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
