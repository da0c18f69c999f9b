/*
 * Native ad rule with rule id 302 and a fixed medium2 layout. Its three tiers use the same
 * resolveAdUnitId keys as Medium1NativeAdsRule, so only the rule id and the layout differ.
 */
package ads;

import android.content.Context;

import adlayout.AdConstants;

public final class Medium2NativeAdsRule extends NativeAdRule {

    public final String tag = Medium2NativeAdsRule.class.getSimpleName();

    public int getRuleId() {
        return 302;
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
        return AdConstants.medium2Layout;
    }
}
