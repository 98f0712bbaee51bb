/*
 * Draws one row of a reorder dialog: a rounded, tinted full-width box holding the entry's 1-based
 * position, its label and a drag handle icon. The row's layout node is emitted by hand the same
 * way as the dialog column, then filled by the branch for classId. Kind 0 expects a LibraryFilter
 * and maps its ordinal to a string resource. Any other value expects a PlaylistTagUiModel and
 * shows its name. Only the handle icon carries the draggable modifier from the reorderable item
 * scope.
 */
package moe.tordavel.archivetune.ui.component

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.draw.BlurKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.tracing.Trace
import kotlin.enums.EnumEntriesKt
import moe.tordavel.archivetune.constants.LibraryFilter
import moe.tordavel.archivetune.viewmodels.PlaylistTagUiModel
import org.bouncycastle.math.raw.Nat256
import org.privotia.player.R
import sh.calvin.reorderable.ReorderableCollectionItemScopeImpl

// One row of a reorder dialog: position, label and drag handle; classId selects the item type.
class LibraryChipOrderRowContent(
    val index: Int,
    val item: Any?,
    val classId: Byte,
) : Function4<ReorderableCollectionItemScopeImpl, Boolean, Composer, Int, Unit> {
    override fun invoke(scope: ReorderableCollectionItemScopeImpl, itemSelected: Boolean, composer: Composer, changed: Int) {
        var changedFlags: Int = changed
        // When the caller did not report scope, the composer compares it itself and adds 4 when it
        // changed or 2 when it is the same.
        if ((changedFlags and 6) == 0) {
            val scopeChanged: Boolean = (composer as GapComposer).changed(scope)
            changedFlags = changedFlags or (if (scopeChanged) 4 else 2)
        }

        // The skip test uses the scope bits and the low bit. Flags 2 give 2 and 0x83 = 2, not 130,
        // so the row is composed.
        val isCompose: Boolean = (changedFlags and 0x83) != 130
        val gapComposer = composer as GapComposer
        if (gapComposer.shouldExecute(changedFlags and 1, isCompose)) {
            val local = MaterialThemeKt._localMaterialTheme
            // Text and icon colors both come from onSurface: the position uses it at 0.7 alpha and
            // the handle at 0.6.
            val textColor = (gapComposer.consume(local) as MaterialTheme.Values).colorScheme.onSurface
            // Clipping to the 8-unit rounded shape before drawing the rectangular background gives
            // the row its rounded corners. The padding of 12 horizontal and 10 vertical is applied
            // inside that background.
            val itemModifier = OffsetKt.padding_VpY3zN4(ImageKt.background_bw27NRU(BlurKt.clip(SizeKt.fillMaxWidth(Modifier,
                1.0f), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(8.0f)),
                (gapComposer.consume(local) as MaterialTheme.Values).colorScheme.surfaceContainerHigh, ColorKt.RectangleShape),
                12.0f, 10.0f)
            val vertical = Alignment.CenterVertically
            // Children are placed 12 apart and centered vertically in the row.
            val arrangement = Arrangement.SpacedAligned(12.0f, true,
                `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(5.toByte()))
            val measurePolicy = RowKt.rowMeasurePolicy(arrangement, vertical, gapComposer, 54)
            val hashCode = gapComposer.compositeKeyHashCode.hashCode()
            val localMap = gapComposer.currentCompositionLocalScope()
            val materialized = ZIndexModifierKt.materializeModifier(gapComposer, itemModifier)
            gapComposer.startReusableNode()
            // First composition creates the row's LayoutNode; later passes reuse it, and the
            // setters below write only values that differ.
            if (gapComposer.inserting) {
                gapComposer.createNode(LayoutNode.Constructor)
            } else {
                gapComposer.useNode()
            }
            Updater.set_impl(gapComposer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater.set_impl(gapComposer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
            Updater.set_impl(gapComposer, hashCode, ComposeUiNode.SetCompositeKeyHash)
            Updater.reconcile_impl(gapComposer)
            Updater.set_impl(gapComposer, materialized, ComposeUiNode.SetModifier)
            when (classId.toInt()) {
                0 -> {
                    val filter = item as LibraryFilter
                    // The position is shown 1-based: index 0 shows "1" and index 4 shows "5".
                    val position = (index + 1).toString()
                    val labelMedium = (gapComposer.consume(local) as MaterialTheme.Values).typography.labelMedium
                    // A fixed 20-unit box for the number means the label starts at the same x in
                    // every row, whatever number fits in the box.
                    TextKt.Text_Nvy7gAk(position, SizeKt.size_3ABfNKs(Modifier, 20.0f), Color.`copy_wmQWz5c$default`(textColor, 0.7f),
                        0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, labelMedium, gapComposer, 48, 0, 131064)
                    // Labels are chosen by enum position, so this mapping has to follow
                    // LibraryFilter's declaration order. An ordinal outside 0 to 6 throws
                    // NoWhenBranchMatchedException.
                    val labelRes = when (filter.ordinal) {
                        0 -> R.string.songs
                        1 -> R.string.artists
                        2 -> R.string.albums
                        3 -> R.string.playlists
                        4 -> R.string.podcast
                        5 -> R.string.spotify_playlists
                        6 -> R.string.filter_library
                        else -> throw NoWhenBranchMatchedException()
                    }

                    val label = EnumEntriesKt.stringResource(gapComposer, labelRes)
                    val bodyMedium = (gapComposer.consume(local) as MaterialTheme.Values).typography.bodyMedium
                    // Weight 1 lets the label take all remaining width, which pushes the handle
                    // icon to the end of the row.
                    TextKt.Text_Nvy7gAk(label, LayoutWeightElement(1.0f, true), textColor, 0L, null, null, null,
                        0L, null, 0L, 0, false, 0, 0, bodyMedium, gapComposer, 0, 0, 131064)
                    val painter = Trace.painterResource(R.drawable.drag_handle, gapComposer, 0)
                    // draggableHandle attaches the reorderable scope's drag detection to this
                    // 20-unit icon only. Since the rest of the row has no such modifier, a press
                    // elsewhere on the row does not start a drag.
                    IconKt.Icon_ww6aTOc(painter, null,
                        Nat256.`draggableHandle$default`(scope, SizeKt.size_3ABfNKs(Modifier, 20.0f)),
                        Color.`copy_wmQWz5c$default`(textColor, 0.6f), gapComposer, 56, 0)
                }

                else -> {
                    // The layout is the same as in branch 0, but the label is the model's name
                    // shown as is, with no string resource lookup.
                    val model = item as PlaylistTagUiModel
                    val position = (index + 1).toString()
                    val labelMedium = (gapComposer.consume(local) as MaterialTheme.Values).typography.labelMedium
                    TextKt.Text_Nvy7gAk(position, SizeKt.size_3ABfNKs(Modifier, 20.0f), Color.`copy_wmQWz5c$default`(textColor, 0.7f),
                        0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, labelMedium, gapComposer, 48, 0, 131064)
                    val bodyMedium = (gapComposer.consume(local) as MaterialTheme.Values).typography.bodyMedium
                    TextKt.Text_Nvy7gAk(model.name, LayoutWeightElement(1.0f, true), textColor, 0L, null, null, null,
                        0L, null, 0L, 0, false, 0, 0, bodyMedium, gapComposer, 0, 0, 131064)
                    val painter = Trace.painterResource(R.drawable.drag_handle, gapComposer, 0)
                    IconKt.Icon_ww6aTOc(painter, null,
                        Nat256.`draggableHandle$default`(scope, SizeKt.size_3ABfNKs(Modifier, 20.0f)),
                        Color.`copy_wmQWz5c$default`(textColor, 0.6f), gapComposer, 56, 0)
                }
            }
            // Closes the row node; this must pair with startReusableNode above on every executed
            // path.
            gapComposer.end(true)
        } else {
            // When skipped, the composer keeps the row emitted last time, including its position
            // number.
            gapComposer.skipToGroupEnd()
        }
    }
}
