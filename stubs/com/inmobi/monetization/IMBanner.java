// Stand-in for the InMobi SDK's banner view: no ad network here, every load fails with no fill.
package com.inmobi.monetization;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class IMBanner extends FrameLayout {
    private IMBannerListener listener;

    public IMBanner(Context context) { super(context); }
    public IMBanner(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setIMBannerListener(IMBannerListener l) { listener = l; }

    /** Loads a banner. */
    public void loadBanner() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onBannerRequestFailed(this, IMErrorCode.NO_FILL);
        });
    }
}
