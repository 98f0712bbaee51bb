/*
 * Runs MainActivity against a local HTTP server that serves audio files from a temporary folder,
 * and checks the cache warning and saving a queue with downloads. Setup fakes a validated network,
 * writes the files for s1 and s3, stores the server URL as the stream base, and stores three songs
 * and a saved queue q1. Only then does it launch the activity, so the first load sees all of it.
 * The download test drives ExoDownloadService by hand and idles the main looper until the database
 * and the cache show the fetched audio.
 */
package moe.tordavel.archivetune.ui.screens

import android.net.ConnectivityManager
import android.os.Looper
import android.net.NetworkCapabilities
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.media3.datasource.cache.ContentMetadata
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import moe.tordavel.archivetune.App
import moe.tordavel.archivetune.MainActivity
import moe.tordavel.archivetune.addSong
import moe.tordavel.archivetune.constants.StreamBaseUrlKey
import moe.tordavel.archivetune.db.entities.SmartQueueEntity
import moe.tordavel.archivetune.playback.ExoDownloadService
import moe.tordavel.archivetune.utils.PreferenceStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.StreamServer

/** Saving with Downloads, and the cache warning, against the stand-in stream server. */
@RunWith(RobolectricTestRunner::class)
class SmartQueueDownloadsTest {
    /**
     * This rule launches no activity, so the data stored in setup is in place before the scenario
     * starts MainActivity.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    @get:Rule
    val audio = TemporaryFolder()

    private val app: App = ApplicationProvider.getApplicationContext()
    private lateinit var server: HttpServer
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun start() {
        // a validated network, which downloads wait for
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // The byte patterns give files of 40,000 and 25,000 bytes, the lengths the download test
        // later expects in the cache.
        audio.newFile("s1.mp3").writeBytes(ByteArray(40_000) { it.toByte() })
        audio.newFile("s3").writeBytes(ByteArray(25_000) { (it * 7).toByte() })
        // The real port is read back from the bound server, so the URL holds whatever port it got.
        server = StreamServer.start(audio.root.toPath(), 0)
        val url = "http://${InetAddress.getLoopbackAddress().hostAddress}:${server.address.port}"
        PreferenceStore.launchEdit(app.dataStore) { it[StreamBaseUrlKey] = url }
        app.database.addSong("s1", "Highway Song", local = true, artists = listOf("a1" to "Band One"))
        // recorded as downloaded, but its audio is not in the download cache
        app.database.addSong("s2", "Blue Night", downloaded = true, artists = listOf("a2" to "Trio"))
        app.database.addSong("s3", "Summer Hit", local = true, artists = listOf("a1" to "Band One"))
        // q1 matches s1 and s3, the two songs of artist a1.
        runBlocking { app.database.upsert(SmartQueueEntity("q1", "Band", "artistid:a1", false, "title")) }
        // Waiting for the stored URL to read back makes sure the activity starts with the server's
        // address.
        rule.waitUntil(5_000) { PreferenceStore[StreamBaseUrlKey] == url }
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    @After
    fun stop() {
        scenario.close()
        // The activity closes before the server stops. A delay of 0 stops the server without
        // waiting for open exchanges.
        server.stop(0)
    }

    private fun await(text: String) = rule.waitUntil(10_000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /** Waits until no progress bar shows: while one does, the buttons below it move. */
    private fun settle() = rule.waitUntil(10_000) {
        rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)).fetchSemanticsNodes().isEmpty()
    }

    private fun load(name: String) {
        settle()
        // The Smart queues button is awaited until enabled, and then the named queue is picked
        // from the list it opens.
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Smart queues") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Smart queues").performClick()
        rule.onNodeWithText(name).performClick()
    }

    @Test
    fun cacheWarningShowsForADownloadedSongWithoutItsAudio() {
        // All three songs are offline at start, and s2 counts as downloaded with no cached audio,
        // so the warning shows.
        await("Songs: 3")
        await("Some songs of this queue are not fully in the cache")
        load("Band")
        // Band holds only the local s1 and s3, neither of them recorded as downloaded, so the
        // warning goes.
        await("Songs: 2")
        rule.onNodeWithText("Some songs of this queue are not fully in the cache").assertDoesNotExist()
    }

    @Test
    fun saveWithDownloadsFetchesAndRecordsTheMatchedSongs() {
        load("Band")
        await("Songs: 2")
        settle()
        rule.onNodeWithContentDescription("Save").performClick()
        rule.onNode(hasSetTextAction()).performTextReplacement("Band offline")
        // onNode needs this to be the only toggleable node inside the save dialog, the one that
        // asks for downloads.
        rule.onNode(isToggleable() and hasAnyAncestor(isDialog())).performClick()
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Save") and hasClickAction() and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasText("Save") and hasClickAction()).performClick()
        // Robolectric only records started services, so the loop idles the main looper until the
        // app's start request is there.
        rule.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle().let { shadowOf(app).peekNextStartedService() != null } }
        // the app hands each song to its download service
        val service = Robolectric.buildService(ExoDownloadService::class.java).create()
        repeat(2) { service.withIntent(shadowOf(app).nextStartedService).startCommand(0, it) }
        // the download manager reports to the main looper, which runs queued work only when idled here
        rule.waitUntil(15_000) {
            shadowOf(Looper.getMainLooper()).idle()
            runBlocking { app.database.downloadedSongIds() }.toSet() == setOf("s1", "s2", "s3")
        }
        // Each fetched song's cache metadata holds the full file length, and the whole range from
        // 0 is cached.
        listOf("s1" to 40_000L, "s3" to 25_000L).forEach { (id, length) ->
            assertEquals(length, ContentMetadata.getContentLength(app.downloadCache.getContentMetadata(id)))
            assertEquals(true, app.downloadCache.isCached(id, 0, length))
        }
        // now a downloaded:true rule matches them, and their audio is whole
        runBlocking { app.database.upsert(SmartQueueEntity("q2", "Fetched", "downloaded:true artistid:a1", false, "title")) }
        load("Fetched")
        await("Songs: 2")
        rule.onNodeWithText("Some songs of this queue are not fully in the cache").assertDoesNotExist()
        service.destroy()
    }
}
