// Stand-in for the ad listener of Google's mobile ads SDK.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** Runs when a shown ad is closed. */
    public void onAdClosed() {
    }
}
