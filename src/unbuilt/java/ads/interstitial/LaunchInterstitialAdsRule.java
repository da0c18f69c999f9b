/*
 * Interstitial ad rule ranked 102; each of the primary, secondary and fallback getters hands the
 * context, ad type and its own fixed number to the inherited buildAdString.
 */
package ads.interstitial;

import android.content.Context;

public
final class LaunchInterstitialAdsRule extends InterstitialAdManager {
    /**
     * Tag comes from getSimpleName, giving "LaunchInterstitialAdsRule".
     */
    public final String tag = LaunchInterstitialAdsRule.class.getSimpleName();

    public int getRank() {
        return 102;
    }

    @Override
    public String getPrimaryAdId(Context context, int adType) {
        return buildAdString(context, adType, 5322);
    }

    @Override
    public String getSecondaryAdId(Context context, int adType) {
        return buildAdString(context, adType, 5323);
    }

    @Override
    public String getFallbackAdId(Context context, int adType) {
        return buildAdString(context, adType, 5321);
    }

    @Override
    public String getTag() {
        return tag;
    }
}
