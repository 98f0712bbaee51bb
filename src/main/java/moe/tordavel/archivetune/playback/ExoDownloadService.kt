/*
 * Hosts the app's downloads in a Media3 DownloadService, handing the framework the one
 * DownloadManager that DownloadUtil holds, reached through the App instance, with no scheduler.
 */
package moe.tordavel.archivetune.playback

import android.app.Notification
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.Scheduler
import moe.tordavel.archivetune.App

/** Runs the app's downloads ([DownloadUtil.downloadManager]); it shows no notification of its own. */
class ExoDownloadService : DownloadService(FOREGROUND_NOTIFICATION_ID_NONE) {
    override fun getDownloadManager(): DownloadManager = (application as App).downloadUtil.downloadManager

    override fun getScheduler(): Scheduler? = null

    /**
     * FOREGROUND_NOTIFICATION_ID_NONE keeps the service out of the foreground, so Media3 asks for
     * no notification; a call here would throw.
     */
    override fun getForegroundNotification(downloads: MutableList<Download>, notMetRequirements: Int): Notification =
        throw UnsupportedOperationException("This service runs without a foreground notification")
}
