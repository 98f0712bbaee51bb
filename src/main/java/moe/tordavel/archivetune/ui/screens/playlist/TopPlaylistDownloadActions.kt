/*
 * Draws two MediaDetailAction buttons for a playlist header row, both tinted with the given accent
 * color. The first starts a download of the songs, and the second runs a handler built from the
 * NavController. The instance is itself the composable body. It is called with the row scope, the
 * accent color, the composer and the change flags. Variant 0 picks one set of click-handler and
 * icon arguments, and any other value picks the other set. Click handlers are kept in the
 * composer's remembered slots and rebuilt only when the inputs they check change. downloadState
 * sets the first button's label and whether it is enabled.
 */
package moe.tordavel.archivetune.ui.screens.playlist

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import moe.tordavel.archivetune.db.entities.Song
import moe.tordavel.archivetune.ui.component.MediaDetailAction
import moe.tordavel.archivetune.ui.menu.`LyricsMenuKt$$ExternalSyntheticLambda70`
import moe.tordavel.archivetune.ui.screens.`AlbumScreenKt$AlbumScreen$3$1$1$1$1$4$$ExternalSyntheticLambda3`
import moe.tordavel.archivetune.ui.screens.settings.`DiscordSettingsKt$$ExternalSyntheticLambda12`
import moe.tordavel.archivetune.ui.screens.settings.`IconScreenKt$$ExternalSyntheticLambda44`
import moe.tordavel.archivetune.ui.screens.settings.`LyricsSettingsKt$$ExternalSyntheticLambda32`
import moe.tordavel.archivetune.ui.utils.HeaderDownloadState
import org.privotia.player.R

// Download actions of the playlist header; variant picks the click handlers and icons.
class TopPlaylistDownloadActions(
    private val context: Context,
    private val songs: MutableState<List<Song>>,
    private val navController: NavController,
    private val downloadState: MutableState<HeaderDownloadState>,
    private val downloads: MutableState<*>,
    private val globalDownloadState: HeaderDownloadState,
    private val variant: Byte,
) : Function4<RowScope, Color, Composer, Int, Unit> {
    /**
     * Only accentColor is compared against the last composition here. The other inputs are
     * constructor fields, so they arrive with a new instance.
     */
    override fun invoke(rowScope: RowScope, accentColor: Color, composer: Composer, changed: Int) {
        // When the caller left the bits under mask 0x30 unset, the composer is asked whether the
        // color value changed, and 0x20 or 0x10 is ORed in. For example, changed = 0 with a new
        // color gives 0x20, and with the same color gives 0x10.
        val changed = if (changed and 0x30 == 0) {
            changed or if (composer.changed(accentColor.value.toLong())) 0x20 else 0x10
        } else {
            changed
        }
                    // Kotlin evaluates this left to right as ((changed and 0x91) xor 0x90) != 0.
                    // So changed = 0x90 yields false, which lets the composer skip to the group
                    // end and keep the previous output instead of redrawing.
                    if (!composer.shouldExecute(changed and 0x91 xor 0x90 != 0, changed and 1)) {
                        composer.skipToGroupEnd()
                    } else {
                        // Both branches have the same shape. They differ only in the integers
                        // handed to the handlers and icons and in the fixed composable keys.
                        if (variant == 0.toByte()) {
                            // `or` rather than `||` makes both changed calls always run, which
                            // keeps their slot positions stable. The handler also captures
                            // downloadState and downloads, but only context and songs cause it to
                            // be rebuilt.
                            val downloadInvalid = composer.changedInstance(context) or composer.changed(songs)
                            // On first composition this returns Composer.Empty, which forces the
                            // handler to be created below.
                            var onDownloadClick = composer.rememberedValue()
                            if (downloadInvalid || onDownloadClick === Composer.Empty) {
                                onDownloadClick = `DiscordSettingsKt$$ExternalSyntheticLambda12`(context, downloadState, songs, downloads, 3)
                                composer.updateRememberedValue(onDownloadClick)
                            }
                            // The icon is keyed by a fixed integer and is given downloadState, so
                            // it is built from the same state that drives the label.
                            val downloadIcon = rememberComposableLambda(
                                1100714375,
                                true,
                                `LyricsSettingsKt$$ExternalSyntheticLambda32`(downloadState, 7)
                            )
                            // Once downloadState is Completed, the button shows the saved label
                            // and is disabled, so it can't start another download.
                            MediaDetailAction(
                                title = if (downloadState.value == HeaderDownloadState.Completed) R.string.offline_all_songs_saved else R.string.download,
                                accentColor = accentColor,
                                onClick = onDownloadClick as () -> Unit,
                                enabled = downloadState.value != HeaderDownloadState.Completed,
                                icon = downloadIcon
                            )
                            // Only navController invalidates this handler. Its remembered slot
                            // comes after the download handler's, so these remember blocks must
                            // stay in the same order across compositions.
                            val navigateInvalid = composer.changedInstance(navController)
                            var onNavigateClick = composer.rememberedValue()
                            if (navigateInvalid || onNavigateClick === Composer.Empty) {
                                onNavigateClick = `IconScreenKt$$ExternalSyntheticLambda44`(navController, 7)
                                composer.updateRememberedValue(onNavigateClick)
                            }
                            // This button always uses the download label. Its icon is built from
                            // globalDownloadState rather than this playlist's downloadState.
                            MediaDetailAction(
                                title = R.string.download,
                                accentColor = accentColor,
                                onClick = onNavigateClick as () -> Unit,
                                icon = rememberComposableLambda(
                                    -2143572880,
                                    true,
                                    `AlbumScreenKt$AlbumScreen$3$1$1$1$1$4$$ExternalSyntheticLambda3`(globalDownloadState, 2)
                                )
                            )
                        } else {
                            // Same caching as the variant 0 path, but 1 is passed to the download
                            // handler instead of 3.
                            val downloadInvalid = composer.changedInstance(context) or composer.changed(songs)
                            var onDownloadClick = composer.rememberedValue()
                            if (downloadInvalid || onDownloadClick === Composer.Empty) {
                                onDownloadClick = `DiscordSettingsKt$$ExternalSyntheticLambda12`(context, downloadState, songs, downloads, 1)
                                composer.updateRememberedValue(onDownloadClick)
                            }
                            val downloadIcon = rememberComposableLambda(
                                1444405820,
                                true,
                                `LyricsMenuKt$$ExternalSyntheticLambda70`(downloadState, 28)
                            )
                            MediaDetailAction(
                                title = if (downloadState.value == HeaderDownloadState.Completed) R.string.offline_all_songs_saved else R.string.download,
                                accentColor = accentColor,
                                onClick = onDownloadClick as () -> Unit,
                                enabled = downloadState.value != HeaderDownloadState.Completed,
                                icon = downloadIcon
                            )
                            // Same caching as above, passing 6 instead of 7 to the handler.
                            val navigateInvalid = composer.changedInstance(navController)
                            var onNavigateClick = composer.rememberedValue()
                            if (navigateInvalid || onNavigateClick === Composer.Empty) {
                                onNavigateClick = `IconScreenKt$$ExternalSyntheticLambda44`(navController, 6)
                                composer.updateRememberedValue(onNavigateClick)
                            }
                            MediaDetailAction(
                                title = R.string.download,
                                accentColor = accentColor,
                                onClick = onNavigateClick as () -> Unit,
                                icon = rememberComposableLambda(
                                    -1488958605,
                                    true,
                                    `AlbumScreenKt$AlbumScreen$3$1$1$1$1$4$$ExternalSyntheticLambda3`(globalDownloadState, 1)
                                )
                            )
                        }
                    }
    }
}
