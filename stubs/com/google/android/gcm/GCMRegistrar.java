// Stand-in for the GCM client's registrar: a local, persistent registration id instead of a push service.
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

public final class GCMRegistrar {
    private static final String PREFS = "gcm_stub", KEY = "registration_id";

    private GCMRegistrar() {}

    /**
     * Unlike GCM's void, asynchronous register, this returns a locally made, stored id at once.
     */
    public static synchronized String register(Context context, String senderId) {
        SharedPreferences p = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = p.getString(KEY, "");
        if (id.isEmpty()) {
            id = "APA91" + UUID.randomUUID().toString().replace("-", "");
            p.edit().putString(KEY, id).commit();
        }
        return id;
    }

    public static String getRegistrationId(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "");
    }
}
