/*
 * Abstract base manager that holds at most one loaded Google Mobile Ads interstitial. preload
 * starts InterstitialAd.load with an InterstitialLoadCallback, which stores the loaded ad in this
 * manager, clears the loading flag and reports success. show displays the stored ad when
 * isAdAllowed passes and attaches a FullScreenCallback. That callback drops the ad on dismissal,
 * so isReady returns false until another load succeeds. load checks isAdAllowed and then hands off
 * to loadInterstitial.
 */
package ads.interstitial

import android.app.Activity
import android.app.Application
import android.content.Context
import callback.AdCallback
import callback.AdsFullScreenContentCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import manager.AdManager

abstract class InterstitialAdManager : AdManager() {
    private var interstitialAd: InterstitialAd? = null

    fun buildAdString(
        context: Context,
        rank: Int,
        resource: Int
    ): String {
        // buildAdId is called only when the application context is an Application; otherwise the
        // id is an empty string.
        return context
            .applicationContext.let {
                if (it is Application)
                    buildAdId(it, rank, resource)
                else
                    ""
            }
    }

    fun setInterstitialAd(interstitialAd: InterstitialAd?) {
        this.interstitialAd = interstitialAd
    }

    /**
     * Resets both the loading flag and the stored ad, so isReady returns false afterwards.
     */
    override fun clear() {
        setLoading(false)
        interstitialAd = null
    }

    override fun show(activity: Activity, scenario: String, callback: AdsFullScreenContentCallback?): Boolean {
        if (!isAdAllowed(activity.application)) {
            return false
        }

        // Reads the field into a local, so the null check and the calls that follow use the same
        // instance.
        val interstitial = interstitialAd
        return if (interstitial != null) {
            interstitial.show(activity)
            // The callback holds this manager so that dismissal can clear the stored ad.
            interstitial.fullScreenContentCallback = FullScreenCallback(callback, this)
            true
        } else {
            false
        }
    }

    override fun load(
        context: Context,
        rank: Int,
        callback: AdCallback?
    ) {
        (context.applicationContext as? Application)?.let {
            if (!isAdAllowed(it)) return
        }

        loadInterstitial(context, rank, callback)
    }

    override fun isReady(): Boolean {
        return interstitialAd != null
    }

    override fun preload(
        context: Context,
        adUnitId: String,
        callback: AdCallback?,
        failedBlock: (String) -> Unit
    ) {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            context,
            adUnitId,
            adRequest,
            InterstitialLoadCallback(
                failedBlock, this, callback
            )
        )
    }

    /**
     * Load ad callback
     */
    class InterstitialLoadCallback(
        private val failedBlock: (String) -> Unit,
        private val manager: InterstitialAdManager,
        private val callback: AdCallback?
    ) : InterstitialAdLoadCallback() {
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            // On failure, the error is only passed to failedBlock as text, and the stored ad and
            // loading flag are left as they were.
            failedBlock(loadAdError.toString())
        }

        override fun onAdLoaded(interstitial: InterstitialAd) {
            super.onAdLoaded(interstitial)
            // The ad is stored before onSuccess runs, so a caller that calls show from inside
            // onSuccess finds it ready.
            manager.setInterstitialAd(interstitial)
            manager.setLoading(false)
            callback?.onSuccess(Unit)
        }
    }

    /**
     * full screen callback
     */
    class FullScreenCallback(
        private val callback: AdsFullScreenContentCallback?,
        private val manager: InterstitialAdManager
    ) : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            // Clearing the ad here means each loaded interstitial is shown at most once through
            // show.
            manager.setInterstitialAd(null)
            callback?.onAdDismissed()
        }

        override fun onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent()
            callback?.onAdShowed()
        }
    }
}
