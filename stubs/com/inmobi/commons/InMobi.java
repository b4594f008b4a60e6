// Stand-in for the InMobi SDK's initialiser: only remembers the app id.
package com.inmobi.commons;

import android.content.Context;

public class InMobi {
    static String appId;

    public static void initialize(Context context, String id) { appId = id; }
}
