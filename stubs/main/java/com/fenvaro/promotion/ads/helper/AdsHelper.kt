// Stand-in for the vendor ads SDK's helper (not on any registry): no ad is ever loaded or shown,
// so every container stays empty.
package com.fenvaro.promotion.ads.helper

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.ViewGroup

class AdsHelper private constructor() {

    fun loadBannerAd(context: Context, container: ViewGroup) {}

    fun releaseBannerAd(container: ViewGroup) {}

    fun showActivityAd(activity: Activity, container: ViewGroup) {}

    fun removeActivityAd(container: ViewGroup) {}

    fun showAd(context: Context, container: ViewGroup) {}

    fun removeAd(container: ViewGroup) {}

    /** No interstitial is shown: false, so the caller goes on at once. */
    fun showInterstitialAds(activity: Activity, scenario: String, callback: callback.AdsFullScreenContentCallback?): Boolean = false

    companion object {
        private val instance = AdsHelper()

        @JvmStatic
        fun getInstance(application: Application): AdsHelper = instance
    }
}
