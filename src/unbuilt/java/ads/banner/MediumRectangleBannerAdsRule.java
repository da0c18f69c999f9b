/*
 * Banner ad rule whose three load methods validate their context and view, then call the inherited
 * wrapAdView with the int argument and a fixed number per method. They use the same numbers as
 * LargeBannerAdsRule. getAdSize always returns the AdSize.MEDIUM_RECTANGLE constant, whatever
 * width is passed, and getName() returns the class's simple name.
 */
package ads.banner;

import android.content.Context;
import android.view.View;

import eg.Intrinsics;

import qf.AdBannerView;

import u8.AdSize;

public final class MediumRectangleBannerAdsRule extends AdContainer {
    public final String name;
    
    public MediumRectangleBannerAdsRule() {
        String simpleName = MediumRectangleBannerAdsRule.class.getSimpleName();
        Intrinsics.e(simpleName, "MediumRectangleBannerAds…le::class.java.simpleName");
        this.name = simpleName;
    }
    
    @Override
    public AdBannerView loadBannerPrimary(Context context, View view, int i) {
        Intrinsics.f(context, "context");
        Intrinsics.f(view, "adView");
        // The primary, secondary and tertiary methods pass 4322, 4323 and 4321, exactly as
        // LargeBannerAdsRule does.
        return wrapAdView(context, view, i, 4322);
    }
    
    @Override
    public AdBannerView loadBannerSecondary(Context context, View view, int i) {
        Intrinsics.f(context, "context");
        Intrinsics.f(view, "adView");
        return wrapAdView(context, view, i, 4323);
    }
    
    @Override
    public AdBannerView loadBannerTertiary(Context context, View view, int i) {
        Intrinsics.f(context, "context");
        Intrinsics.f(view, "adView");
        return wrapAdView(context, view, i, 4321);
    }
    
    @Override
    public AdSize getAdSize(Context context, int i) {
        Intrinsics.f(context, "context");
        // Returns the shared MEDIUM_RECTANGLE constant instead of building a new AdSize, so
        // callers all receive the same object.
        AdSize adSize = AdSize.MEDIUM_RECTANGLE;
        Intrinsics.e(adSize, "MEDIUM_RECTANGLE");
        return adSize;
    }
    
    @Override
    public String getName() {
        return this.name;
    }
}
