/*
 * Runs paged discovery of a playlist, album, artist or artist's top songs, saving each page to the
 * database and handing eligible songs to the download queue. request writes or resets a catalog
 * row and schedules one unique WorkManager job per catalog id, and continueScan schedules the same
 * job again. resume walks the row's saved pending steps under a per-id mutex, fetching one page
 * per step within a step count and time budget. Provider cool-downs retry without counting a
 * failure, other non-network errors skip the step, and network or changed-catalog errors are
 * recorded on the row. After each state change, refreshFailureNotification recomputes which
 * catalogs need attention and posts or clears a single notification.
 */
package moe.tordavel.archivetune.downloads

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import moe.tordavel.archivetune.MainActivity
import moe.tordavel.archivetune.constants.HideExplicitKey
import moe.tordavel.archivetune.constants.HideVideoKey
import moe.tordavel.archivetune.db.MusicDatabase
import moe.tordavel.archivetune.db.entities.CollectionCatalogEntity
import moe.tordavel.archivetune.playback.DownloadUtil
import moe.tordavel.archivetune.utils.NetworkConnectivityObserver
import moe.tordavel.archivetune.utils.dataStore
import moe.tordavel.archivetune.utils.get
import org.privotia.player.R
import timber.log.Timber

class CollectionDownloadRepository(
    val context: Context,
    val database: MusicDatabase,
    val source: YouTubeCatalogSource,
    val downloads: DownloadUtil,
    val connectivity: NetworkConnectivityObserver,
    val downloadRecovery: DownloadRecovery,
) {
    /**
     * One mutex per catalog id, created on first use, so two resume calls for the same id never
     * process steps at once; entries are never removed.
     */
    val locks = ConcurrentHashMap<String, Mutex>()
    /**
     * Serializes refreshFailureNotification so that reading and writing
     * failureNotificationSignature do not interleave between callers.
     */
    val notificationLock = Mutex()
    /**
     * Sorted, comma-joined titles of the catalogs last notified; reset to empty when the
     * notification is cleared, so the next affected set is posted again.
     */
    var failureNotificationSignature = ""
    /**
     * ignoreUnknownKeys lets saved checkpoint JSON that has extra fields still decode.
     */
    val json = Json { ignoreUnknownKeys = true }

    val work: WorkManager
        get() = WorkManager.getInstance(context)

    suspend fun request(
        type: String,
        sourceId: String,
        title: String,
        replaceExisting: Boolean = false,
        includeVideos: Boolean = false,
        notifyUser: Boolean = true,
        pageSize: Int = 100,
    ): String {
        require(type in setOf("playlist", "album", "artist", "artist_top") && sourceId.isNotBlank())
        require(pageSize in setOf(100, 200))
        // Ids join type and source, so album "X" becomes "album:X".
        val id = "$type:$sourceId"
        if (type == "artist_top") {
            require(!database.getBlockedArtistIds().contains(sourceId)) { "Artist is blocked" }
        }
        // The upsert and the optional reset share one transaction, so no reader sees a row that is
        // written but not yet reset.
        database.withTransaction {
            upsertCollectionCatalog(
                CollectionCatalogEntity(
                    id = id,
                    type = type,
                    sourceId = sourceId,
                    title = title,
                    requestedAt = System.currentTimeMillis(),
                    notifyOnCompletion = notifyUser,
                    pageSize = pageSize,
                    autoRefresh = type == "playlist",
                    includeVideos = includeVideos,
                )
            )
            // Raising the generation, for example from 3 to 4, makes enqueueStored ignore songs
            // stored under the old generation, and clearing complete and paused lets resume scan
            // again.
            if (replaceExisting) {
                updateCollectionCatalog(id) {
                    it.copy(
                        generation = it.generation + 1,
                        complete = false,
                        paused = false,
                        unavailableSteps = 0,
                    )
                }
            }
        }
        refreshFailureNotification()
        // Without INTERNET permission the row is still saved and its id returned, but no work is
        // scheduled.
        if (context.checkSelfPermission(Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) return id
        val workRequest = OneTimeWorkRequestBuilder<CollectionDownloadWorker>()
            .setInputData(workDataOf("catalogId" to id))
            .setConstraints(networkConstraints())
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
            .build()
        // APPEND_OR_REPLACE chains the new job after any pending one for this id, or replaces the
        // chain if that chain has failed or been cancelled.
        work.enqueueUniqueWork(workName(id), ExistingWorkPolicy.APPEND_OR_REPLACE, workRequest)
        return id
    }

    fun continueScan(id: String) {
        if (context.checkSelfPermission(Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) return
        val workRequest = OneTimeWorkRequestBuilder<CollectionDownloadWorker>()
            .setInputData(workDataOf("catalogId" to id))
            .setConstraints(networkConstraints())
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
            .build()
        work.enqueueUniqueWork(workName(id), ExistingWorkPolicy.APPEND_OR_REPLACE, workRequest)
    }

    /**
     * Keeps the six-hourly additions job existing only while at least one catalog has auto-refresh
     * on; UPDATE changes an existing schedule without restarting it.
     */
    suspend fun autoRefresh(id: String, enabled: Boolean) {
        database.withTransaction { updateCollectionCatalog(id) { it.copy(autoRefresh = enabled) } }
        val hasEnabledCatalogs = database.autoRefreshCatalogs().isNotEmpty()
        if (hasEnabledCatalogs) {
            val request = PeriodicWorkRequestBuilder<PlaylistAdditionsWorker>(6, TimeUnit.HOURS)
                .setConstraints(networkConstraints())
                .build()
            work.enqueueUniquePeriodicWork(
                "offline_music_playlist_additions",
                ExistingPeriodicWorkPolicy.UPDATE,
                request,
            )
        } else {
            work.cancelUniqueWork("offline_music_playlist_additions")
        }
    }

    suspend fun resume(id: String): CatalogRunResult {
        val lock = locks.getOrPut(id) { Mutex() }
        lock.withLock {
            // With no connection, the network failure is recorded and RETRY returned before any
            // step is tried.
            if (!connectivity.isCurrentlyConnected()) return waitForNetwork(id)
            val started = SystemClock.elapsedRealtime()
            downloads.awaitIndexLoaded()
            // Stored songs are queued before any new page is fetched, so songs from earlier runs
            // start even if every fetch below fails.
            enqueueStored(id)
            // At most 20 steps per call; if all 20 finish without returning, the loop ends and
            // CONTINUE asks for another run.
            repeat(MAX_STEPS_PER_RUN) {
                // A deleted row counts as finished.
                val catalog = database.collectionCatalog(id).first() ?: return CatalogRunResult.COMPLETE
                if (catalog.paused) return CatalogRunResult.COMPLETE
                if (catalog.complete) {
                    enqueueStored(id)
                    return CatalogRunResult.COMPLETE
                }
                if (!connectivity.isCurrentlyConnected()) return waitForNetwork(id)
                // The 60-second budget is only checked before a step, so a step begun at 59
                // seconds can still run for its full 25-second request timeout.
                if (SystemClock.elapsedRealtime() - started >= MAX_WORKER_RUNTIME_MS) return CatalogRunResult.CONTINUE
                var currentStep: CatalogStep? = null
                try {
                    // Unreadable checkpoint JSON becomes CatalogChangedException, which ends the
                    // run as COMPLETE with CATALOG_CHANGED instead of retrying forever.
                    val (pendingSteps, seenSteps) = try {
                        json.decodeFromString<List<CatalogStep>>(catalog.pendingStepsJson) to
                            json.decodeFromString<Set<String>>(catalog.seenStepsJson)
                    } catch (error: SerializationException) {
                        throw CatalogChangedException("Invalid saved catalog checkpoint")
                    }
                    if (pendingSteps.isEmpty()) throw CatalogChangedException("Incomplete catalog has no continuation")
                    val step = pendingSteps.first()
                    currentStep = step
                    // Any exception from this availability check goes through the same failure
                    // handling below as a failed fetch.
                    downloadRecovery.requireDiscoveryAvailable(id)
                    val page = try {
                        // TimeoutCancellationException is a CancellationException and would be
                        // rethrown by the cancellation catch without being recorded, so it is
                        // rewrapped as IOException.
                        withTimeout(REQUEST_TIMEOUT_MS) { source.fetchPage(step, catalog) }
                    } catch (timeout: TimeoutCancellationException) {
                        throw IOException("Catalog request timed out", timeout)
                    }
                    downloadRecovery.recordSourceSuccess(id)
                    // The hide settings and blocked artists are read once per page, outside the
                    // transaction that stores it.
                    val hideExplicit = context.dataStore.get(HideExplicitKey, false)
                    val hideVideo = context.dataStore.get(HideVideoKey, false)
                    val blockedArtists = database.getBlockedArtistIds().toSet()
                    database.withTransaction {
                        recordCatalogPage(id, catalog, page, step, pendingSteps, seenSteps, hideExplicit, hideVideo, blockedArtists)
                    }
                    refreshFailureNotification()
                    enqueueStored(id)
                } catch (cancellation: CancellationException) {
                    // Coroutine cancellation, such as the work being stopped, propagates and is
                    // not counted as a source failure.
                    throw cancellation
                } catch (error: Exception) {
                    downloadRecovery.recordSourceFailure(error, id)
                    // A provider cool-down clears the error and keeps the failure count read at
                    // the start of this step, so waiting neither counts as a failure nor raises a
                    // notification.
                    if (error is ProviderCoolingDownException) {
                        database.withTransaction {
                            updateCollectionCatalog(id) {
                                it.copy(
                                    errorCategory = null,
                                    failures = catalog.failures,
                                )
                            }
                        }
                        return CatalogRunResult.RETRY
                    }
                    val category = if (error is CatalogChangedException) "CATALOG_CHANGED" else DownloadFailureClassifier.classify(error).name
                    var catalogChanged = error is CatalogChangedException
                    var continueRun = false
                    database.withTransaction {
                        // Copying the captured var into a val allows the null check below to
                        // smart-cast it.
                        val failedStep = currentStep
                        // A step that fails for a non-network reason is skipped so the rest of the catalog can proceed.
                        if (failedStep != null && !catalogChanged && category != DownloadFailureCategory.NETWORK.name) {
                            // For example, a step failing with any non-network category is skipped
                            // and the call returns CONTINUE, while a network error on the same
                            // step adds one failure and returns RETRY.
                            skipCatalogStep(id, catalog.generation, json.encodeToString(CatalogStep.serializer(), failedStep))
                            continueRun = true
                        } else {
                            updateCollectionCatalog(id) {
                                it.copy(
                                    errorCategory = category,
                                    failures = it.failures + 1,
                                )
                            }
                        }
                    }
                    refreshFailureNotification()
                    // A skip ends this call with CONTINUE rather than moving on to the next step
                    // in this loop.
                    return when {
                        continueRun -> CatalogRunResult.CONTINUE
                        // A changed catalog stops scheduling but keeps CATALOG_CHANGED on the row,
                        // which keeps refreshOptedIn from requesting it again.
                        catalogChanged -> CatalogRunResult.COMPLETE
                        else -> CatalogRunResult.RETRY
                    }
                }
            }
            return CatalogRunResult.CONTINUE
        }
    }

    /**
     * Re-requests each finished, unpaused auto-refresh catalog with a new generation and no
     * completion notice, reusing its saved page size and video setting.
     */
    suspend fun refreshOptedIn() {
        database.autoRefreshCatalogs()
            .filter { it.complete && !it.paused && it.errorCategory != "CATALOG_CHANGED" }
            .forEach { catalog -> request(catalog.type, catalog.sourceId, catalog.title, replaceExisting = true, includeVideos = catalog.includeVideos, notifyUser = false, pageSize = catalog.pageSize) }
    }

    suspend fun enqueueStored(id: String) {
        val catalog = database.collectionCatalog(id).first() ?: return
        if (catalog.paused) return
        // Only eligible songs of the current generation are queued, each song id once.
        val queue = database.catalogSongs(id, catalog.generation)
            .filter { it.eligible }
            .map { it.songId }
            .distinct()
        // The enqueueDownload calls run on the main dispatcher, without a dispatch hop when
        // already on it.
        withContext(Dispatchers.Main.immediate) {
            queue.forEach { songId ->
                downloads.enqueueDownload(
                    mediaId = songId,
                    priority = DownloadObjective.COLLECTION,
                )
            }
        }
    }

    suspend fun pause(id: String) {
        // The paused flag is set before the work is cancelled; resume checks it before each step,
        // so a call already running stops at its next step.
        database.withTransaction { updateCollectionCatalog(id) { it.copy(paused = true) } }
        work.cancelUniqueWork(workName(id))
        refreshFailureNotification()
    }

    /**
     * Records a network failure and returns RETRY so the job is run again later.
     */
    suspend fun waitForNetwork(id: String): CatalogRunResult {
        database.withTransaction {
            updateCollectionCatalog(id) {
                it.copy(errorCategory = DownloadFailureCategory.NETWORK.name, failures = it.failures + 1)
            }
        }
        refreshFailureNotification()
        return CatalogRunResult.RETRY
    }

    suspend fun refreshFailureNotification() {
        notificationLock.withLock {
            try {
                val affected = database.collectionCatalogs().first().filter {
                    // A catalog needs attention when unpaused and it has unavailable steps, or a
                    // non-network error that is CATALOG_CHANGED or has failed at least twice; one
                    // such failure is not yet shown.
                    !it.paused && (it.unavailableSteps > 0 || (it.errorCategory != null && it.errorCategory != DownloadFailureCategory.NETWORK.name && (it.failures >= 2 || it.errorCategory == "CATALOG_CHANGED")))
                }
                val manager = NotificationManagerCompat.from(context)
                if (affected.isEmpty()) {
                    manager.cancel(null, FAILURE_NOTIFICATION_ID)
                    failureNotificationSignature = ""
                    return
                }
                // The same set of titles is not posted again, and with notifications disabled the
                // signature is left unchanged so the set is posted once they are enabled.
                val signature = affected.sortedBy { it.title }.joinToString { it.title }
                if (signature == failureNotificationSignature || !manager.areNotificationsEnabled()) return
                val channelManager = context.getSystemService(NotificationManager::class.java)
                // Creating a channel that already exists leaves the user's settings for it in
                // place, so this runs on every post.
                channelManager.createNotificationChannel(
                    NotificationChannel(
                        DOWNLOAD_RECOVERY_CHANNEL_ID,
                        context.getString(R.string.download_recovery_channel),
                        NotificationManager.IMPORTANCE_DEFAULT,
                    )
                )
                val openIntent = Intent(context, MainActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("navigate_to", "collection_downloads")
                // FLAG_UPDATE_CURRENT keeps this intent's extras current for the pending intent
                // that reuses the notification id as its request code.
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    FAILURE_NOTIFICATION_ID,
                    openIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                )
                try {
                    val notification = NotificationCompat.Builder(context, DOWNLOAD_RECOVERY_CHANNEL_ID)
                        .setSmallIcon(R.drawable.error)
                        .setContentTitle(context.getString(R.string.offline_catalog_notification_title))
                        .setContentText(context.getString(R.string.offline_catalog_notification_count, affected.size))
                        .setContentIntent(pendingIntent)
                        .setOnlyAlertOnce(true)
                        .setAutoCancel(true)
                        .build()
                    manager.notify(FAILURE_NOTIFICATION_ID, notification)
                } catch (denied: SecurityException) {
                    // Notification permission missing; try again on the next refresh.
                    return
                }
                // The signature is saved only after a successful post, so a failed post is tried
                // again on the next refresh.
                failureNotificationSignature = signature
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (error: Exception) {
                // Any other error is logged and not thrown, so a failed notification never fails
                // the download step that called this.
                Timber.w("Could not update catalog failure notification")
            }
        }
    }

    private companion object {
        /**
         * Time budget for one resume call, in milliseconds, checked before each step.
         */
        const val MAX_WORKER_RUNTIME_MS = 60_000L
        /**
         * Limit for a single page fetch, in milliseconds.
         */
        const val REQUEST_TIMEOUT_MS = 25_000L
        const val MAX_STEPS_PER_RUN = 20
        const val FAILURE_NOTIFICATION_ID = 10003
        const val DOWNLOAD_RECOVERY_CHANNEL_ID = "download_recovery"
    }

}
