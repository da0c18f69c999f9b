/*
 * Native ad rule with rule id 304 and a fixed banner layout. The primary, secondary and tertiary
 * ad unit ids each pass a different key to resolveAdUnitId along with the caller's context and
 * resolveId.
 */
package ads;

import android.content.Context;

import adlayout.AdConstants;

public final class BannerNativeAdsRule extends NativeAdRule {

    public final String tag = BannerNativeAdsRule.class.getSimpleName();

    public int getRuleId() {
        return 304;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public String getPrimaryAdUnitId(Context context, int resolveId) {
        return resolveAdUnitId(context, resolveId, 6325);
    }

    @Override
    public String getSecondaryAdUnitId(Context context, int resolveId) {
        return resolveAdUnitId(context, resolveId, 6326);

    }

    @Override
    public String getTertiaryAdUnitId(Context context, int resolveId) {
        return resolveAdUnitId(context, resolveId, 6324);
    }

    @Override
    public int getAdLayoutType(float ar) {
        return AdConstants.bannerLayout;
    }
}
