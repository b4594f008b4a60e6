// Stand-in for the AdMob SDK's AdRequest: no ad network here.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only test device ids, unlike AdMob's fuller request builder.
 */
public class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "EMULATOR";
    public static final int ERROR_CODE_NO_FILL = 3;
    final List<String> testDevices;

    AdRequest(List<String> testDevices) { this.testDevices = testDevices; }

    public static class Builder {
        private final List<String> ids = new ArrayList<>();
        public Builder addTestDevice(String id) { ids.add(id); return this; }
        public AdRequest build() { return new AdRequest(new ArrayList<>(ids)); }
    }
}
