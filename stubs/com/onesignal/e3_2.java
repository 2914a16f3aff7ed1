// Stand-in for OneSignal's push service, which cannot be had here: it only keeps what it is set up with.
package com.onesignal;

import android.content.Context;

public class e3_2 {
    public static Context context;
    public static String appId;

    public static void y(Context appContext) {
        context = appContext;
    }

    public static void N(String oneSignalAppId) {
        appId = oneSignalAppId;
    }
}
