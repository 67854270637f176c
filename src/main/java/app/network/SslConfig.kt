package app.network

import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * The TLS setup every OkHttp client of the app shares: the platform's trusted certificates and a
 * TLS socket factory built on them.
 */
class SslConfig {
    /**
     * A null KeyStore loads the platform's trusted certificates; first() throws if no X509 manager
     * is returned.
     */
    val trustManager: X509TrustManager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        .apply { init(null as KeyStore?) }
        .trustManagers.filterIsInstance<X509TrustManager>().first()

    /**
     * Must stay below trustManager: properties initialize in order, and this reads it.
     */
    val socketFactory: SSLSocketFactory = SSLContext.getInstance("TLS")
        .apply { init(null, arrayOf(trustManager), null) }
        .socketFactory
}
