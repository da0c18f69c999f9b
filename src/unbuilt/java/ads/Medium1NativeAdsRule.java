/*
 * Native ad rule with rule id 301 and a fixed medium1 layout. Its three tiers pass keys 6319, 6320
 * and 6318, the same keys ExitNativeAdsRule and Medium2NativeAdsRule use.
 */
package ads;

import android.content.Context;

import adlayout.AdConstants;

public final class Medium1NativeAdsRule extends NativeAdRule {

    public final String tag = Medium1NativeAdsRule.class.getSimpleName();

    public int getRuleId() {
        return 301;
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
        return AdConstants.medium1Layout;
    }
}
