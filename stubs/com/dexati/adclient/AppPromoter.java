// Stand-in for the ad service's AppPromoter, which can't be had here: it promotes no app and
// leaves the given layout empty.
package com.dexati.adclient;

import android.app.Application;
import android.widget.LinearLayout;

public class AppPromoter {

    public static void show(Application application, LinearLayout layout, int count, String[] keys,
                            String[] titles, String[] packages, Integer[] icons) {
    }
}
