// Stand-in for the in-app billing helper: no store here; tests decide setup, owned and bought skus.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ai {
    static final Set<String> OWNED = ConcurrentHashMap.newKeySet();
    static final Set<String> BOUGHT = ConcurrentHashMap.newKeySet();
    private static volatile boolean setupFails;

    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean disposed;
    private int requestCode = -1;

    public ai(Context context, String base64Key) {}

    /** Starts setup; answers later on the main looper. */
    public void a(as listener) {
        au r = setupFails ? new au(3, "Billing service unavailable on device.") : new au(0, "Setup successful.");
        deliver(() -> listener.onIabSetupFinished(r));
    }

    /** Launches a purchase flow; answers later on the main looper. */
    public void a(Activity act, String sku, int requestCode, ar listener) {
        this.requestCode = requestCode;
        deliver(() -> {
            if (OWNED.contains(sku)) {
                listener.onIabPurchaseFinished(new au(7, "Unable to buy item: Item Already Owned"), null);
            } else if (BOUGHT.remove(sku)) {
                OWNED.add(sku);
                listener.onIabPurchaseFinished(new au(0, "Success"), new aw(sku));
            } else {
                listener.onIabPurchaseFinished(new au(1, "User canceled."), null);
            }
        });
    }

    /** Handles an activity result: tells whether it belongs to the last purchase flow. */
    public boolean a(int requestCode, int resultCode, Intent data) { return requestCode == this.requestCode; }

    /** Disposes: no further callbacks. */
    public void a() { disposed = true; }

    private void deliver(Runnable r) { main.post(() -> { if (!disposed) r.run(); }); }

    public static void setSetupFails(boolean fails) { setupFails = fails; }
    public static void setOwned(String sku) { OWNED.add(sku); }
    public static void setBought(String sku) { BOUGHT.add(sku); }
    public static void reset() { OWNED.clear(); BOUGHT.clear(); setupFails = false; }
}
