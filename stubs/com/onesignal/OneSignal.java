// Stand-in for OneSignal's push service, whose server cannot be reached here: it only keeps what it is set up with.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public static Context context;
    public static String appId;

    public static void initWithContext(Context appContext) {
        context = appContext;
    }

    public static void setAppId(String oneSignalAppId) {
        appId = oneSignalAppId;
    }
}
