/*
 * Composes one entry of a reorderable lazy list. It takes the entry at the given index and wraps
 * that entry's row in a ReorderableItem keyed by the entry, so the shared reorderable state can
 * drag it. classId 0 expects LibraryFilter values keyed by name. Any other value expects
 * PlaylistTagUiModel values keyed by id. Row visuals come from LibraryChipOrderRowContent with the
 * matching kind.
 */
package moe.tordavel.archivetune.ui.component

import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.Expect_jvmKt
import moe.tordavel.archivetune.constants.LibraryFilter
import moe.tordavel.archivetune.viewmodels.PlaylistTagUiModel
import org.bouncycastle.math.raw.Nat576
import sh.calvin.reorderable.ReorderableLazyListState

// Wraps each list entry in a reorderable item; classId selects the item type.
class LibraryChipOrderItemContent(
    val items: List<*>,
    val reorderableState: ReorderableLazyListState,
    val classId: Byte,
) : Function4<LazyItemScopeImpl, Int, Composer, Int, Unit> {
    override fun invoke(lazyItemScope: LazyItemScopeImpl, filterIndex: Int, composer: Composer, changed: Int) {
        when (classId.toInt()) {
            0 -> {
                // Scope and index each own two bits of changed. When the caller did not report
                // them, the composer compares them itself, adding 4 or 2 for scope and 32 or 16
                // for index. For example, changed 0 with both unchanged gives 2 or 16 = 18.
                var changedFlags: Int = if ((changed and 6) == 0) {
                    (if ((composer as GapComposer).changed(lazyItemScope)) 4 else 2) or changed
                } else {
                    changed
                }

                if ((changed and 0x30) == 0) {
                    changedFlags = changedFlags or (if ((composer as GapComposer).changed(filterIndex)) 32 else 16)
                }

                // Continuing the example, 18 and 0x93 is 18, not 146, so the item is composed.
                val isCompose: Boolean = (changedFlags and 0x93) != 146
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute(changedFlags and 1, isCompose)) {
                    // filterIndex must lie within items and the entry must be a LibraryFilter;
                    // otherwise indexing or the cast throws.
                    val filter = items[filterIndex] as LibraryFilter
                    gapComposer.startReplaceGroup(-261325855)
                    // LibraryFilter values are enum constants, so their names are unique and give
                    // each row a key that stays the same when it moves.
                    val key = filter.name
                    // The row lambda is remembered under a fixed key, so one composable lambda
                    // instance is reused across recompositions while its captured index and filter
                    // are updated.
                    val rowContent = Expect_jvmKt.rememberComposableLambda(1057407139,
                        LibraryChipOrderRowContent(filterIndex, filter, 0.toByte()), gapComposer)
                    // Only the scope bits of changedFlags are forwarded, combined with fixed flags
                    // for ReorderableItem's other parameters.
                    Nat576.ReorderableItem(lazyItemScope, reorderableState, key, null, false, null, rowContent, gapComposer,
                        (changedFlags and 0xe) or 0x180000, 28)
                    // Closes the replace group opened above so that the item's slot structure
                    // stays balanced.
                    gapComposer.end(false)
                } else {
                    gapComposer.skipToGroupEnd()
                }
            }

            else -> {
                var changedFlags: Int = if ((changed and 6) == 0) {
                    (if ((composer as GapComposer).changed(lazyItemScope)) 4 else 2) or changed
                } else {
                    changed
                }

                if ((changed and 0x30) == 0) {
                    changedFlags = changedFlags or (if ((composer as GapComposer).changed(filterIndex)) 32 else 16)
                }

                val isCompose: Boolean = (changedFlags and 0x93) != 146
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute(changedFlags and 1, isCompose)) {
                    // Same steps as branch 0, but each entry must be a PlaylistTagUiModel and its
                    // id is the key, so two models sharing an id would share a key.
                    val model = items[filterIndex] as PlaylistTagUiModel
                    gapComposer.startReplaceGroup(699698736)
                    val key = model.id
                    val rowContent = Expect_jvmKt.rememberComposableLambda(256171160,
                        LibraryChipOrderRowContent(filterIndex, model, 1.toByte()), gapComposer)
                    Nat576.ReorderableItem(lazyItemScope, reorderableState, key, null, false, null, rowContent, gapComposer,
                        (changedFlags and 0xe) or 0x180000, 28)
                    gapComposer.end(false)
                } else {
                    gapComposer.skipToGroupEnd()
                }
            }
        }
    }
}
