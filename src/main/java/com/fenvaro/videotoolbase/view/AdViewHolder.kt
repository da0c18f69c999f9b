/*
 * Shows an ad in adContainer through AdsHelper when the observed lifecycle is created and removes
 * it when that lifecycle is destroyed, logging resume, pause and the bind and unbind steps. Both
 * lateinit fields must be assigned before the owner reaches CREATED, because bindAd and unbindAd
 * read them.
 */
package com.fenvaro.videotoolbase.view

import android.app.Application
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.fenvaro.promotion.ads.helper.AdsHelper
import app.media.AppLog

class AdViewHolder protected constructor() : DefaultLifecycleObserver {

    companion object;

    /**
     * Used only to get the AdsHelper instance. Reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var application: Application
    /**
     * The ad is placed in this view, and its own context is passed as the display context.
     */
    lateinit var adContainer: ViewGroup

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        AppLog.log("AdViewHolder", "onResume")
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        AppLog.log("AdViewHolder", "onCreate")
        bindAd()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        AppLog.log("AdViewHolder", "onPause")
    }

    fun bindAd() {
        AppLog.log("AdViewHolder", "bind")
        AdsHelper.getInstance(application).showAd(adContainer.context, adContainer)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        AppLog.log("AdViewHolder", "onDestroy")
        unbindAd()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    fun unbindAd() {
        AppLog.log("AdViewHolder", "unBind")
        AdsHelper.getInstance(application).removeAd(adContainer)
    }
}
