/*
 * Fills a LazyListIntervalContent with one item per entry of items, giving each item a key, a
 * content type and composable content. The count is read each time this lambda runs, so the list
 * reflects the entries present at that moment. classId 0 builds LibraryFilter rows and 1 builds
 * PlaylistTagUiModel rows, each through LibraryChipOrderItemContent with the same kind. Any other
 * value uses a separate per-item content that also receives reorderableState.
 */
package moe.tordavel.archivetune.ui.component

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.`Latch$await$2$2`
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.snapshots.SnapshotStateList
import moe.tordavel.archivetune.ui.menu.`SongMenuKt$SongMenu$lambda$41$0$$inlined$items$default$3`
import moe.tordavel.archivetune.ui.screens.podcast.`PodcastScreenKt$PodcastSuccessContent$lambda$3$0$$inlined$items$1`
import moe.tordavel.archivetune.ui.screens.podcast.`PodcastScreenKt$PodcastSuccessContent$lambda$3$0$$inlined$items$3`
import moe.tordavel.archivetune.ui.screens.search.`SearchScreenKt$TrendingAlbumsSection$lambda$4$0$$inlined$items$2`
import moe.tordavel.archivetune.ui.screens.settings.`LogcatScreenKt$$ExternalSyntheticLambda23`
import sh.calvin.reorderable.ReorderableLazyListState

// Adds one reorderable item per list entry; classId selects the dialog.
class LibraryChipOrderItemsContent(
    val items: SnapshotStateList<*>,
    val reorderableState: ReorderableLazyListState,
    val classId: Byte,
) : Function1<LazyListIntervalContent, Unit> {
    override fun invoke(content: LazyListIntervalContent) {
        when (classId.toInt()) {
            0 -> {
                val keySelector = `LyricsV2Kt$$ExternalSyntheticLambda18`(24.toByte())
                // The size, the key factory, the content-type factory and the item content all
                // read the same items list, so they describe the same entries.
                val size = items.size
                val keyFactory = `Latch$await$2$2`(keySelector, items, 21.toByte())
                val contentTypeFactory = `SongMenuKt$SongMenu$lambda$41$0$$inlined$items$default$3`(items, 5.toByte(), false)
                val itemContent = LibraryChipOrderItemContent(items, reorderableState, 0.toByte())
                // Item content is wrapped as a tracked composable lambda. Its fixed key is the
                // same in all three branches, and only one branch runs per instance.
                content.items(size, keyFactory, contentTypeFactory, ComposableLambdaImpl(2039820996, true, itemContent))
            }

            1 -> {
                val keySelector = `LyricsV2Kt$$ExternalSyntheticLambda18`(26.toByte())
                val size = items.size
                val keyFactory = `Latch$await$2$2`(keySelector, items, 28.toByte())
                val contentTypeFactory = `SongMenuKt$SongMenu$lambda$41$0$$inlined$items$default$3`(items, 6.toByte(), false)
                // Kind 1 here pairs with the PlaylistTagUiModel branch of
                // LibraryChipOrderItemContent.
                val itemContent = LibraryChipOrderItemContent(items, reorderableState, 1.toByte())
                content.items(size, keyFactory, contentTypeFactory, ComposableLambdaImpl(2039820996, true, itemContent))
            }

            else -> {
                val keySelector = `LogcatScreenKt$$ExternalSyntheticLambda23`(24.toByte())
                val size = items.size
                val keyFactory = `SearchScreenKt$TrendingAlbumsSection$lambda$4$0$$inlined$items$2`(keySelector, items, 8.toByte())
                val contentTypeFactory = `PodcastScreenKt$PodcastSuccessContent$lambda$3$0$$inlined$items$1`(items, 19.toByte(), false)
                val itemContent = `PodcastScreenKt$PodcastSuccessContent$lambda$3$0$$inlined$items$3`(items, reorderableState, items, 5.toByte())
                content.items(size, keyFactory, contentTypeFactory, ComposableLambdaImpl(2039820996, true, itemContent))
            }
        }
    }
}
