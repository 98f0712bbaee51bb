package moe.tordavel.archivetune

import android.app.Application
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import moe.tordavel.archivetune.db.InternalDatabase
import moe.tordavel.archivetune.db.MusicDatabase
import moe.tordavel.archivetune.downloads.CachedAudioIndex
import moe.tordavel.archivetune.downloads.OfflineLibraryIndexer
import moe.tordavel.archivetune.playback.PlayerConnection

/** The app and the objects its screens share, each made on first use. */
class App : Application() {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val database by lazy { MusicDatabase(InternalDatabase.build(this)) }
    val offlineLibraryIndexer by lazy { OfflineLibraryIndexer(database) }

    /** One index database holds both caches. */
    private val cacheDatabaseProvider by lazy { StandaloneDatabaseProvider(this) }
    val downloadCache: Cache by lazy { SimpleCache(File(filesDir, "download"), NoOpCacheEvictor(), cacheDatabaseProvider) }
    val playerCache: Cache by lazy { SimpleCache(File(cacheDir, "exoplayer"), NoOpCacheEvictor(), cacheDatabaseProvider) }
    val cachedAudioIndex by lazy { CachedAudioIndex(database, playerCache, downloadCache) }

    val playerConnection by lazy { PlayerConnection(ExoPlayer.Builder(this).build()) }

    override fun onCreate() {
        super.onCreate()
        instance = this
        scope.launch { offlineLibraryIndexer.sync() }
    }

    companion object {
        lateinit var instance: App
            private set
    }
}
