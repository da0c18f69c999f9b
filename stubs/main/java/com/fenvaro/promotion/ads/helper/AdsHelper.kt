// Stand-in for the vendor's ad SDK helper: no ad is ever loaded or shown.
package com.fenvaro.promotion.ads.helper

import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import callback.AdsFullScreenContentCallback

class AdsHelper private constructor(val application: Application) {

    /** No banner: the container stays as it is. */
    fun showActivityAd(activity: Activity, container: ViewGroup) {}

    fun removeActivityAd(container: ViewGroup) {}

    /** No interstitial is shown: false, so the caller goes on at once. */
    fun showInterstitialAds(activity: Activity, scenario: String, callback: AdsFullScreenContentCallback?): Boolean = false

    companion object {
        @Volatile
        private var instance: AdsHelper? = null

        @JvmStatic
        fun getInstance(application: Application): AdsHelper =
            instance ?: synchronized(this) { instance ?: AdsHelper(application).also { instance = it } }
    }
}
