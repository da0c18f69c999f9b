/*
 * Builds an ad registry filled with three interstitial rule objects, each stored in the base
 * class's providers() table under its own rank. ManagerFactory.create returns a registry that has
 * already run registerProviders.
 */
package ads.interstitial

import registry.AdProvider
import registry.AdRegistryBase

class AdProviderRegistry : AdRegistryBase() {
    override fun registerProviders() {
        // The rank is the key, so two rules with the same rank would leave only the one registered
        // last.
        CommonInterstitialAdsRule()
            .also { providers()[it.rank] = it }

        LaunchInterstitialAdsRule()
            .also { providers()[it.rank] = it }

        RewardedInterstitialAdsRule()
            .also { providers()[it.rank] = it }
    }

    companion object {
        fun factory(): ManagerFactory {
            return ManagerFactory()
        }
    }

    class ManagerFactory {
        fun create(): AdProvider {
            return AdProviderRegistry()
                .apply {
                    registerProviders()
                }
        }
    }
}
