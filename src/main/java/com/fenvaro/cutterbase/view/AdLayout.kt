/*
 * Frame that holds a banner ad. During construction it reads a boolean styled attribute, which
 * defaults to true. When that value is true, it asks AdsHelper to load a banner into this view.
 * When the view is detached, it releases the banner. Both calls happen only when the view's
 * context is an Activity.
 */
package com.fenvaro.cutterbase.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.theme.ThemeAttributes
import com.fenvaro.promotion.ads.helper.AdsHelper

class AdLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr) {

    private  var showAd = true

    init {
        readAttributes(context, attrs)
    }

    fun loadAds(){
        if (context is Activity) {
            AdsHelper.Companion.getInstance((context as Activity).application).loadBannerAd(context, this)
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, ThemeAttributes.attrGroupH)
            // If there are no attrs, or the attribute is not set, showAd stays true.
            showAd = typedArray.getBoolean(ThemeAttributes.count, true)
            typedArray.recycle()
        }

        // This runs from init, so the ad load begins before the view is attached to a window.
        if (showAd) loadAds()

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (context is Activity) {
            AdsHelper.Companion.getInstance((context as Activity).application).releaseBannerAd(this)
        }
    }



}
