// Stand-in for the interstitial ad of Google's mobile ads SDK: a loaded ad, once shown, is closed at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public String adUnitId;
    public boolean loaded;
    public int shown;
    public AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String unitId) {
        adUnitId = unitId;
    }

    /** Loads an ad for the request. */
    public void loadAd(AdRequest request) {
        loaded = adUnitId != null;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad. */
    public void show() {
        if (loaded) {
            loaded = false;
            shown++;
            if (listener != null) {
                listener.onAdClosed();
            }
        }
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }
}
