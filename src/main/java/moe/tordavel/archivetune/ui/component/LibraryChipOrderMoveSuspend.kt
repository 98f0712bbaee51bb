/*
 * Moves one entry of a reorder list from the dragged item's index to the target item's index.
 * Removing first and then inserting at the target index leaves the entry exactly there. With [A,
 * B, C, D], moving 0 to 2 gives [B, C, D] and then [B, C, A, D]. The cast checks the entry type by
 * classId: 0 expects LibraryFilter, 1 expects PlaylistTagUiModel, and any other value expects
 * PreferredLyricsProvider.
 */
package moe.tordavel.archivetune.ui.component

import androidx.compose.foundation.lazy.LazyListMeasuredItem
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import moe.tordavel.archivetune.constants.LibraryFilter
import moe.tordavel.archivetune.constants.PreferredLyricsProvider
import moe.tordavel.archivetune.viewmodels.PlaylistTagUiModel

// Moves the dragged entry to its new position; classId selects the entry type.
class LibraryChipOrderMoveSuspend(
    val filters: SnapshotStateList<Any?>,
    val classId: Byte,
) : suspend (CoroutineScope, LazyListMeasuredItem, LazyListMeasuredItem) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, fromItem: LazyListMeasuredItem, toItem: LazyListMeasuredItem) {
        when (classId.toInt()) {
            0 -> {
                val filter = filters.removeAt(fromItem.index) as LibraryFilter
                filters.add(toItem.index, filter)
            }

            1 -> {
                val model = filters.removeAt(fromItem.index) as PlaylistTagUiModel
                filters.add(toItem.index, model)
            }

            else -> {
                val provider = filters.removeAt(fromItem.index) as PreferredLyricsProvider
                filters.add(toItem.index, provider)
            }
        }
    }
}
