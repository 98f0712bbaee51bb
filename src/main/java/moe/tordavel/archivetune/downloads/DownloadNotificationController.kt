/*
 * Keeps one "batch" of downloads behind a single progress notification, stores it in DataStore,
 * and posts or cancels an auxiliary notification. start launches one loop. It restores the saved
 * batch, waits for the download index, and then runs once per conflated signal from download or
 * network changes. Each pass recomputes the batch members, id and closed flag, saves changes with
 * a 30-second backoff, and calls publishAuxiliary on the main dispatcher. render builds the
 * notification from RemoteViews, and the companion helpers turn Download objects into frames and
 * pick the status string. While foregroundOwned is true, publishAuxiliary posts nothing.
 */
package moe.tordavel.archivetune.downloads

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.text.format.Formatter
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.media3.common.C
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.launch
import moe.tordavel.archivetune.MainActivity
import moe.tordavel.archivetune.playback.DownloadUtil
import moe.tordavel.archivetune.playback.ExoDownloadService
import moe.tordavel.archivetune.utils.NetworkConnectivityObserver
import moe.tordavel.archivetune.utils.dataStore
import moe.tordavel.archivetune.utils.isNetworkAvailable
import org.privotia.player.R
import timber.log.Timber
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

internal class DownloadNotificationController(
    private val context: Context,
    private val connectivity: NetworkConnectivityObserver
) {

    /**
     * Makes start run its loop at most once per instance; a later call returns immediately.
     */
    private val started = AtomicBoolean(false)
    /**
     * Conflated, so signals sent while a pass is running collapse into one pending event, and the
     * loop reruns once against the latest state.
     */
    private val events = Channel<Unit>(Channel.CONFLATED)
    private val admissionLock = Any()
    /**
     * Insertion-ordered ids guarded by admissionLock; each pass drains it atomically and merges
     * the ids into the batch.
     */
    private val admissions = LinkedHashSet<String>()
    /**
     * Null until a saved batch is restored or the first pass runs; publishAuxiliary cancels the
     * notification while it is null.
     */
    private val batch = MutableStateFlow<DownloadBatch?>(null)
    var foregroundOwned = false
    var serviceOwner: ExoDownloadService? = null
    /**
     * Signature of the last posted notification; it is reset whenever the notification is
     * cancelled, so the next publish is never skipped as a duplicate.
     */
    private var auxiliarySignature = ""

    fun start(scope: CoroutineScope, util: DownloadUtil) {
        if (!started.compareAndSet(false, true)) {
            return
        }
        scope.launch {
            // Restore the persisted batch; invalid or oversized data is ignored.
            try {
                // A DataStore read slower than two seconds throws TimeoutCancellationException,
                // which is caught below, so batch simply stays null.
                val preferences = withTimeout(2_000L) { context.dataStore.data.first() }
                val ids = preferences[IDS] ?: emptySet()
                // Saved data is accepted only with at most 250,000 ids, each non-blank and at most
                // 512 characters; otherwise batch stays null.
                if (ids.size <= 250_000 && ids.all { it.isNotBlank() && it.length <= 512 }) {
                    batch.value = DownloadBatch(
                        preferences[ID] ?: 0L,
                        ids,
                        preferences[CLOSED] ?: false,
                    )
                }
            } catch (error: CancellationException) {
                // TimeoutCancellationException is a CancellationException, so only real
                // cancellation of the scope is rethrown.
                if (error !is TimeoutCancellationException) throw error
            } catch (error: Exception) {
                Timber.w("Download notification counts could not be restored")
            }
            // Waits for the index so util.downloads is populated before the first pass seeds
            // candidates from it.
            util.awaitIndexLoaded()
            launch {
                util.downloads.collect { signal() }
            }
            launch {
                connectivity.networkStatus.collect { signal() }
            }
            // Queues a first pass even before either collector has emitted.
            signal()
            // The last value written to DataStore, used to skip writes when the batch has not
            // changed.
            var persisted = batch.value
            var seeded = false
            // elapsedRealtime deadline before which saving is not retried; zero allows an
            // immediate save.
            var retryAt = 0L
            for (event in events) {
                val admitted = synchronized(admissionLock) {
                    admissions.toSet().also { admissions.clear() }
                }
                val current = batch.value
                val downloads = util.downloads.value
                val candidates = (current?.members ?: emptySet()).plus(admitted).toMutableSet()
                // On the first pass, pick up every download that is still unfinished.
                if (!seeded) {
                    candidates.addAll(
                        downloads.filterValues {
                            it.state != Download.STATE_COMPLETED && it.state != Download.STATE_REMOVING
                        }.keys,
                    )
                    seeded = true
                }
                // Ids with no entry in the downloads map are dropped here, so removed downloads
                // leave the batch.
                val items = frames(downloads, candidates)
                // The new id is the current time or one more than the previous id, whichever is
                // larger. For example, a previous id of 5000 and a clock of 3000 give 5001, so ids
                // keep increasing even if the clock goes back.
                var id = maxOf(System.currentTimeMillis(), (current?.id ?: 0L) + 1L)
                val active = items.filterValues { !it.complete && !it.removing }.keys
                // An open batch keeps its old members and adds newly active and admitted ids, but
                // drops members that vanished unless just admitted. With no batch or a closed one,
                // a fresh batch starts from active and admitted ids only. For example, a closed
                // batch plus one newly queued download A gives members {A} with a new id.
                val members = if (current != null && !current.closed) {
                    (current.members + active + admitted)
                        .filterTo(LinkedHashSet()) { items.containsKey(it) || it in admitted }
                } else {
                    active + admitted
                }
                // An open batch keeps its id, so the notification keeps counting into the same
                // group.
                if (current != null && !current.closed) {
                    id = current.id
                }
                // Closed when every member is complete and not removing. An empty member set
                // counts as closed, and an admitted id with no download yet keeps the batch open.
                var next = DownloadBatch(
                    id,
                    members,
                    members.all { member -> items[member]?.let { it.complete && !it.removing } == true },
                )
                // Admissions that arrive during this pass keep the batch open, so the next pass
                // adds them to it instead of starting a new batch.
                val pending = synchronized(admissionLock) { admissions.isNotEmpty() }
                if (pending) {
                    next = next.copy(closed = false)
                }
                batch.value = next
                // Writes only when the batch differs from the saved one and no backoff is pending.
                if (next != persisted && SystemClock.elapsedRealtime() >= retryAt) {
                    try {
                        // Caps the write at 250,000 ids and about 4,000,000 units, counting each
                        // id as its length plus 8. Over the limit, require throws
                        // IllegalArgumentException, which the generic catch turns into a backoff.
                        require(
                            next.members.size <= 250_000 &&
                                next.members.sumOf { it.length + 8L } <= 4_000_000L,
                        )
                        withTimeout(2_000L) {
                            context.dataStore.edit { preferences ->
                                preferences[IDS] = next.members
                                preferences[ID] = next.id
                                preferences[CLOSED] = next.closed
                            }
                        }
                        persisted = next
                    } catch (error: CancellationException) {
                        // A timed-out write backs off like any failure; only real cancellation
                        // propagates.
                        if (error !is TimeoutCancellationException) throw error
                        // Back off before trying to save again.
                        retryAt = SystemClock.elapsedRealtime() + 30_000L
                    } catch (error: Exception) {
                        retryAt = SystemClock.elapsedRealtime() + 30_000L
                        Timber.w("Download notification counts could not be saved; transfers continue")
                    }
                }
                // Runs on the main dispatcher because publishAuxiliary reads and writes
                // auxiliarySignature and foregroundOwned, which are not synchronized.
                withContext(Dispatchers.Main.immediate) {
                    publishAuxiliary(util)
                }
            }
        }
    }

    /**
     * trySend on a conflated channel never suspends, so this can be called from any thread or
     * collector; the result is ignored.
     */
    fun signal() {
        events.trySend(Unit)
    }

    fun publishAuxiliary(util: DownloadUtil) {
        // While a restore is running, the notification is cancelled and the signature cleared, so
        // it is reposted afterwards.
        if (util.isRestoring) {
            NotificationManagerCompat.from(context).cancel(DOWNLOAD_NOTIFICATION_ID)
            auxiliarySignature = ""
            return
        }
        // The foreground service shows its own notification, so nothing auxiliary is posted.
        if (foregroundOwned) return
        val currentBatch = batch.value
        val items = frames(util.downloads.value, currentBatch?.members.orEmpty())
        val summary = currentBatch.summarize(items)
        // Cancels when there is no batch, the batch is closed, or nothing remains to download.
        if (currentBatch == null || currentBatch.closed || summary.remaining == 0) {
            NotificationManagerCompat.from(context).cancel(DOWNLOAD_NOTIFICATION_ID)
            auxiliarySignature = ""
            return
        }
        val waitingForNetwork = !isNetworkAvailable(context)
        val downloadStates = currentBatch.members.mapNotNull { id -> util.downloads.value[id]?.state }
        // Combines the status resource id with every number shown; an identical signature means
        // the visible content is unchanged, so the notify is skipped.
        val signature = "${statusResource(util, summary, waitingForNetwork, downloadStates)}:" +
            "${summary.completed}:${summary.remaining}:${summary.progress}:" +
            "${summary.indeterminate}:${summary.bytes}"
        if (signature == auxiliarySignature) return
        val manager = NotificationManagerCompat.from(context)
        // Returns without storing the signature, so a later pass retries once notifications are
        // enabled.
        if (!manager.areNotificationsEnabled()) return
        // A SecurityException is swallowed and leaves the signature unchanged, so the next pass
        // tries again.
        try {
            manager.notify(
                DOWNLOAD_NOTIFICATION_ID,
                render(util, summary, false, waitingForNetwork, downloadStates),
            )
            auxiliarySignature = signature
        } catch (error: SecurityException) {
        }
    }

    fun render(util: DownloadUtil, summary: DownloadBatchSummary, foreground: Boolean, waitingForNetwork: Boolean, downloads: List<Int>): Notification {
        // Registers the channel on every render; the platform keeps an existing channel with the
        // same id rather than creating a duplicate.
        context.getSystemService(Context.NOTIFICATION_SERVICE)
            .let { it as NotificationManager }
            .createNotificationChannel(
                NotificationChannel(
                    DOWNLOAD_NOTIFICATION_CHANNEL,
                    context.getString(R.string.downloads),
                    NotificationManager.IMPORTANCE_LOW,
                ),
            )
        val paused = util.downloadManager.downloadsPaused
        val title = context.getString(statusResource(util, summary, waitingForNetwork, downloads))
        // The arguments are completed, total and remaining; for example, three done and two left
        // give 3, 5 and 2.
        val counts = context.getString(
            R.string.offline_notification_counts,
            summary.completed,
            summary.completed + summary.remaining,
            summary.remaining,
        )
        // Without a usable percentage, the downloaded byte count is shown instead, formatted as a
        // short file size.
        val percent = if (summary.indeterminate) {
            Formatter.formatShortFileSize(context, summary.bytes)
        } else {
            "${summary.progress}%"
        }
        val open = PendingIntent.getActivity(
            context,
            DOWNLOAD_NOTIFICATION_ID,
            Intent(context, MainActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("navigate_to", "auto_playlist/downloaded?tab=progress"),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        val action = if (paused) DownloadService.ACTION_RESUME_DOWNLOADS else DownloadService.ACTION_PAUSE_DOWNLOADS
        // The request code differs between pause and resume and from the open intent's code, so
        // each PendingIntent stays distinct.
        val code = if (paused) DOWNLOAD_NOTIFICATION_ID + 2 else DOWNLOAD_NOTIFICATION_ID + 1
        val pendingAction = PendingIntent.getForegroundService(
            context,
            code,
            Intent(context, ExoDownloadService::class.java)
                .setAction(action)
                .putExtra(DownloadService.KEY_FOREGROUND, true),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        val content = RemoteViews(context.packageName, R.layout.offline_download_notification)
        content.setTextViewText(R.id.download_notification_counts, counts)
        content.setTextViewText(R.id.download_notification_status, title)
        content.setTextViewText(R.id.download_notification_percent, percent)
        content.setTextViewText(
            R.id.download_notification_control,
            context.getString(
                if (paused) R.string.offline_continue_downloads else R.string.offline_pause_downloads,
            ),
        )
        // The bar runs from 0 to 100; when indeterminate is set, the progress value is not shown.
        content.setProgressBar(
            R.id.download_notification_progress,
            100,
            summary.progress,
            summary.indeterminate,
        )
        content.setOnClickPendingIntent(R.id.download_notification_control, pendingAction)
        // Only the foreground version is ongoing, so the auxiliary notification can be dismissed;
        // updates are silent and alert at most once.
        return NotificationCompat.Builder(context, DOWNLOAD_NOTIFICATION_CHANNEL)
            .setSmallIcon(R.drawable.download)
            .setContentTitle(title)
            .setContentText(counts)
            .setCustomContentView(content)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomBigContentView(content)
            .setContentIntent(open)
            .setOnlyAlertOnce(true)
            .setSilent(true)
            .setShowWhen(false)
            .setCategory(NotificationCompat.CATEGORY_PROGRESS)
            .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
            .setOngoing(foreground)
            .build()
    }

    companion object {
        /**
         * These key names locate the saved batch; renaming them drops what earlier runs stored.
         */
        val IDS = stringSetPreferencesKey("download_notification_cohort_ids_v1")
        val ID = longPreferencesKey("download_notification_cohort_id_v1")
        val CLOSED = booleanPreferencesKey("download_notification_cohort_closed_v1")

        private const val DOWNLOAD_NOTIFICATION_ID = 10004
        private const val DOWNLOAD_NOTIFICATION_CHANNEL = "download"

        /**
         * Returns a null percentage when the download reports it as unset, NaN or infinite.
         */
        fun frame(download: Download): DownloadBatchItem {
            val percent = download.percentDownloaded
            return DownloadBatchItem(
                download.state == Download.STATE_COMPLETED,
                download.state == Download.STATE_REMOVING,
                percent.takeIf { it != C.PERCENTAGE_UNSET.toFloat() && it.isFinite() },
                download.bytesDownloaded,
            )
        }

        fun frames(downloads: Map<String, Download>, ids: Set<String>): Map<String, DownloadBatchItem> = ids
            .mapNotNull { id -> downloads[id]?.let { download -> id to frame(download) } }
            .toMap()

        /**
         * Checked in order: paused first, then any downloading or restarting, then queued while
         * offline, then queued, then remaining without an active state, and finally saved locally.
         */
        fun statusResource(
            util: DownloadUtil,
            summary: DownloadBatchSummary,
            waitingForNetwork: Boolean,
            downloadStates: List<Int>,
        ): Int = when {
            util.downloadManager.downloadsPaused -> R.string.offline_notification_paused_short
            downloadStates.any { it == Download.STATE_DOWNLOADING || it == Download.STATE_RESTARTING } ->
                R.string.downloading
            waitingForNetwork && downloadStates.any { it == Download.STATE_QUEUED } ->
                R.string.offline_notification_waiting_short
            downloadStates.any { it == Download.STATE_QUEUED } -> R.string.offline_notification_queued
            summary.remaining > 0 -> R.string.offline_notification_attention
            else -> R.string.offline_saved_locally
        }
    }
}
