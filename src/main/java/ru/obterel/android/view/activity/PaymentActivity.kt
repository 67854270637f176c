/*
 * Hosts a payment page in a WebView and reports the outcome to the fragment that started it,
 * through a request code and result codes. The static start method packs the payment URL, QR URL,
 * invoice id and a close flag into the intent, and onCreate reads them back. Every page navigation
 * goes to handleRedirect, which hands non-http links to other apps and finishes on a result URL.
 * Below API level N, SSL errors are checked against certificates bundled as raw resources.
 */
package ru.obterel.android.view.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class PaymentActivity : AppCompatActivity() {
    companion object {

        /**
         * Raw resource names of the bundled certificates, also used as their key store aliases;
         * createTrustManagerFactory relies on this list keeping the same order as the streams it
         * maps from it.
         */
        private val certResourceNames = listOf("root", "sub")
        /**
         * Matches the literal passed to startActivityForResult in start, so callers can compare it
         * with the request code they receive back.
         */
        fun getRequestCode(): Int = 888

        fun start(fragment: Fragment, paymentUrl: String?, qrUrl: String?, bankInvoiceId: String?) {
            val intent = Intent(fragment.activity, PaymentActivity::class.java)
            intent.putExtra("ru.goulash.yoyu.extra.PAYMENT_URL", paymentUrl)
            intent.putExtra("ru.goulash.yoyu.extra.QR_URL", qrUrl)
            // Closing is allowed only when there is no QR URL: with qrUrl "x" the flag is false
            // and onBackPressed ignores Back.
            intent.putExtra("ru.goulash.yoyu.extra.CAN_CLOSE", qrUrl.isNullOrEmpty())
            intent.putExtra("ru.goulash.yoyu.extra.BANK_INVOICE_ID", bankInvoiceId)
            fragment.startActivityForResult(intent, 888)
        }
    }

    private lateinit var webView: WebView


    override fun onBackPressed() {
        // Defaults to true, so an intent built without start, for example one carrying only a data
        // URI, can still be closed with Back.
        if (!intent.getBooleanExtra("ru.goulash.yoyu.extra.CAN_CLOSE", true))
            return

        super.onBackPressed()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The WebView is built in code and becomes the whole content view, so nothing else on
        // screen handles input.
        webView = WebView(this)

        setContentView(webView)
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.setAllowFileAccess(true)
        webSettings.setAllowContentAccess(true)
        webSettings.setAllowFileAccessFromFileURLs(false)
        webSettings.setAllowUniversalAccessFromFileURLs(false)
        webSettings.domStorageEnabled = true

        // At API level N and above SSL errors get the default handling; below it, the client can
        // accept certificates that chain to the bundled ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            webView.webViewClient = RedirectWebViewClient(this::handleRedirect)
        } else {
            webView.webViewClient =
                TrustManagerWebViewClient(
                    createTrustManagerFactory(),
                    this::handleRedirect
                )
        }

        // When both the payment URL and a data URI are present, the second loadUrl call starts
        // after the first, so the data URI page is the one that ends up shown.
        intent.getStringExtra("ru.goulash.yoyu.extra.PAYMENT_URL")?.let {
            webView.loadUrl(it)
        }

        intent.data?.let {
            webView.loadUrl(it.toString())
            println(it.toString())
        }

        // The QR URL is opened in another app, while this activity stays open behind it and cannot
        // be closed with Back.
        intent.getStringExtra("ru.goulash.yoyu.extra.QR_URL")?.let {
            openUri(it)
        }
    }

    /**
     * Starts from an empty key store (load with nulls initialises it) and adds each bundled
     * certificate under its resource name. A missing or malformed resource throws here, which ends
     * onCreate with that exception.
     */
    private fun createTrustManagerFactory(): TrustManagerFactory {
        val certificateFactory = CertificateFactory.getInstance("X.509")
        val certificates = certResourceNames.map { openCertificateStream(it) }

        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
        keyStore.load(null, null)

        certificates.forEachIndexed { index, certificateStream ->
            val certificate =
                certificateStream.use { stream -> certificateFactory.generateCertificate(stream) }
            keyStore.setCertificateEntry(certResourceNames[index], certificate)
        }

        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(keyStore)
        return trustManagerFactory
    }

    /**
     * If no app can handle the URL, the activity finishes with result code 66 so the caller can
     * tell this failure apart from the payment results.
     */
    private fun openUri(url: String?) {
        if (url == null) return

        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } catch (e: Exception) {
            setResult(66)
            finish()
        }
    }

    private fun stripPemMarkers(raw: String): String {
        return raw.replace("\\s+", "")
            .replace("\n", "")
            .replace("-----BEGIN PUBLIC KEY-----", "")
            .replace("-----END PUBLIC KEY-----", "")
            .replace("-----BEGIN CERTIFICATE-----", "")
            .replace("-----END CERTIFICATE-----", "")
    }

    private fun openCertificateStream(resourceName: String): InputStream {
        // Reads the resource, trims it, strips the PEM markers, then Base64-decodes the rest into
        // a stream of DER bytes for the certificate factory.
        val rawCertificate = readRawResource(resourceName).trim()
        return decodeCertificateStream(rawCertificate)
    }

    private fun readRawResource(resourceName: String): String {
        val resourceStream =
            resources.openRawResource(resources.getIdentifier(resourceName, "raw", packageName))
        // ISO-8859-1 maps each byte to exactly one char, so ASCII PEM text comes through
        // unchanged.
        return String(resourceStream.readBytes(), StandardCharsets.ISO_8859_1)
    }

    /**
     * Returns true whether or not an app was found, so the WebView never tries to load a non-http
     * URL itself.
     */
    private fun openExternalApp(url: String): Boolean {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } catch (e: Exception) {
            // если ни один не установлен
        }
        return true
    }

    /**
     * For ".../result?success=1" the query is "?success=1", so the result is RESULT_OK and the
     * activity finishes. A success value other than 0 or 1 still finishes, leaving the platform
     * default result. The method returns false, so the WebView still loads the URL.
     */
    private fun handleResultUrl(url: String): Boolean {
        if (url.contains("result?success=")) {
            println(url)
            // The contains check above guarantees a '?', so indexOf never returns -1 here.
            val queryChain = url.substring(url.indexOf('?'), url.length)
            if (queryChain.contains("success=1")) {
                setResult(Activity.RESULT_OK)
            } else if (queryChain.contains("success=0")) {
                setResult(Activity.RESULT_CANCELED)
            }
            finish()
        }
        return false
    }

    private fun decodeCertificateStream(rawCertificate: String): InputStream {
        return decodeBase64Stream(stripPemMarkers(rawCertificate))
    }

    private fun decodeBase64Stream(base64Data: String): InputStream {
        val decoded = Base64.decode(base64Data, Base64.NO_WRAP)
        return decoded.inputStream()
    }

    private fun handleRedirect(url: String): Boolean {
        // Anything that does not start with "http", such as a "tel:" link, goes to another app;
        // every http or https URL is checked for a result.
        return if (!url.startsWith("http") && !url.startsWith("https")) {
            openExternalApp(url)
        } else {
            handleResultUrl(url)
        }
    }

    private class TrustManagerWebViewClient(
        private val trustManagerFactory: TrustManagerFactory,
        redirectCallback: (String) -> Boolean,
    ) : RedirectWebViewClient(redirectCallback) {

        @SuppressLint("WebViewClientOnReceivedSslError")
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            Log.d("WEB_VIEW_EXAMPLE", "onReceivedSslError")

            // Only an untrusted issuer with a matching hostname gets the extra check; every other
            // SSL error reaches cancel below.
            if (error?.primaryError == SslError.SSL_UNTRUSTED && !error.hasError(SslError.SSL_IDMISMATCH)) {
                val cert = error.certificate
                Log.d("WEB_VIEW_EXAMPLE", "subjectDN: " + cert.issuedTo.dName)

                var passVerify = true

                try {
                    val certClass = cert.javaClass

                    // Reads a private field of SslCertificate by reflection to get the
                    // X509Certificate. If that field is missing, the exception sets passVerify to
                    // false.
                    val certField = certClass.getDeclaredField("mX509Certificate")
                    certField.isAccessible = true
                    val x509Cert = certField.get(cert) as X509Certificate

                    val certs = x509Cert.let { arrayOf(it) }
                    passVerify = false

                    for (check in trustManagerFactory.trustManagers) {
                        if (check is X509TrustManager) {
                            try {
                                // The server certificate is checked alone, as a one-element chain,
                                // against the bundled ones; the first X509TrustManager that
                                // accepts it ends the loop.
                                check.checkServerTrusted(certs, "generic")
                                passVerify = true
                                break
                            } catch (e: Exception) {
                                Log.e("WEB_VIEW_EXAMPLE", "verify trustManager failed", e)
                            }
                        }
                    }

                    Log.d("WEB_VIEW_EXAMPLE", "passVerify: $passVerify")
                } catch (e: Exception) {
                    Log.e("WEB_VIEW_EXAMPLE", "verify cert fail", e)

                    passVerify = false
                }

                if (passVerify) {
                    handler?.proceed()
                    return
                }
            }

            handler?.cancel()
        }
    }

    /**
     * Sends every navigation to the callback, whose return value decides whether the WebView skips
     * loading it (true) or loads it (false).
     */
    open class RedirectWebViewClient(
        private val redirectCallback: (String) -> Boolean
    ) : WebViewClient() {

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            // A null error throws here before any handler call is made.
            when (error!!.primaryError) {
                SslError.SSL_NOTYETVALID -> Log.v("WEB_VIEW_EXAMPLE", "The certificate is not yet valid.")
                SslError.SSL_EXPIRED -> Log.v("WEB_VIEW_EXAMPLE", "The certificate has expired.")
                SslError.SSL_IDMISMATCH -> Log.v("WEB_VIEW_EXAMPLE", "The certificate Hostname mismatch.")
                SslError.SSL_UNTRUSTED -> Log.v("WEB_VIEW_EXAMPLE", "Untrusted")
            }
            // The base WebViewClient cancels the load, so this override only adds logging.
            super.onReceivedSslError(view, handler, error)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            return redirectCallback(request.url.toString())
        }

        @Suppress("OverridingDeprecatedMember", "DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Older overload kept for platforms that do not call the request-based one; a null URL
            // returns false and lets the WebView load it.
            return url?.let { redirectCallback(it) } ?: false
        }
    }
}
