/*
 * Loads banner ads on top of BaseBannerAds. loadAd builds an h_2 view for a target ViewGroup,
 * marks that group as loading and calls requestAd. bindAdListener sets an AdLoadListener on the
 * view, and its o() callback wraps the view in a BannerAdHolder, stores the holder for the group
 * and shows the view through attachAd and placeAdView. The loading-groups set and the holders map
 * from the base class are the shared state. A group must be in one of them when o() fires, or a()
 * is called on the finished view and it is not attached.
 */
package ads.banner

import adsapi.AdsKeyProvider
import adsapi.BannerAdCallback
import adsbase.BaseBannerAds
import adsholder.AdHolder
import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import bannerholder.BannerAdHolder
import java.lang.ref.WeakReference
import u8.c_2
import u8.f_2
import u8.g_2
import u8.h_2
import u8.l_2

/**
 * Banner ad container
 */
abstract class AdContainer : BaseBannerAds() {
    /**
     * Get the ad size for the banner
     * @param context - context
     * @param widthPx - width, Int.MIN_VALUE when not given
     * @return - the ad size
     */
    abstract fun getAdSize(
        context: Context,
        widthPx: Int = Int.MIN_VALUE
    ): g_2

    /**
     * Create layout params for the container
     * @param viewGroup - container
     * @return - the layout params
     */
    protected fun createLayoutParams(viewGroup: ViewGroup?): ViewGroup.LayoutParams? {
        // Picks params of the parent's own layout class so the ad is centered. Any other
        // ViewGroup, or null, gives null, and callers then call addView without params.
        return when (viewGroup) {
            is FrameLayout -> FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
            ).also {
                it.gravity = Gravity.CENTER
            }

            is LinearLayout -> LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
            ).also {
                it.gravity = Gravity.CENTER
            }

            is RelativeLayout -> RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
            ).also {
                // Centers only horizontally, unlike the two cases above, so with no vertical rule
                // the ad sits at the top of a RelativeLayout.
                it.addRule(RelativeLayout.CENTER_HORIZONTAL)
            }

            else -> null
        }
    }

    /**
     * Get the ad unit id
     * @param application - application that provides the ads keys
     * @param source - the ad source
     * @param type - the ad type
     */
    open fun resolveAdsKey(application: Application, source: Int, type: Int): String {
        // Gives an empty string when the application does not implement AdsKeyProvider. Callers
        // treat an empty key as "leave the unit id unset".
        return if (application is AdsKeyProvider) application.getAdsKey(source, type)
        else ""
    }

    /**
     * Set the ad unit id resolved for [source] and [type]; an ad view that already has one
     * is destroyed and replaced by a new view.
     * @return - the ad unit id and the view to use
     */
    fun applyAdUnitId(context: Context, adView: View, source: Int, type: Int): Pair<String, View> {
        // An application context that is not an Application also gives an empty key.
        val adsKey = if (context.applicationContext is Application) {
            resolveAdsKey(context.applicationContext as Application, source, type)
        } else {
            ""
        }
        val bannerView = adView as h_2
        // A view that already has a unit id is not reused. a() is called on it, and a new h_2 gets
        // the same size and e().a(true) setup as in loadAd, so the caller must use the returned
        // view. For example, an old id with an empty key returns ("", new view with no id).
        if (!TextUtils.isEmpty(bannerView.adUnitId)) {
            bannerView.a()
            val newView = h_2(context)
            newView.setAdSize(getAdSize(context))
            newView.e().a(true)
            if (!TextUtils.isEmpty(adsKey)) {
                newView.setAdUnitId(adsKey)
            }
            return Pair(adsKey, newView)
        }
        // Otherwise the passed view is kept; with an empty key it is returned unchanged and still
        // has no unit id.
        if (!TextUtils.isEmpty(adsKey)) {
            bannerView.setAdUnitId(adsKey)
        }
        return Pair(adsKey, adView)
    }

    override fun removeAd(viewGroup: ViewGroup) {
        // Taking the group out of the loading set means a late o() for it finds it neither loading
        // nor holding, and takes the a() branch instead of attaching.
        if (getLoadingGroups().contains(viewGroup)) getLoadingGroups().remove(viewGroup)
        // Only a group with a stored holder is destroyed and emptied; a group that is still
        // loading keeps its views.
        val holder = getAdHolders()[viewGroup]
        if (holder != null) {
            holder.destroy()
            viewGroup.removeAllViews()
            getAdHolders().remove(viewGroup)
        }
    }


    override fun bindAdListener(
        viewGroup: ViewGroup,
        adView: View,
        color: Int,
        source: Int,
        type: Int,
        listener: BannerAdCallback?,
        failedBlock: (String) -> Unit
    ) {
        // Views that are not h_2 get no listener, so their load result is never delivered.
        if (adView is h_2) {
            adView.b(f_2.a_2().c())

            // The group is held weakly so a pending load does not keep it reachable; o() handles
            // the case where it has been collected.
            val reference = WeakReference(viewGroup)

            adView.setAdListener(
                AdLoadListener(
                    reference,
                    adView,
                    this,
                    color,
                    source,
                    type,
                    listener,
                    failedBlock
                )
            )

        }
    }

    class AdLoadListener(
        private val reference: WeakReference<ViewGroup>,
        private val adView: View,
        private val container: AdContainer,
        private val color: Int,
        private val source: Int,
        private val type: Int,
        private val listener: BannerAdCallback?,
        private val failedBlock: (String) -> Unit
    ) : c_2() {
        /**
         * On failure, loadAdError's string goes to failedBlock. The group stays in the loading set
         * and onAdResult is not called.
         */
        override fun g(loadAdError: l_2) {
            super.g(loadAdError)
            failedBlock(loadAdError.toString())
        }

        override fun o() {
            super.o()
            // Four cases: the group was collected, the group already has a holder (a reload), the
            // group is neither holding nor loading (it was removed meanwhile), or the group is
            // still waiting for its first load.
            val live = reference.get()
            if (live == null) {
                (adView as h_2).a()
            } else if (container.getAdHolders().containsKey(live)) {
                // In a reload, the new holder replaces the stored one first. The old holder is
                // destroyed only if it wraps a different ad than the new one.
                val foundHolder = container.getAdHolders()[live]

                container.getLoadingGroups().remove(live)
                val holder = BannerAdHolder(adView as h_2)

                container.getAdHolders()[live] = holder

                if (foundHolder != null && foundHolder.getAd() != holder.getAd()) foundHolder.destroy()
                container.attachAd(live, adView, color, source, type, holder, listener)
            } else if (!container.getLoadingGroups().contains(live)) {
                (adView as h_2).a()
            } else {
                // First load of a pending group: it leaves the loading set, gets its holder, and
                // the view is attached.
                container.getLoadingGroups().remove(live)

                val holder = BannerAdHolder(adView as h_2)
                container.getAdHolders()[live] = holder
                container.attachAd(live, adView, color, source, type, holder, listener)
            }
        }

    }

    override fun loadAd(
        context: Context,
        source: Int,
        viewGroup: ViewGroup,
        scenario: String,
        type: Int,
        color: Int,
        layout: Int,
        listener: BannerAdCallback?
    ) {
        val application = context.applicationContext
        // Checked only when the application context is an Application. If ads are disabled, the
        // listener gets null at once, and no view is built and no group is marked as loading.
        if (application is Application && !isAdEnabled(application)) {
            listener?.onAdResult(null)
            return
        }
        val adView = h_2(context)

        adView.setAdSize(
            getAdSize(context)
        )
        adView.e().a(true)
        // Added before requestAd so the group is already pending when o() checks it; o() attaches
        // only to groups that are pending or already hold a holder.
        getLoadingGroups().add(viewGroup)
        requestAd(context, source, viewGroup, adView, type, color, layout, listener)
    }

    override fun placeAdView(
        viewGroup: ViewGroup?,
        adView: View,
        color: Int,
        source: Int,
        type: Int,
        listener: BannerAdCallback?
    ) {
        // A null group is ignored and the view is not attached anywhere.
        if (viewGroup == null) return
        viewGroup.setBackgroundColor(color)
        // A non-zero source asks createGroupFor for a wrapper. If it gives one, the wrapper must
        // be a LinearLayout; the ad goes into it, and the wrapper replaces viewGroup's content.
        // Source 0 or a null wrapper puts the ad directly into viewGroup.
        if (source != 0) {
            val helper = createGroupFor(adView.context, source, type, listener)
            val group: ViewGroup? = helper.get()
            if (group != null) {
                val host = group as LinearLayout
                (adView.parent as? ViewGroup)?.removeAllViews()
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                params.gravity = Gravity.CENTER
                host.addView(adView, params)
                // The target is cleared only after the ad has left any former parent and been
                // added to the wrapper.
                viewGroup.removeAllViews()
                val layoutParams = createLayoutParams(viewGroup)
                if (layoutParams != null) viewGroup.addView(group, layoutParams)
                else viewGroup.addView(group)
                return
            }
        }
        viewGroup.removeAllViews()
        val layoutParams = createLayoutParams(viewGroup)
        if (layoutParams != null) viewGroup.addView(adView, layoutParams)
        else viewGroup.addView(adView)
    }

    protected fun attachAd(
        viewGroup: ViewGroup,
        adView: View,
        color: Int,
        source: Int,
        type: Int,
        holder: AdHolder,
        listener: BannerAdCallback?
    ) {
        // With a listener, onAdResult always gets the holder, but the view is placed only if
        // shouldShow() is true. Without a listener, the view is always placed.
        if (listener != null) {
            listener.onAdResult(holder)

            if (listener.shouldShow())
                placeAdView(viewGroup, adView, color, source, type, listener)
        } else {
            placeAdView(viewGroup, adView, color, source, type)
        }
    }

}
