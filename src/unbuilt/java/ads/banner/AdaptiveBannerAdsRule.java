/*
 * Banner ad rule whose three load methods check their context and view and then pass them, with
 * the int argument, to the inherited wrapAdView along with a fixed per-method number. getAdSize
 * takes a width in dp and returns an anchored adaptive size for the current orientation. When the
 * width is Integer.MIN_VALUE, it uses the screen width instead. getName() returns the class's
 * simple name.
 */
package ads.banner;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import eg.Intrinsics;

import qf.AdBannerView;

import u8.AdSize;

public final class AdaptiveBannerAdsRule extends AdContainer {
    public final String name;
    
    public AdaptiveBannerAdsRule() {
        // The simple name "AdaptiveBannerAdsRule" is computed once here and returned by getName().
        String simpleName = AdaptiveBannerAdsRule.class.getSimpleName();
        Intrinsics.e(simpleName, "AdaptiveBannerAdsRule::class.java.simpleName");
        this.name = simpleName;
    }
    
    @Override
    public AdBannerView loadBannerPrimary(Context context, View view, int i) {
        Intrinsics.f(context, "context");
        Intrinsics.f(view, "adView");
        // The three load methods differ only in this last argument: 4319 here, 4320 in the
        // secondary method and 4318 in the tertiary one.
        return wrapAdView(context, view, i, 4319);
    }
    
    @Override
    public AdBannerView loadBannerSecondary(Context context, View view, int i) {
        Intrinsics.f(context, "context");
        Intrinsics.f(view, "adView");
        return wrapAdView(context, view, i, 4320);
    }
    
    @Override
    public AdBannerView loadBannerTertiary(Context context, View view, int i) {
        Intrinsics.f(context, "context");
        Intrinsics.f(view, "adView");
        return wrapAdView(context, view, i, 4318);
    }
    
    @Override
    public AdSize getAdSize(Context context, int i) {
        Intrinsics.f(context, "context");
        // No width given: use the full screen width in dp
        if (i == Integer.MIN_VALUE) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            i = (int) (((float) displayMetrics.widthPixels) / displayMetrics.density);
        }
        // Any other i is passed through unchanged as the dp width.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, i);
        Intrinsics.e(adSize, "getCurrentOrientationAnc…AdSize(context, adsWidth)");
        return adSize;
    }
    
    @Override
    public String getName() {
        return this.name;
    }
}
