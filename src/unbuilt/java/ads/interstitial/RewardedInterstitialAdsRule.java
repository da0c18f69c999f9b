/*
 * Interstitial ad rule ranked 103 that builds primary, secondary and fallback ad ids through the
 * inherited buildAdString, using the caller's context and ad type and a fixed number per slot.
 */
package ads.interstitial;

import android.content.Context;

public final class RewardedInterstitialAdsRule extends InterstitialAdManager {
    /**
     * Tag comes from getSimpleName, giving "RewardedInterstitialAdsRule".
     */
    public final String tag = RewardedInterstitialAdsRule.class.getSimpleName();

    public int getRank() {
        return 103;
    }

    @Override
    public String getPrimaryAdId(Context context, int adType) {
        return buildAdString(context, adType, 5325);
    }

    @Override
    public String getSecondaryAdId(Context context, int adType) {
        return buildAdString(context, adType, 5326);
    }

    @Override
    public String getFallbackAdId(Context context, int adType) {
        return buildAdString(context, adType, 5324);
    }

    @Override
    public String getTag() {
        return tag;
    }
}
