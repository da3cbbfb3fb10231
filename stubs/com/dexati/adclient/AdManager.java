// Stand-in for the ad service's AdManager, which can't be had here: no ad is ever loaded or ready,
// and showing one does nothing.
package com.dexati.adclient;

import android.app.Activity;
import android.app.Application;

public class AdManager {

    public static void init(Application application) {
    }

    public static boolean isAdReady(Application application) {
        return false;
    }

    public static boolean isAdLoaded(Application application) {
        return false;
    }

    public static void showAd(Activity activity) {
    }

    public static void showAd() {
    }
}
