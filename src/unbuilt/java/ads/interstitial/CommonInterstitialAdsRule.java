/*
 * Interstitial ad rule ranked 100 whose three ad-id getters each delegate to the inherited
 * buildAdString with the caller's context and ad type, plus a fixed per-slot number.
 */
package ads.interstitial;

import android.content.Context;

public
final class CommonInterstitialAdsRule extends InterstitialAdManager {
    /**
     * Tag is the simple class name, set per instance.
     */
    public final String tag = CommonInterstitialAdsRule.class.getSimpleName();

    public int getRank() {
        return 100;
    }

    @Override
    public String getPrimaryAdId(Context context, int adType) {
        return buildAdString(context, adType, 5319);
    }

    @Override
    public String getSecondaryAdId(Context context, int adType) {
        return buildAdString(context, adType, 5320);
    }

    @Override
    public String getFallbackAdId(Context context, int adType) {
        return buildAdString(context, adType, 5318);
    }

    @Override
    public String getTag() {
        return tag;
    }
}
