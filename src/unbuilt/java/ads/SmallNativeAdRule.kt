/*
 * Fills a small native ad layout from a loaded NativeAd. It finds the child views by their AdIds
 * and registers them on the NativeAdView, then shows each one with its asset or hides it when the
 * asset is missing. Each call places a fresh MediaView into the media container, and re-anchors
 * the ads badge and the headline in the ConstraintLayout depending on whether the ad has media
 * content. The ad itself is attached to the view only after every asset view is set. The remaining
 * overrides return a fixed height and delegate the three text labels to getAdText.
 */
package ads

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import resources.AdConstants
import resources.AdDimens
import resources.AdIds

class SmallNativeAdRule : NativeAdRule() {

    private val tag: String = SmallNativeAdRule::class.java.simpleName

    val maxWidth: Int
        get() = 300

    override fun getTag(): String {
        return tag
    }

    /**
     * The width argument is ignored: every width yields the same fixed height.
     */
    override fun getHeight(width: Float): Int {
        return AdConstants.smallNativeAdHeight
    }

    /**
     * The primary, secondary and action texts each pass the caller's index, together with their
     * own fixed key, to getAdText.
     */
    override fun getPrimaryText(context: Context, index: Int): String {
        return getAdText(context, index, 6319)
    }

    override fun getSecondaryText(context: Context, index: Int): String {
        return getAdText(context, index, 6320)
    }

    override fun getActionText(context: Context, index: Int): String {
        return getAdText(context, index, 6318)
    }

    override fun populateAdView(nativeAd: NativeAd, nativeAdView: NativeAdView) {
        val adContainer = nativeAdView.findViewById<FrameLayout>(AdIds.mediaContainer)
        // Earlier children are removed before a new MediaView is added to fill the container, so
        // populating the same view again does not stack media views. If the container is missing,
        // the ad view's mediaView is left as it was.
        adContainer?.let {
            MediaView(nativeAdView.context).also { mediaView ->
                it.removeAllViews()
                val params = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                it.addView(mediaView, params)
                nativeAdView.mediaView = mediaView
            }
        }

        val headlineView = nativeAdView.findViewById<TextView>(AdIds.headline)
        val bodyView = nativeAdView.findViewById<TextView>(AdIds.body)
        val callToActionView = nativeAdView.findViewById<View>(AdIds.callToAction)
        val advertiserView = nativeAdView.findViewById<TextView>(AdIds.advertiser)
        val iconView = nativeAdView.findViewById<ImageView>(AdIds.icon)
        val adsBadgeView = nativeAdView.findViewById<TextView>(AdIds.adsTextView)

        // The blocks below read these views back through the NativeAdView properties, so a view
        // that is missing from the layout is simply skipped.
        nativeAdView.headlineView = headlineView
        nativeAdView.bodyView = bodyView
        nativeAdView.callToActionView = callToActionView
        nativeAdView.iconView = iconView
        nativeAdView.advertiserView = advertiserView

        nativeAdView.headlineView?.let {
            if (nativeAd.headline != null) {
                it.visibility = View.VISIBLE
                (it as TextView).text = nativeAd.headline
            } else {
                it.visibility = View.GONE
            }
        }

        // The badge and headline are re-anchored depending on whether media is shown
        nativeAdView.mediaView?.let {
            // With media, the container shows the content cropped to fill. The badge is tied by v
            // and i to the media container, with s set to -1 and an AdDimens.adsTextMargin margin
            // on every side, and the headline's s points at the container.
            if (nativeAd.mediaContent != null) {
                adContainer?.visibility = View.VISIBLE
                it.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                it.setMediaContent(nativeAd.mediaContent!!)

                if (adsBadgeView.layoutParams is ConstraintLayout.LayoutParams) {
                    (adsBadgeView.layoutParams as ConstraintLayout.LayoutParams).apply {
                        v = AdIds.mediaContainer
                        i = AdIds.mediaContainer
                        s = -1
                        val sMarginRes = adsBadgeView.resources.getDimensionPixelOffset(AdDimens.adsTextMargin)
                        setMargins(sMarginRes, sMarginRes, sMarginRes, sMarginRes)
                        // The params were edited in place, so assigning them back is what makes
                        // the changed constraints take effect.
                        adsBadgeView.layoutParams = this
                    }
                }

                if (headlineView?.layoutParams is ConstraintLayout.LayoutParams) {
                    (headlineView.layoutParams as ConstraintLayout.LayoutParams).apply {
                        s = AdIds.mediaContainer
                        headlineView.layoutParams = this
                    }
                }

            } else {
                // Without media, the container collapses. The badge's i points at the headline and
                // its s at the media container, v is set to -1 and the margins drop to zero, and
                // the headline's s switches to the badge.
                adContainer?.visibility = View.GONE
                if (adsBadgeView.layoutParams is ConstraintLayout.LayoutParams) {
                    (adsBadgeView.layoutParams as ConstraintLayout.LayoutParams).apply {
                        i = AdIds.headline
                        s = AdIds.mediaContainer
                        v = -1
                        setMargins(0, 0, 0, 0)
                        adsBadgeView.layoutParams = this
                    }
                }

                if (headlineView?.layoutParams is ConstraintLayout.LayoutParams) {
                    (headlineView.layoutParams as ConstraintLayout.LayoutParams).apply {
                        s = AdIds.adsTextView
                        headlineView.layoutParams = this
                    }
                }
            }
        }

        nativeAdView.bodyView?.let {
            if (nativeAd.body == null) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                (it as TextView).text = nativeAd.body
            }
        }

        nativeAdView.callToActionView?.let {
            // The call-to-action and advertiser views become INVISIBLE rather than GONE, so they
            // keep their space in the layout, while the headline, body, icon and rating views
            // collapse.
            if (nativeAd.callToAction == null) {
                it.visibility = View.INVISIBLE
            } else {
                it.visibility = View.VISIBLE
                (it as TextView).text = nativeAd.callToAction
            }
        }

        nativeAdView.iconView?.let {
            val iconDrawable = nativeAd.icon?.drawable

            if (iconDrawable != null) {
                it.visibility = View.VISIBLE
                (it as ImageView).setImageDrawable(iconDrawable)
            } else {
                it.visibility = View.GONE
            }
        }

        // starRatingView is not looked up in this method, so this block runs only if the view
        // already had one set.
        nativeAdView.starRatingView?.let {
            if (nativeAd.starRating == null) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                (it as RatingBar).rating = nativeAd.starRating!!.toFloat()
            }
        }

        nativeAdView.advertiserView?.let {
            if (nativeAd.advertiser == null) {
                it.visibility = View.INVISIBLE
            } else {
                it.visibility = View.VISIBLE
                (it as TextView).text = nativeAd.advertiser
            }
        }

        // Set last, after every asset view is registered and filled, so the ad is bound to a fully
        // prepared view.
        nativeAdView.nativeAd = nativeAd
    }
}
