package moe.tordavel.archivetune.playback

import android.content.Context
import android.net.Uri
import androidx.media3.database.DatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.ResolvingDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import java.io.IOException
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import moe.tordavel.archivetune.constants.StreamBaseUrlKey
import moe.tordavel.archivetune.db.MusicDatabase
import moe.tordavel.archivetune.db.entities.OfflineDownloadEntity
import moe.tordavel.archivetune.db.entities.Song
import moe.tordavel.archivetune.downloads.OfflineLibraryIndexer
import moe.tordavel.archivetune.utils.PreferenceStore

/**
 * The app's download path: Media3's DownloadManager writes a song's audio, fetched from the stream
 * server, into the download cache under the song id; a finished download is recorded in
 * offline_download and indexed for search.
 */
class DownloadUtil(
    private val context: Context,
    private val database: MusicDatabase,
    databaseProvider: DatabaseProvider,
    downloadCache: Cache,
    private val offlineLibraryIndexer: OfflineLibraryIndexer,
    private val scope: CoroutineScope,
) {
    /** Audio of a song by id (the data spec's key or URI) from the server that the settings name. */
    val streamDataSourceFactory: DataSource.Factory =
        ResolvingDataSource.Factory(DefaultHttpDataSource.Factory()) { dataSpec ->
            val base = PreferenceStore[StreamBaseUrlKey]?.trimEnd('/')
            if (base.isNullOrBlank()) throw IOException("No stream server is set")
            dataSpec.withUri(Uri.parse("$base/${Uri.encode(dataSpec.key ?: dataSpec.uri.toString())}"))
        }

    val downloadManager = DownloadManager(context, databaseProvider, downloadCache, streamDataSourceFactory, Executors.newFixedThreadPool(2)).apply {
        addListener(
            object : DownloadManager.Listener {
                override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
                    if (download.state != Download.STATE_COMPLETED) return
                    val songId = download.request.id
                    scope.launch {
                        database.insertDownloaded(OfflineDownloadEntity(songId, System.currentTimeMillis()))
                        offlineLibraryIndexer.index(songId)
                    }
                }
            },
        )
    }

    /** Queues a download of each song through [ExoDownloadService]. */
    fun download(songs: List<Song>) {
        songs.forEach { song ->
            val request = DownloadRequest.Builder(song.id, Uri.parse(song.id))
                .setCustomCacheKey(song.id)
                .setData(song.song.title.toByteArray())
                .build()
            DownloadService.sendAddDownload(context, ExoDownloadService::class.java, request, false)
        }
    }
}
