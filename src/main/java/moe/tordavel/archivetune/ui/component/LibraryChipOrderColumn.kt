/*
 * Lays out the body of a reorder dialog as a column holding a title and a height-limited lazy list
 * of draggable rows. The column's layout node is emitted by hand: a reusable node is started,
 * created or reused, given its measure policy, locals, key hash and modifier, then filled with
 * children and closed by end(true). classId 0 shows the library chip title, spaces entries 4 apart
 * and builds list content of kind 0. Any other value shows the lyrics provider title with default
 * spacing and builds list content of kind 2. The caller's lazyListState and reorderableState are
 * passed straight through.
 */
package moe.tordavel.archivetune.ui.component

import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import kotlin.enums.EnumEntriesKt
import org.privotia.player.R
import sh.calvin.reorderable.ReorderableLazyListState

// Title and reorderable list of the reorder dialogs; classId selects which dialog.
class LibraryChipOrderColumn(
    val lazyListState: LazyListState,
    val reorderableState: ReorderableLazyListState,
    val items: SnapshotStateList<*>,
    val classId: Byte,
) : Function3<ColumnScopeInstance, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScopeInstance, composer: Composer, changed: Int) {
        // The skip test looks only at the low bits of changed. With changed 16 the masked value is
        // 16, so isCompose is false and shouldExecute may skip the whole column.
        val isCompose: Boolean = (changed and 0x11) != 16
        val gapComposer = composer as GapComposer
        if (gapComposer.shouldExecute(changed and 1, isCompose)) {
            val modifier = OffsetKt.`padding_qDBjuR0$default`(Modifier, 0.0f, 4.0f, 0.0f, 0.0f, 13)
            val measurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Start, gapComposer, 0)
            val hashCode = gapComposer.compositeKeyHashCode.hashCode()
            val localMap = gapComposer.currentCompositionLocalScope()
            val materialized = ZIndexModifierKt.materializeModifier(gapComposer, modifier)
            gapComposer.startReusableNode()
            // On first insertion a new LayoutNode is created. On later passes the existing node is
            // reused and only its properties are refreshed below.
            if (gapComposer.inserting) {
                gapComposer.createNode(LayoutNode.Constructor)
            } else {
                gapComposer.useNode()
            }
            // Each set_impl writes its value into the node when the node is new or the value
            // differs from the one applied before.
            Updater.set_impl(gapComposer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater.set_impl(gapComposer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
            Updater.set_impl(gapComposer, hashCode, ComposeUiNode.SetCompositeKeyHash)
            Updater.reconcile_impl(gapComposer)
            Updater.set_impl(gapComposer, materialized, ComposeUiNode.SetModifier)
            when (classId.toInt()) {
                0 -> {
                    val title = EnumEntriesKt.stringResource(gapComposer, R.string.arrange_library_chips)
                    val headlineSmall = (gapComposer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).typography.headlineSmall
                    // The title sits above the list with bottom padding and uses the theme's
                    // headlineSmall style.
                    TextKt.Text_Nvy7gAk(title, OffsetKt.`padding_qDBjuR0$default`(Modifier, 0.0f, 0.0f, 0.0f, 12.0f, 7),
                        0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, headlineSmall, gapComposer, 48, 0,
                        131068)
                    // The list fills the dialog width and has its height capped at 440 through
                    // heightIn, so a long list stays bounded inside the dialog.
                    val listModifier = SizeKt.`heightIn_VpY3zN4$default`(SizeKt.fillMaxWidth(Modifier, 1.0f), 0.0f,
                        440.0f, 1)
                    // In this dialog entries are spaced 4 apart; the other branch passes no
                    // arrangement and keeps the list's default.
                    val arrangement = Arrangement.SpacedAligned(4.0f, true,
                        `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(5.toByte()))
                    // The list-content lambda is remembered and rebuilt only when reorderableState
                    // changes. items is captured but not compared, so edits made inside the same
                    // list instance are still read when the lambda runs.
                    val stateChanged: Boolean = gapComposer.changed(reorderableState)
                    var listContent: Any? = gapComposer.rememberedValue()
                    if (stateChanged || listContent === Composer.Empty) {
                        listContent = LibraryChipOrderItemsContent(items, reorderableState, 0.toByte())
                        gapComposer.updateRememberedValue(listContent)
                    }
                    // Scrolling is driven by the caller's lazyListState, and the remembered lambda
                    // supplies one reorderable item per entry.
                    EnumEntriesKt.LazyColumn(listModifier, lazyListState, null, arrangement, null, null, false, null,
                        listContent as Function1<*, *>, gapComposer, 24582, 492)
                }

                else -> {
                    val title = EnumEntriesKt.stringResource(gapComposer, R.string.set_first_lyrics_provider)
                    val headlineSmall = (gapComposer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).typography.headlineSmall
                    TextKt.Text_Nvy7gAk(title, OffsetKt.`padding_qDBjuR0$default`(Modifier, 0.0f, 0.0f, 0.0f, 12.0f, 7),
                        0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, headlineSmall, gapComposer, 48, 0,
                        131068)
                    val listModifier = SizeKt.`heightIn_VpY3zN4$default`(SizeKt.fillMaxWidth(Modifier, 1.0f), 0.0f,
                        440.0f, 1)
                    val stateChanged: Boolean = gapComposer.changed(reorderableState)
                    var listContent: Any? = gapComposer.rememberedValue()
                    if (stateChanged || listContent === Composer.Empty) {
                        // Kind 2 selects the lyrics provider content in
                        // LibraryChipOrderItemsContent, not the playlist-tag kind 1.
                        listContent = LibraryChipOrderItemsContent(items, reorderableState, 2.toByte())
                        gapComposer.updateRememberedValue(listContent)
                    }
                    EnumEntriesKt.LazyColumn(listModifier, lazyListState, null, null, null, null, false, null,
                        listContent as Function1<*, *>, gapComposer, 6, 508)
                }
            }
            // Closes the column node opened by startReusableNode. Every executed path must reach
            // this call so that the node and group stay paired.
            gapComposer.end(true)
        } else {
            // When skipped, the composer keeps the column and its children as they were last
            // emitted.
            gapComposer.skipToGroupEnd()
        }
    }
}
