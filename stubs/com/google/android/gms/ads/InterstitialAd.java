// Stand-in for the ad service: a full-screen ad that never loads and never shows.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        // No ads, so the unit id is not needed.
    }

    public void loadAd(AdRequest request) {
        // Nothing loads.
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        // Nothing to show.
    }
}
