/*
 * Native ad rule with rule id 306 that fills its parent and shows one ad at a time. All three ad
 * unit tiers pass the same key to resolveAdUnitId, so they resolve alike. The layout is the only
 * part that depends on the aspect ratio.
 */
package ads;

import android.content.Context;
import android.view.ViewGroup;

import adlayout.AdConstants;

public final class FullscreenNativeAdsRule extends NativeAdRule {

    public final String tag = FullscreenNativeAdsRule.class.getSimpleName();

    public int getRuleId() {
        return 306;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
    }

    @Override
    public int getAdCount() {
        return 1;
    }

    @Override
    public String getPrimaryAdUnitId(Context context, int resolveId) {
        return resolveAdUnitId(context, resolveId, 6327);
    }

    @Override
    public String getSecondaryAdUnitId(Context context, int resolveId) {
        return resolveAdUnitId(context, resolveId, 6327);
    }

    @Override
    public String getTertiaryAdUnitId(Context context, int resolveId) {
        return resolveAdUnitId(context, resolveId, 6327);
    }

    @Override
    public int getAdLayoutType(float ar) {
        // A ratio below 1 (but not 0) takes the alternative layout
        return !(ar >= 1) && ar != 0f ? AdConstants.fullscreenLowRatioLayout : AdConstants.fullscreenLayout;
    }
}
