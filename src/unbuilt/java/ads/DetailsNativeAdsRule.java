/*
 * Native ad rule with rule id 303 and a fixed details layout. Each of its three ad unit tiers
 * passes its own key to resolveAdUnitId with the caller's context and resolveId.
 */
package ads;

import android.content.Context;

import adlayout.AdConstants;

public final class DetailsNativeAdsRule extends NativeAdRule {

    public final String tag = DetailsNativeAdsRule.class.getSimpleName();

    public int getRuleId() {
        return 303;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public String getPrimaryAdUnitId(Context context, int resolveId) {
        return resolveAdUnitId(context, resolveId, 6322);
    }

    @Override
    public String getSecondaryAdUnitId(Context context, int resolveId) {
        return resolveAdUnitId(context, resolveId, 6323);
    }

    @Override
    public String getTertiaryAdUnitId(Context context, int resolveId) {
        return resolveAdUnitId(context, resolveId, 6321);
    }

    @Override
    public int getAdLayoutType(float ar) {
        return AdConstants.detailsLayout;
    }
}
