/*
 * Banner ad rule that checks the context and view in each of its three load methods, then hands
 * them and the int argument to the inherited wrapAdView with a fixed number per method. getAdSize
 * returns the same fixed size as ExitLargeBannerAdsRule, while the load numbers differ from that
 * class. getName() returns the simple class name.
 */
package ads.banner;

import android.content.Context;
import android.view.View;

import eg.Intrinsics;

import qf.AdBannerView;

import u8.AdSize;

public final class LargeBannerAdsRule extends AdContainer {
    public final String name;
    
    public LargeBannerAdsRule() {
        String simpleName = LargeBannerAdsRule.class.getSimpleName();
        Intrinsics.e(simpleName, "LargeBannerAdsRule::class.java.simpleName");
        this.name = simpleName;
    }
    
    @Override
    public AdBannerView loadBannerPrimary(Context context, View view, int i) {
        Intrinsics.f(context, "context");
        Intrinsics.f(view, "adView");
        // The load methods pass 4322, 4323 and 4321 respectively; the size matches
        // ExitLargeBannerAdsRule, but these numbers do not.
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
        // A new AdSize from -1 and 250 is built on each call, and the int argument i has no
        // effect.
        return new AdSize(-1, 250);
    }
    
    @Override
    public String getName() {
        return this.name;
    }
}
