/*
 * Fills a lazy list for the top playlist screen from songsState and songs. Nothing is added while
 * songsState holds null, and an empty list adds only one placeholder item. Otherwise the list gets
 * an optional item keyed "header", then a "sortHeader" item, then one row for each entry of songs.
 * The emptiness check uses songsState while the rows come from songs, so the two lists are read
 * separately.
 */
package moe.tordavel.archivetune.ui.screens.playlist

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.navigation.NavController
import moe.tordavel.archivetune.db.entities.Song
import moe.tordavel.archivetune.playback.PlayerConnection
import moe.tordavel.archivetune.ui.component.MenuState
import moe.tordavel.archivetune.ui.screens.settings.AccountSettingsLambda33
import moe.tordavel.archivetune.ui.utils.HeaderDownloadState
import moe.tordavel.archivetune.ui.utils.ShowMediaInfoLambda10
import moe.tordavel.archivetune.viewmodels.TopPlaylistViewModel

internal class TopPlaylistSongList(private val songs: List<Song>, private val songsState: MutableState<List<*>?>, private val hideHeader: MutableState<Boolean>, private val headerIndex: Int, private val queueTitle: String, private val headerHeight: Float, private val connection: PlayerConnection, private val context: Context, private val controller: NavController, private val selectedSongs: MutableState<*>, private val showSortMenu: MutableState<*>, private val downloadState: HeaderDownloadState, private val sortOrder: MutableState<*>, private val model: TopPlaylistViewModel, private val haptic: HapticFeedback, private val expandedItems: SnapshotStateList<*>, private val showDialog: MutableState<*>, private val showImportDialog: MutableState<*>, private val showDeleteDialog: MutableState<*>, private val menuState: MenuState) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The value is read once, so the null check and the empty check both see the same list.
        val currentSongs = songsState.value
        if (currentSongs == null) {
            return
        }

        if (currentSongs.isEmpty()) {
            scope.item(content = moe.tordavel.archivetune.ui.screens.playlist.lambda1605745977)
            return
        }

        // The header is left out while hideHeader is true, but the sort header below is always
        // added.
        if (!hideHeader.value) {
            scope.item(
                    key = "header",
                    content = TopPlaylistScreenLambda1(headerIndex, queueTitle, headerHeight, connection, songsState, context, controller, selectedSongs, showSortMenu, downloadState, 0),
            )
        }

        scope.item(key = "sortHeader", content = ShowMediaInfoLambda10(sortOrder, model, 5))

        // Built once per call and shared by every row's key lookup; lazy list keys must be unique,
        // so it has to give distinct songs distinct keys.
        val keyOf = AccountSettingsLambda33(2)
        // The row count comes from songs.size, so with three songs the indices 0 to 2 go to both
        // the key lambda and the item content.
        scope.items(
                count = songs.size,
                key = { index -> keyOf(songs[index]) },
                contentType = { null },
                itemContent = TopPlaylistScreenItemsIndexed(songs, haptic, expandedItems, showDialog, connection, queueTitle, songsState, showImportDialog, showDeleteDialog, menuState, controller),
        )
    }

}
