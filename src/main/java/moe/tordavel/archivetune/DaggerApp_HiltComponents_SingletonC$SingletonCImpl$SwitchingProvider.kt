/*
 * Builds the application's singleton-scope objects on demand: each instance holds an integer id,
 * and get switches on it to construct one concrete type. Dependencies come from the shared
 * singletonCImpl, either from its provider fields or from applicationContextModule for the
 * Context. Objects that need the same type therefore receive whatever instance those fields
 * return, not one built here. Most branches are a single constructor call. The music database
 * branch also recovers an interrupted restore and repairs failed schema checks before it hands out
 * a MusicDatabase, and the two cache branches wrap Media3 SimpleCache instances in LazyCache.
 */
package moe.tordavel.archivetune

import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache

import dagger.internal.Provider

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp

import java.io.File
import java.util.Locale

import kotlinx.coroutines.sync.Mutex

import moe.tordavel.archivetune.about.AboutAttributionRepository
import moe.tordavel.archivetune.about.AboutContributorsRepository
import moe.tordavel.archivetune.ai.AiIntegrationSettingsRepository
import moe.tordavel.archivetune.aicontentfilter.AiContentFilterRepository
import moe.tordavel.archivetune.androidauto.AndroidAutoSettingsRepository
import moe.tordavel.archivetune.appicon.AppIconRepository
import moe.tordavel.archivetune.auth.YouTubeLoginRepository
import moe.tordavel.archivetune.backup.BackupArchiveRepository
import moe.tordavel.archivetune.backup.BackupOperationCoordinator
import moe.tordavel.archivetune.backup.Media3MusicArchiveSource
import moe.tordavel.archivetune.backup.MusicArchiveMaintenance
import moe.tordavel.archivetune.backup.MusicArchiveRepository
import moe.tordavel.archivetune.backup.ScheduledBackupRepository
import moe.tordavel.archivetune.backup.ScheduledBackupScheduler
import moe.tordavel.archivetune.browse.BrowseRepository
import moe.tordavel.archivetune.canvas.CanvasArtworkRepository
import moe.tordavel.archivetune.canvas.CanvasSettingsRepository
import moe.tordavel.archivetune.canvas.SpotifyCanvasRepository
import moe.tordavel.archivetune.canvas.SpotifyCanvasSessionRepository
import moe.tordavel.archivetune.canvas.StartCanvasPolicyUseCase
import moe.tordavel.archivetune.db.InternalDatabase
import moe.tordavel.archivetune.db.MusicDatabase
import moe.tordavel.archivetune.db.SchemaTools
import moe.tordavel.archivetune.di.LazyCache
import moe.tordavel.archivetune.downloads.CachedAudioIndex
import moe.tordavel.archivetune.downloads.CollectionDownloadRepository
import moe.tordavel.archivetune.downloads.DownloadNotificationController
import moe.tordavel.archivetune.downloads.DownloadRecovery
import moe.tordavel.archivetune.downloads.DownloadedArtworkRepository
import moe.tordavel.archivetune.downloads.Media3DownloadRepository
import moe.tordavel.archivetune.downloads.OfflineDownloadExtras
import moe.tordavel.archivetune.downloads.OfflineLibraryIndexer
import moe.tordavel.archivetune.downloads.YouTubeCatalogSource
import moe.tordavel.archivetune.equalizer.EqualizerRepository
import moe.tordavel.archivetune.gatekeeper.GatekeeperRepository
import moe.tordavel.archivetune.localmedia.LocalAudioMetadataReader
import moe.tordavel.archivetune.localmedia.LocalMetadataRepository
import moe.tordavel.archivetune.localmedia.LocalSongScanner
import moe.tordavel.archivetune.logcat.LogcatRepository
import moe.tordavel.archivetune.lyrics.LyricsHelper
import moe.tordavel.archivetune.lyrics.LyricsRenderingRepository
import moe.tordavel.archivetune.lyrics.translation.StandardLyricsTranslationRepository
import moe.tordavel.archivetune.lyrics.translation.TranslatedLyricsRepository
import moe.tordavel.archivetune.musicrecognition.MusicRecognitionRepository
import moe.tordavel.archivetune.network.NetworkMonitor
import moe.tordavel.archivetune.playback.DownloadUtil
import moe.tordavel.archivetune.playback.EqualizerPlaybackController
import moe.tordavel.archivetune.playback.PlaybackExclusionRepository
import moe.tordavel.archivetune.playback.preload.NextStreamPreloader
import moe.tordavel.archivetune.playback.preload.PlaybackPerformanceSettingsRepository
import moe.tordavel.archivetune.playback.stream.ResolveAudioStreamUseCase
import moe.tordavel.archivetune.playback.stream.YoutubeiStreamRepository
import moe.tordavel.archivetune.podcast.PodcastRepository
import moe.tordavel.archivetune.repository.LibraryTopMixRepository
import moe.tordavel.archivetune.repository.NewsRepository
import moe.tordavel.archivetune.repository.PlaylistCoverRepository
import moe.tordavel.archivetune.repository.PlaylistCreationRepository
import moe.tordavel.archivetune.repository.PlaylistExportRepository
import moe.tordavel.archivetune.repository.PlaylistTagsRepository
import moe.tordavel.archivetune.repository.SearchDiscoveryRepository
import moe.tordavel.archivetune.scrobbling.LastFmSettingsRepository
import moe.tordavel.archivetune.sponsorblock.GetSponsorBlockSegmentsUseCase
import moe.tordavel.archivetune.sponsorblock.SetSponsorBlockCategoriesUseCase
import moe.tordavel.archivetune.sponsorblock.SponsorBlockPlaybackController
import moe.tordavel.archivetune.sponsorblock.SponsorBlockRepository
import moe.tordavel.archivetune.spotify.SpotifyLibraryRepository
import moe.tordavel.archivetune.together.MusicTogetherRepository
import moe.tordavel.archivetune.updates.UpdateCheckScheduler
import moe.tordavel.archivetune.updates.UpdateSettingsRepository
import moe.tordavel.archivetune.utils.NetworkConnectivityObserver
import moe.tordavel.archivetune.utils.SyncUtils

import org.privotia.player.tor.DownloadTorEngine

import timber.log.Timber

/**
 * singletonCImpl supplies every dependency, through its provider fields and through
 * applicationContextModule for the application Context.
 */
class `DaggerApp_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider`(
  @JvmField val singletonCImpl: `DaggerApp_HiltComponents_SingletonC$SingletonCImpl`,
  id: Int,
) : Provider<Any> {
  /**
   * The id is stored as a Byte, and get widens it back with toInt before switching. Ids 0 to 65
   * fit in the signed byte range -128..127, so they survive the round trip.
   */
  @JvmField val id: Byte = id.toByte()

  /**
   * Each call constructs a new object for the id; nothing in this method caches the result.
   */
  override fun get(): Any {
    // Any id outside 0..65 falls to the else branch and throws an AssertionError carrying the id.
    return when (id.toInt()) {
      0 -> {
        // Only this repository is returned from the branch.
        val repository = GatekeeperRepository()
        // Created for their side effects only; the instances are not kept, and the client is
        // closed so its engine threads and connection pool are released.
        Mutex()
        HttpClient(OkHttp) { }.close()
        repository
      }
      1 -> NetworkConnectivityObserver(singletonCImpl.applicationContextModule.context)
      2 -> DownloadedArtworkRepository(singletonCImpl.applicationContextModule.context, singletonCImpl.provideNetworkConnectivityObserverProvider.get())
      3 -> PlaylistCoverRepository(singletonCImpl.applicationContextModule.context, singletonCImpl.provideDatabaseProvider.get())
      // Opens the main music database in three stages: it rolls back an uncommitted restore, opens
      // the file, and on failure either restores the original library or attempts a schema repair.
      4 -> {
        val context = singletonCImpl.applicationContextModule.context
        // Copy of the original library kept while a restore is not yet committed
        val rollbackDir = File(context.filesDir, "offline-music-restore-rollback")
        // A song.db in the rollback folder without a commit-ready marker means a restore started
        // but was never committed. The original files are put back and the copy is deleted before
        // Room opens anything. With commit-ready present, the restored files are kept and the
        // folder is removed after a successful open.
        if (File(rollbackDir, "song.db").isFile && !File(rollbackDir, "commit-ready").isFile) {
          InternalDatabase.restoreOriginalFiles(context, rollbackDir)
          rollbackDir.deleteRecursively()
        }
        // build only creates the Room database object; the file itself is not opened until the
        // next statement.
        var database = InternalDatabase.build(context)
        try {
          // Requesting the writable database forces Room to open the file and run migrations and
          // schema verification now. Failures therefore surface inside this try instead of at the
          // first query elsewhere.
          database.openHelper.writableDatabase
        } catch (e: Throwable) {
          // A rollback copy still present here means the committed, restored files are what failed
          // to open. The original library is put back instead of attempting schema repair.
          if (File(rollbackDir, "song.db").isFile) {
            Timber.tag("MusicDatabase").e(e, "Restored database failed to open; recovering original library")
            runCatching { database.close() }
            try {
              InternalDatabase.restoreOriginalFiles(context, rollbackDir)
              database = InternalDatabase.build(context)
              database.openHelper.writableDatabase
              // Writing the recovered marker is best-effort; if it fails, the recovery still
              // stands.
              runCatching { File(context.filesDir, "offline-music-restore-recovered").writeText("1") }
              rollbackDir.deleteRecursively()
              // Returns from get directly, skipping the rollback cleanup and wrapping at the end
              // of this branch.
              return MusicDatabase(database)
            } catch (recoveryError: Throwable) {
              // Rethrowing here leaves the rollback folder on disk, so the copy of the original
              // library is not lost.
              Timber.tag("MusicDatabase").e(recoveryError, "Could not recover original library; rollback copy preserved")
              runCatching { database.close() }
              throw recoveryError
            }
          }
          // A null message becomes empty and matches none of the phrases below. Locale.ROOT keeps
          // lowercasing independent of the device language; under a Turkish locale, for example,
          // "I" would otherwise become a dotless ı.
          val message = (e.message ?: "").lowercase(Locale.ROOT)
          // Only errors whose text contains one of these Room schema-mismatch phrases count as
          // repairable. Any other failure, such as a disk or permission error, is rethrown
          // unchanged.
          if (!message.contains("room cannot verify the data integrity") &&
            !message.contains("forgot to update the version number") &&
            !message.contains("migration didn't properly handle") &&
            !message.contains("room openhelper verification failed")
          ) {
            throw e
          }
          Timber.tag("MusicDatabase").e(e, "Database open failed, attempting schema repair")
          // The failed instance is closed before SchemaTools works on song.db, so no open handle
          // remains on the file.
          runCatching { database.close() }
          // A repair failure is only logged. The code still rebuilds and retries the open, and
          // repaired records the outcome for the later log message.
          val repairResult = runCatching { SchemaTools.repairDatabaseFile(context, "song.db") }
          repairResult.exceptionOrNull()?.let {
            Timber.tag("MusicDatabase").e(it, "Schema repair failed; preserving database")
          }
          val repaired = repairResult.isSuccess
          database = InternalDatabase.build(context)
          // If this second open fails, its own error is thrown, not the original one, after the
          // instance is closed.
          val reopenResult = runCatching { database.openHelper.writableDatabase }
          reopenResult.exceptionOrNull()?.let {
            Timber.tag("MusicDatabase").e(it, "Database still failed to open after schema repair=$repaired; preserving database")
            runCatching { database.close() }
            throw it
          }
        }
        // Reached only after a successful open. Removes what remains of the rollback folder, such
        // as a committed restore's copy marked commit-ready.
        if (rollbackDir.exists()) {
          rollbackDir.deleteRecursively()
        }
        MusicDatabase(database)
      }
      5 -> YoutubeiStreamRepository(singletonCImpl.applicationContextModule.context)
      // Branches 6 to 9 form a chain, each fetching the next through singletonCImpl.
      // StartCanvasPolicyUseCase takes the canvas settings repository, which takes
      // SpotifyCanvasRepository, which takes the session repository.
      6 -> StartCanvasPolicyUseCase(singletonCImpl.canvasSettingsRepositoryProvider.get())
      7 -> CanvasSettingsRepository(singletonCImpl.applicationContextModule.context, singletonCImpl.spotifyCanvasRepositoryProvider.get())
      8 -> SpotifyCanvasRepository(singletonCImpl.spotifyCanvasSessionRepositoryProvider.get())
      9 -> SpotifyCanvasSessionRepository(singletonCImpl.applicationContextModule.context)
      // MusicArchiveMaintenance, BackupArchiveRepository and MusicArchiveRepository all get their
      // coordinator through backupOperationCoordinatorProvider.
      10 -> MusicArchiveMaintenance(singletonCImpl.applicationContextModule.context, singletonCImpl.backupOperationCoordinatorProvider.get())
      11 -> BackupOperationCoordinator()
      12 -> ScheduledBackupRepository(singletonCImpl.applicationContextModule.context)
      13 -> ScheduledBackupScheduler(singletonCImpl.applicationContextModule.context)
      14 -> BackupArchiveRepository(singletonCImpl.applicationContextModule.context, singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.backupOperationCoordinatorProvider.get())
      15 -> LyricsHelper(singletonCImpl.applicationContextModule.context, singletonCImpl.provideNetworkConnectivityObserverProvider.get())
      // YouTubeCatalogSource is built inline, so each call gets a new one. The database,
      // DownloadUtil, connectivity observer and DownloadRecovery come through singletonCImpl.
      16 -> CollectionDownloadRepository(singletonCImpl.applicationContextModule.context, singletonCImpl.provideDatabaseProvider.get(), YouTubeCatalogSource(singletonCImpl.provideDatabaseProvider.get()), singletonCImpl.downloadUtilProvider.get(), singletonCImpl.provideNetworkConnectivityObserverProvider.get(), singletonCImpl.downloadRecoveryProvider.get())
      // DownloadUtil takes both database providers and both caches, download before player, plus
      // the artwork, extras, indexers, recovery, notification, stream-resolution and Tor
      // dependencies.
      17 -> DownloadUtil(
        singletonCImpl.applicationContextModule.context,
        singletonCImpl.provideDatabaseProvider.get(),
        singletonCImpl.provideDatabaseProvider2.get(),
        singletonCImpl.provideDownloadCacheProvider.get(),
        singletonCImpl.providePlayerCacheProvider.get(),
        singletonCImpl.downloadedArtworkRepositoryProvider.get(),
        singletonCImpl.offlineDownloadExtrasProvider.get(),
        singletonCImpl.offlineLibraryIndexerProvider.get(),
        singletonCImpl.cachedAudioIndexProvider.get(),
        singletonCImpl.downloadRecoveryProvider.get(),
        singletonCImpl.downloadNotificationControllerProvider.get(),
        singletonCImpl.resolveAudioStreamUseCaseProvider.get(),
        singletonCImpl.downloadTorEngineProvider.get(),
      )
      // This is Media3's database provider, which SimpleCache uses to store its cache index.
      18 -> StandaloneDatabaseProvider(singletonCImpl.applicationContextModule.context)
      // Media3 permits only one SimpleCache per directory at a time in a process. Opening a second
      // one on the download folder while the first is still open throws IllegalStateException.
      19 -> {
        val context = singletonCImpl.applicationContextModule.context
        // The provider is resolved when this branch runs; only the SimpleCache construction is
        // deferred into the lambda.
        val provider = singletonCImpl.provideDatabaseProvider2.get()
        // Download cache, opened on first use
        LazyCache { SimpleCache(File(context.filesDir, "download"), NoOpCacheEvictor(), provider) }
      }
      // This works like the download cache but lives under cacheDir, which Android may clear when
      // storage runs low. With NoOpCacheEvictor, neither cache removes entries by itself.
      20 -> {
        val context = singletonCImpl.applicationContextModule.context
        val provider = singletonCImpl.provideDatabaseProvider2.get()
        // Player cache, opened on first use
        LazyCache { SimpleCache(File(context.cacheDir, "exoplayer"), NoOpCacheEvictor(), provider) }
      }
      21 -> OfflineDownloadExtras(singletonCImpl.applicationContextModule.context, singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.lyricsHelperProvider.get(), singletonCImpl.provideNetworkConnectivityObserverProvider.get())
      22 -> OfflineLibraryIndexer(singletonCImpl.provideDatabaseProvider.get())
      // Takes the music database plus both caches, the player cache before the download cache.
      23 -> CachedAudioIndex(singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.providePlayerCacheProvider.get(), singletonCImpl.provideDownloadCacheProvider.get())
      24 -> DownloadRecovery(singletonCImpl.applicationContextModule.context, singletonCImpl.provideNetworkConnectivityObserverProvider.get())
      25 -> DownloadNotificationController(singletonCImpl.applicationContextModule.context, singletonCImpl.provideNetworkConnectivityObserverProvider.get())
      // Stream resolution goes through YoutubeiStreamRepository, fetched from singletonCImpl
      // rather than built here.
      26 -> ResolveAudioStreamUseCase(singletonCImpl.youtubeiStreamRepositoryProvider.get())
      27 -> DownloadTorEngine(singletonCImpl.applicationContextModule.context)
      28 -> SyncUtils(singletonCImpl.applicationContextModule.context, singletonCImpl.provideDatabaseProvider.get())
      29 -> UpdateSettingsRepository(singletonCImpl.applicationContextModule.context)
      30 -> MusicRecognitionRepository(singletonCImpl.applicationContextModule.context)
      31 -> AboutContributorsRepository(singletonCImpl.applicationContextModule.context)
      32 -> AboutAttributionRepository(singletonCImpl.applicationContextModule.context)
      33 -> AiIntegrationSettingsRepository(singletonCImpl.applicationContextModule.context)
      34 -> AndroidAutoSettingsRepository(singletonCImpl.applicationContextModule.context)
      35 -> PlaylistExportRepository(singletonCImpl.applicationContextModule.context, singletonCImpl.provideDatabaseProvider.get())
      36 -> BrowseRepository()
      37 -> CanvasArtworkRepository(singletonCImpl.spotifyCanvasRepositoryProvider.get())
      38 -> AiContentFilterRepository(singletonCImpl.applicationContextModule.context)
      39 -> PlaylistCreationRepository(singletonCImpl.applicationContextModule.context, singletonCImpl.provideDatabaseProvider.get())
      40 -> Media3DownloadRepository(singletonCImpl.applicationContextModule.context, singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.downloadUtilProvider.get())
      // Receives an EqualizerPlaybackController through singletonCImpl; branch 42 constructs that
      // type with no arguments.
      41 -> EqualizerRepository(singletonCImpl.applicationContextModule.context, singletonCImpl.equalizerPlaybackControllerProvider.get())
      42 -> EqualizerPlaybackController()
      43 -> YouTubeLoginRepository(singletonCImpl.applicationContextModule.context)
      44 -> AppIconRepository(singletonCImpl.applicationContextModule.context)
      45 -> LastFmSettingsRepository(singletonCImpl.applicationContextModule.context)
      46 -> LibraryTopMixRepository(singletonCImpl.applicationContextModule.context, singletonCImpl.provideDatabaseProvider.get())
      // LocalAudioMetadataReader and LocalMetadataRepository are created fresh on each call rather
      // than shared through singletonCImpl.
      47 -> LocalSongScanner(singletonCImpl.applicationContextModule.context, singletonCImpl.provideDatabaseProvider.get(), LocalAudioMetadataReader(singletonCImpl.applicationContextModule.context), LocalMetadataRepository())
      48 -> LogcatRepository(singletonCImpl.applicationContextModule.context)
      49 -> StandardLyricsTranslationRepository()
      50 -> TranslatedLyricsRepository(singletonCImpl.provideDatabaseProvider.get())
      51 -> LyricsRenderingRepository(singletonCImpl.applicationContextModule.context, singletonCImpl.provideDatabaseProvider.get())
      // Media3MusicArchiveSource is built inline around the DownloadUtil taken from
      // downloadUtilProvider.
      52 -> MusicArchiveRepository(singletonCImpl.applicationContextModule.context, singletonCImpl.provideDatabaseProvider.get(), Media3MusicArchiveSource(singletonCImpl.downloadUtilProvider.get()), singletonCImpl.backupOperationCoordinatorProvider.get())
      53 -> MusicTogetherRepository(singletonCImpl.applicationContextModule.context)
      54 -> NetworkMonitor(singletonCImpl.applicationContextModule.context)
      55 -> NewsRepository(singletonCImpl.applicationContextModule.context, singletonCImpl.provideNetworkConnectivityObserverProvider.get())
      56 -> PlaybackPerformanceSettingsRepository(singletonCImpl.applicationContextModule.context)
      57 -> PlaylistTagsRepository(singletonCImpl.provideDatabaseProvider.get())
      // PodcastRepository takes the music database and SyncUtils, the type branch 28 builds from
      // the Context and database.
      58 -> PodcastRepository(singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.syncUtilsProvider.get())
      59 -> SearchDiscoveryRepository(singletonCImpl.provideDatabaseProvider.get())
      60 -> SponsorBlockRepository(singletonCImpl.applicationContextModule.context, singletonCImpl.provideNetworkConnectivityObserverProvider.get())
      61 -> SpotifyLibraryRepository(singletonCImpl.applicationContextModule.context)
      62 -> UpdateCheckScheduler()
      63 -> PlaybackExclusionRepository(singletonCImpl.provideDatabaseProvider.get())
      // Takes the stream resolver and both caches, player cache first and then download cache, the
      // same order CachedAudioIndex uses.
      64 -> NextStreamPreloader(singletonCImpl.resolveAudioStreamUseCaseProvider.get(), singletonCImpl.providePlayerCacheProvider.get(), singletonCImpl.provideDownloadCacheProvider.get())
      // Both use cases are built inline, and each calls sponsorBlockRepositoryProvider.get()
      // separately. The literal 1 is passed unchanged to SetSponsorBlockCategoriesUseCase.
      65 -> SponsorBlockPlaybackController(SetSponsorBlockCategoriesUseCase(singletonCImpl.sponsorBlockRepositoryProvider.get(), 1), GetSponsorBlockSegmentsUseCase(singletonCImpl.sponsorBlockRepositoryProvider.get()))
      else -> throw AssertionError(id)
    }
  }
}
