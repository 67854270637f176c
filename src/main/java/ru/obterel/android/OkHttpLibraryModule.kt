/*
 * Registers an OkHttp-based loader with Glide, so images addressed by GlideUrl are fetched through
 * an OkHttpClient that uses SslConfig's socket factory and trust manager. replace swaps out the
 * existing GlideUrl-to-InputStream loaders rather than adding another one. The lazy SslConfig is
 * built on the first registerComponents call.
 */
package ru.obterel.android

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.LibraryGlideModule
import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import java.io.InputStream
import okhttp3.OkHttpClient
import app.network.SslConfig

class OkHttpLibraryModule : LibraryGlideModule() {

    private val sslConfig: SslConfig by lazy {
        SslConfig()
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val client: OkHttpClient = OkHttpClient.Builder()
            .sslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager)
            .build()
        val factory = OkHttpUrlLoader.Factory(client)
        glide.registry
            .replace(GlideUrl::class.java, InputStream::class.java, factory)
    }
}
