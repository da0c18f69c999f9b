/*
 * Builds an AdRegistry whose rule array maps keys 200 to 204 to five banner rule types.
 * Factory.create calls registerViews before returning the registry.
 */
package ads.banner

import adsregistry.AdProvider
import adsregistry.AdRegistry

class AdViewRegistry: AdRegistry() {

    companion object {
        fun createFactory() = Factory()
    }

    class Factory() {
        fun create(): AdProvider {
            val registry = AdViewRegistry()
            registry.registerViews()
            return registry
        }
    }


    fun registerViews() {
        val array = getRuleArray()
        array.put(200, AdaptiveBannerAdsRule())
        array.put(201, MediumRectangleBannerAdsRule())
        array.put(202, LargeBannerAdsRule())
        array.put(203, ExitBannerAdsRule())
        array.put(204, ExitLargeBannerAdsRule())
    }
}
