/*
 * Builds the action row at the bottom of a reorder dialog: a dismiss button at the start, a
 * weighted spacer, and a save button at the end. The dialog calls this lambda with its RowScope.
 * classId 0 gives the library chip dialog its button labels and save wrapper; any other value
 * gives the second dialog's. The save button never receives onSave itself. It gets a remembered
 * wrapper that captures both onSave and reorderableFilters.
 */
package moe.tordavel.archivetune.ui.component

import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import moe.tordavel.archivetune.ui.menu.`ImportReviewScreenKt$$ExternalSyntheticLambda15`
import moe.tordavel.archivetune.ui.screens.settings.AboutScreenKt

// Dismiss and save buttons of the reorder dialogs; classId selects which dialog they belong to.
class LibraryChipOrderButtons(
    val onDismiss: Function0<*>,
    val onSave: Function1<*, *>,
    val reorderableFilters: SnapshotStateList<*>,
    val classId: Byte,
) : Function3<RowScope, Composer, Int, Unit> {
    /**
     * The RowScope is needed only so the spacer can be given a weight inside the dialog's Row.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        var changedFlags: Int = changed
        when (classId.toInt()) {
            0 -> { // LibraryChipOrderDialog buttons
                // If the caller left the scope bits of changed clear, the composer compares scope
                // with the last composition itself. It records 4 when scope differs and 2 when it
                // is the same.
                if ((changedFlags and 6) == 0) {
                    val scopeChanged: Boolean = (composer as GapComposer).changed(scope)
                    changedFlags = changedFlags or (if (scopeChanged) 4 else 2)
                }

                // shouldExecute can skip only when the masked flags are exactly 18. For example,
                // changed 0 with an unchanged scope gives flags 2, and 2 and 19 is 2, so the
                // buttons are composed.
                val isCompose: Boolean = (changedFlags and 19) != 18
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute(changedFlags and 1, isCompose)) {
                    CardKt.TextButton(onDismiss, ButtonDefaults.shapes(gapComposer), null, false, null, null,
                        DialogKt.`lambda$559234450`, gapComposer, 805306368, 508)
                    // A spacer with weight 1 and fill takes all the width the two buttons leave
                    // over, which pushes the save button to the end of the row.
                    OffsetKt.Spacer(gapComposer, with(scope) { Modifier.weight(1.0f, true) })
                    // The save wrapper is rebuilt only when onSave differs from the last
                    // composition or nothing has been remembered yet (Composer.Empty on first
                    // composition). Otherwise the same instance is reused, so TextButton receives
                    // an equal onClick.
                    val onSaveChanged: Boolean = gapComposer.changed(onSave)
                    var onSaveLambdaVal: Any? = gapComposer.rememberedValue()
                    if (onSaveChanged || onSaveLambdaVal === Composer.Empty) {
                        onSaveLambdaVal = `ImportReviewScreenKt$$ExternalSyntheticLambda15`(onSave, reorderableFilters, 2.toByte())
                        gapComposer.updateRememberedValue(onSaveLambdaVal)
                    }

                    CardKt.TextButton(onSaveLambdaVal as Function0<*>, ButtonDefaults.shapes(gapComposer), null, false,
                        null, null, DialogKt.`lambda$1948794633`, gapComposer, 805306368, 508)
                } else {
                    // Nothing relevant changed, so the previously emitted buttons are kept as they
                    // are.
                    gapComposer.skipToGroupEnd()
                }
            }

            else -> {
                // Flag handling matches branch 0; only the button labels and the wrapper's tag (4
                // instead of 2) differ.
                if ((changedFlags and 6) == 0) {
                    val scopeChanged: Boolean = (composer as GapComposer).changed(scope)
                    changedFlags = changedFlags or (if (scopeChanged) 4 else 2)
                }

                val isCompose: Boolean = (changedFlags and 19) != 18
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute(changedFlags and 1, isCompose)) {
                    CardKt.TextButton(onDismiss, ButtonDefaults.shapes(gapComposer), null, false, null, null,
                        AboutScreenKt.`_lambda$_1560142993`, gapComposer, 805306368, 508)
                    OffsetKt.Spacer(gapComposer, with(scope) { Modifier.weight(1.0f, true) })
                    val onSaveChanged: Boolean = gapComposer.changed(onSave)
                    var onSaveLambdaVal: Any? = gapComposer.rememberedValue()
                    if (onSaveChanged || onSaveLambdaVal === Composer.Empty) {
                        onSaveLambdaVal = `ImportReviewScreenKt$$ExternalSyntheticLambda15`(onSave, reorderableFilters, 4.toByte())
                        gapComposer.updateRememberedValue(onSaveLambdaVal)
                    }

                    CardKt.TextButton(onSaveLambdaVal as Function0<*>, ButtonDefaults.shapes(gapComposer), null, false,
                        null, null, AboutScreenKt.`_lambda$_1927636186`, gapComposer, 805306368, 508)
                } else {
                    gapComposer.skipToGroupEnd()
                }
            }
        }
    }
}
