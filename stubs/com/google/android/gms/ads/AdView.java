// Stand-in for the banner view of Google's mobile ads SDK, whose ad service cannot be reached here: it only keeps
// the request.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner for the request. */
    public void loadAd(AdRequest adRequest) {
        request = adRequest;
    }
}
