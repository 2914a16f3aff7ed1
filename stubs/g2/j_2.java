// Stand-in for the interstitial ad of Google's mobile ads SDK: a loaded ad, once shown, is closed at once.
package g2;

import android.content.Context;

public class j_2 {
    public String adUnitId;
    public boolean loaded;
    public int shown;
    public c_2 listener;

    public j_2(Context context) {
    }

    public void d(String unitId) {
        adUnitId = unitId;
    }

    /** Loads an ad for the request. */
    public void b(e_2 request) {
        loaded = adUnitId != null;
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad. */
    public void f() {
        if (loaded) {
            loaded = false;
            shown++;
            if (listener != null) {
                listener.c();
            }
        }
    }

    public void c(c_2 adListener) {
        listener = adListener;
    }
}
