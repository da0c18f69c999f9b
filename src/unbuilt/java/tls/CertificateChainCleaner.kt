package tls

import java.security.cert.Certificate
import javax.net.ssl.X509TrustManager
import zj.Platform

/**
 * Cleans up certificate chains. Instances are built by the current platform for a trust manager.
 */
abstract class CertificateChainCleaner {
    /**
     * Returns a cleaned up copy of [chain].
     */
    abstract fun clean(chain: List<Certificate>, hostname: String): List<Certificate>

    /**
     * Delegates to the current platform, so the cleaner's behavior depends on which platform is
     * active at run time.
     */
    companion object {
        fun get(trustManager: X509TrustManager): CertificateChainCleaner = Platform.get().buildCertificateChainCleaner(trustManager)
    }
}
