// Stand-in for the ad service's AdController, which can't be had here: no ad is ever available,
// and showing one does nothing.
package com.dexati.adclient;

import android.app.Application;

public class AdController {

    public static boolean isAdAvailable(Application application) {
        return false;
    }

    public static void showAd() {
    }
}
