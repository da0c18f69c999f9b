/*
 * Native ad rule with rule id 308 and a fixed exit layout. Its three ad unit tiers pass keys 6319,
 * 6320 and 6318 to resolveAdUnitId.
 */
package ads;

import android.content.Context;

import adlayout.AdConstants;

public final class ExitNativeAdsRule extends NativeAdRule {

    public final String tag = ExitNativeAdsRule.class.getSimpleName();

    public int getRuleId() {
        return 308;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public String getPrimaryAdUnitId(Context context, int resolveId) {
        return resolveAdUnitId(context, resolveId, 6319);
    }

    @Override
    public String getSecondaryAdUnitId(Context context, int resolveId) {
        return resolveAdUnitId(context, resolveId, 6320);
    }

    @Override
    public String getTertiaryAdUnitId(Context context, int resolveId) {
        return resolveAdUnitId(context, resolveId, 6318);
    }

    @Override
    public int getAdLayoutType(float ar) {
        return AdConstants.exitLayout;
    }
}
