/*
 * Application class that hands itself to BaseContextHelper once its base context is attached and
 * starts MusicUpdater on creation. It answers AppConfig with fixed values.
 */
package com.fenvaro.cutter1

import android.content.Context
import e7.AppConfig
import app.theme.ThemeApplication
import app.media.MusicUpdater
import q1.BaseContextHelper

class CooApplication: ThemeApplication(), AppConfig {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // This runs after super, so the helper receives an application whose base context is
        // already set.
        BaseContextHelper.attach(this)
    }

    override fun getAppName(): String {
        return "MusicCutter1"
    }

    override fun isTestMode() = false

    override fun getDefaultThemeId(): Int {
        return 0
    }

    override fun getPolicyUrl(): String {
        return getPrivacyPolicyUrl()
    }

    override fun onCreate() {
        super.onCreate()
        MusicUpdater.init(this)
    }

    companion object {
        fun getPrivacyPolicyUrl(): String {
            return "https://privacy-policy.example/"
        }
    }
}
