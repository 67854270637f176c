package ru.obterel.android

import A3.g_2
import K3.a_2
import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import java.io.InputStream
import okhttp3.OkHttpClient
import ssl.SslConfig

class OkHttpLibraryModule : a_2() {

    /**
     * SslConfig is built lazily, on first registration.
     */
    private val sslConfig: SslConfig by lazy {
        SslConfig()
    }

    /**
     * Glide loads of g_2 models go through an OkHttp client that uses SslConfig's socket factory
     * and trust manager.
     */
    override fun a(context: Context, glide: Glide, registry: Registry) {
        val client: OkHttpClient = OkHttpClient.Builder()
            .sslSocketFactory(sslConfig.socketFactory(), sslConfig.trustManager())
            .build()
        val factory = OkHttpUrlLoader.Factory(client)
        glide.j()
            .a(g_2::class.java, InputStream::class.java, factory)
    }
}
