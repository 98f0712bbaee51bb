/*
 * Builds, on first use, the objects the app shares: the database and offline index, two Media3
 * caches that never evict and share one index database, the settings store, downloads and the
 * player. Playback reads the download cache first, then the player cache, and only then the
 * network, storing streamed data in the player cache alone. At startup the app publishes itself as
 * instance and starts settings mirroring and offline index sync in the background.
 */
package moe.tordavel.archivetune

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import moe.tordavel.archivetune.db.InternalDatabase
import moe.tordavel.archivetune.db.MusicDatabase
import moe.tordavel.archivetune.downloads.CachedAudioIndex
import moe.tordavel.archivetune.downloads.OfflineLibraryIndexer
import moe.tordavel.archivetune.playback.DownloadUtil
import moe.tordavel.archivetune.playback.PlayerConnection
import moe.tordavel.archivetune.utils.PreferenceStore
import moe.tordavel.archivetune.utils.PreferenceStoreStartCollector

/** The app and the objects its screens share, each made on first use. */
class App : Application() {
    /**
     * SupervisorJob keeps one failed background task, such as the index sync, from cancelling the
     * others.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val database by lazy { MusicDatabase(InternalDatabase.build(this)) }
    val offlineLibraryIndexer by lazy { OfflineLibraryIndexer(database) }

    /** One index database holds both caches. */
    private val cacheDatabaseProvider by lazy { StandaloneDatabaseProvider(this) }
    /**
     * NoOpCacheEvictor never removes entries, so this folder only shrinks when files are deleted
     * elsewhere. A SimpleCache folder may be open in only one instance at a time, and the lazy
     * holder keeps it to one.
     */
    val downloadCache: Cache by lazy { SimpleCache(File(filesDir, "download"), NoOpCacheEvictor(), cacheDatabaseProvider) }
    val playerCache: Cache by lazy { SimpleCache(File(cacheDir, "exoplayer"), NoOpCacheEvictor(), cacheDatabaseProvider) }
    val cachedAudioIndex by lazy { CachedAudioIndex(database, playerCache, downloadCache) }

    /** The app's settings, mirrored into [PreferenceStore] from the start. */
    val dataStore: DataStore<Preferences> by lazy { PreferenceDataStoreFactory.create { preferencesDataStoreFile("settings") } }

    val downloadUtil by lazy { DownloadUtil(this, database, cacheDatabaseProvider, downloadCache, offlineLibraryIndexer, scope) }

    /** Plays a song from its download, else from the player cache, else streamed (and cached). */
    val playerConnection by lazy {
        val streamed = CacheDataSource.Factory().setCache(playerCache).setUpstreamDataSourceFactory(downloadUtil.streamDataSourceFactory)
        // The null write sink makes the download cache read-only here, so a miss falls through to
        // streamed and is never written into downloads.
        val dataSourceFactory = CacheDataSource.Factory().setCache(downloadCache).setUpstreamDataSourceFactory(streamed).setCacheWriteDataSinkFactory(null)
        PlayerConnection(ExoPlayer.Builder(this).setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory)).build())
    }

    override fun onCreate() {
        super.onCreate()
        // This is set before the launches so the code they run can reach App.instance. Reading it
        // before onCreate throws.
        instance = this
        // This collection lasts for the app's lifetime, because the DataStore data flow does not
        // complete.
        scope.launch { dataStore.data.collect(PreferenceStoreStartCollector) }
        scope.launch { offlineLibraryIndexer.sync() }
    }

    companion object {
        lateinit var instance: App
            private set
    }
}
