/*
 * Wraps one Tor session in an HTTP client that sends requests through the given proxy, plus a
 * stream resolver that uses that client. The interceptor and isUsable both check that the route is
 * open and that ArtiNative.sessionPort still reports a positive port. resolve runs the resolver
 * with a one-minute limit. close marks the route closed once, then shuts the resolver and after it
 * the native session. After close, new requests fail before being sent, and responses that arrive
 * late are closed and dropped.
 */
package org.privotia.player.tor

import android.content.Context
import java.io.File
import java.io.IOException
import java.net.Proxy
import java.net.UnknownHostException
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import moe.tordavel.archivetune.morideobfuscator.youtubei.YoutubeiAudioQuality
import moe.tordavel.archivetune.morideobfuscator.youtubei.YoutubeiResolvedStream
import moe.tordavel.archivetune.morideobfuscator.youtubei.YoutubeiResolver
import okhttp3.Authenticator
import okhttp3.CookieJar
import okhttp3.Dns
import okhttp3.OkHttpClient
import timber.log.Timber

class TorHttpRoute(
    context: Context,
    val engine: Long,
    val session: Long,
    val proxy: Proxy,
    val authorization: String
) {
    /**
     * Random per route and handed to the resolver, so two routes never share an id.
     */
    val id = "tor-${UUID.randomUUID()}"
    /**
     * Shared by the interceptor, isUsable and close; it only ever changes from false to true.
     */
    val closed = AtomicBoolean(false)
    val client = OkHttpClient.Builder()
        .proxy(proxy)
        // Host names are left to the Tor circuit and never looked up on the device.
        .dns(Dns { hostname -> throw UnknownHostException("Local lookup of $hostname is disabled") })
        .cookieJar(CookieJar.NO_COOKIES)
        .authenticator(Authenticator.NONE)
        .proxyAuthenticator { _, response ->
            response.request.newBuilder()
                .header("Proxy-Authorization", authorization)
                .build()
        }
        .followRedirects(false)
        .followSslRedirects(false)
        .connectTimeout(45, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .callTimeout(2, TimeUnit.HOURS)
        .addInterceptor { chain ->
            if (closed.get()) throw IOException("Tor route is closed")
            // A port of zero or below means the session is gone, so the request fails before any
            // network traffic.
            val port = ArtiNative.sessionPort(engine, session)
            if (port <= 0) throw IOException("Tor session is no longer ready")
            val request = chain.request()
            val result = chain.proceed(request)
            // Checked again after the response arrives, because close may have run while the
            // request was in flight.
            if (closed.get()) {
                result.close()
                throw IOException("Tor route is closed")
            }
            result
        }
        .build()
    val resolver = YoutubeiResolver(
        context,
        { message: String -> Timber.d(message) },
        id,
        client
    ) { name, destination ->
        val cache = File(destination.absolutePath.replace(Regex("/(?:jni|lib)/[^/]+/"), "/cache/engine/"))
        ArtiNative.workerBinary(engine, name, cache)
    }

    val isUsable: Boolean
        get() = !closed.get() && ArtiNative.sessionPort(engine, session) > 0

    suspend fun resolve(
        videoId: String,
        quality: YoutubeiAudioQuality,
        hideExplicit: Boolean,
        maxLength: Int?,
        strictPlayback: Boolean
    ): YoutubeiResolvedStream {
        // A timeout and a failed result both give null here, so both end in the same IOException.
        return withTimeoutOrNull(60_000L) {
            resolver.resolve(
                youtubeMusicClientProfiles(),
                videoId,
                quality,
                hideExplicit,
                maxLength,
                strictPlayback
            ).getOrNull()
        } ?: throw IOException("Tor stream resolution timed out")
    }

    suspend fun close() {
        // NonCancellable lets cleanup finish even if the calling coroutine is cancelled.
        withContext(NonCancellable + Dispatchers.IO) {
            // Only the first caller gets past this check, so the resolver and session are released
            // at most once.
            if (!closed.compareAndSet(false, true)) return@withContext
            try {
                resolver.close()
            } finally {
                // Placed in finally so the native session closes even if resolver.close throws.
                ArtiNative.closeSession(engine, session)
            }
        }
    }

    override fun toString(): String = "Tor download route"
}
