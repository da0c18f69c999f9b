/*
 * Banner ad rule whose three load methods null-check their context and view and hand them, with
 * the int argument, to the inherited wrapAdView plus a fixed number per method. getAdSize returns
 * a fixed size and ignores its int argument. getName() returns the class's simple name.
 */
package ads.banner;

import android.content.Context;
import android.view.View;

import eg.Intrinsics;

import qf.AdBannerView;

import u8.AdSize;

public final class ExitBannerAdsRule extends AdContainer {
    public final String name;
    
    public ExitBannerAdsRule() {
        String simpleName = ExitBannerAdsRule.class.getSimpleName();
        Intrinsics.e(simpleName, "ExitBannerAdsRule::class.java.simpleName");
        this.name = simpleName;
    }
    
    @Override
    public AdBannerView loadBannerPrimary(Context context, View view, int i) {
        Intrinsics.f(context, "context");
        Intrinsics.f(view, "adView");
        // Only this last argument differs between the load methods: 4325 here, 4326 in the
        // secondary method and 4324 in the tertiary one.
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
        // The int argument i is unused, so every call builds a new AdSize from -1 and 100 whatever
        // width is passed.
        return new AdSize(-1, 100);
    }
    
    @Override
    public String getName() {
        return this.name;
    }
}
