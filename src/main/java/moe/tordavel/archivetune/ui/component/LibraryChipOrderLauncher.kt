/*
 * Recomposes a reorder dialog with the items and callbacks this lambda captured. classId 0 calls
 * LibraryChipOrderDialog, and any other value calls LyricsProviderOrderDialog. Both calls pass the
 * result of Updater.updateChangedFlags(1) as their changed flags.
 */
package moe.tordavel.archivetune.ui.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import moe.tordavel.archivetune.ui.screens.settings.IconScreenKt

// Restarts the reorder dialog composables; classId selects which dialog.
class LibraryChipOrderLauncher(
    val items: List<*>,
    val onDismiss: Function0<*>,
    val onSave: Function1<*, *>,
    changed: Int,
    val classId: Byte,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        when (classId.toInt()) {
            0 -> {
                val updateChangedFlags = Updater.updateChangedFlags(1)
                IconButtonKt.LibraryChipOrderDialog(items, onDismiss, onSave, composer, updateChangedFlags)
            }

            else -> {
                val updateChangedFlags = Updater.updateChangedFlags(1)
                IconScreenKt.LyricsProviderOrderDialog(items, onDismiss, onSave, composer, updateChangedFlags)
            }
        }
    }
}
