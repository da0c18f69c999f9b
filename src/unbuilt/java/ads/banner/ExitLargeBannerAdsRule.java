/*
 * Banner ad rule that passes the context, view and int of each of its three load methods to the
 * inherited wrapAdView with a fixed number per method. It uses the same three numbers as
 * ExitBannerAdsRule. getAdSize returns a fixed size that ignores the int argument, and getName()
 * returns the class's simple name.
 */
package ads.banner;

import android.content.Context;
import android.view.View;

import eg.Intrinsics;

import qf.AdBannerView;

import u8.AdSize;

public final class ExitLargeBannerAdsRule extends AdContainer {
    public final String name;
    
    public ExitLargeBannerAdsRule() {
        String simpleName = ExitLargeBannerAdsRule.class.getSimpleName();
        Intrinsics.e(simpleName, "ExitLargeBannerAdsRule::class.java.simpleName");
        this.name = simpleName;
    }
    
    @Override
    public AdBannerView loadBannerPrimary(Context context, View view, int i) {
        Intrinsics.f(context, "context");
        Intrinsics.f(view, "adView");
        // This rule uses 4325, 4326 and 4324 for the primary, secondary and tertiary methods,
        // identical to ExitBannerAdsRule.
        return wrapAdView(context, view, i, 4325);
    }
    
    @Override
    public AdBannerView loadBannerSecondary(Context context, View view, int i) {
        Intrinsics.f(context, "context");
        Intrinsics.f(view, "adView");
        return wrapAdView(context, view, i, 4326);
    }
    
    @Override
    public AdBannerView loadBannerTertiary(Context context, View view, int i) {
        Intrinsics.f(context, "context");
        Intrinsics.f(view, "adView");
        return wrapAdView(context, view, i, 4324);
    }
    
    @Override
    public AdSize getAdSize(Context context, int i) {
        Intrinsics.f(context, "context");
        // Differs from ExitBannerAdsRule's size only in the second argument, 250 instead of 100;
        // the int i is ignored.
        return new AdSize(-1, 250);
    }
    
    @Override
    public String getName() {
        return this.name;
    }
}
