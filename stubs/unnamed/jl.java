// Stand-in for the InMobi SDK's banner listener interface.
package unnamed;

import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMErrorCode;
import java.util.Map;

public interface jl {
    void onShowBannerScreen(IMBanner banner);
    void onLeaveApplication(IMBanner banner);
    void onDismissBannerScreen(IMBanner banner);
    void onBannerRequestSucceeded(IMBanner banner);
    void onBannerRequestFailed(IMBanner banner, IMErrorCode errorCode);
    void onBannerInteraction(IMBanner banner, Map<String, String> params);
}
