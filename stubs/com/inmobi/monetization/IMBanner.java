// Stand-in for the InMobi SDK's banner view: no ad network here, every load fails with no fill.
package com.inmobi.monetization;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import unnamed.jl;

public class IMBanner extends FrameLayout {
    private jl listener;

    public IMBanner(Context context) { super(context); }
    public IMBanner(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setIMBannerListener(jl l) { listener = l; }

    /** Loads a banner. */
    public void a() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onBannerRequestFailed(this, IMErrorCode.NO_FILL);
        });
    }
}
