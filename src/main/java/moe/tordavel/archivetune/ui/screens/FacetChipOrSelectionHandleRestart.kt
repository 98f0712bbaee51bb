/*
 * Restarts one of two composables with the arguments it captured: a selected facet chip for a text
 * label, or a selection handle icon for a modifier. The constructor used sets variant, and invoke
 * reads variant to decide how to cast target back.
 */
package moe.tordavel.archivetune.ui.screens

import androidx.compose.foundation.text.selection.SimpleLayoutKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class FacetChipOrSelectionHandleRestart : Function2<Any?, Any?, Unit> {
    /**
     * This is 0 when built from a text label and 1 when built from a modifier; invoke treats any
     * value other than 0 like 1.
     */
    @JvmField val variant: Byte
    @JvmField val target: Any?
    @JvmField val flag: Boolean
    @JvmField val action: Function0<*>
    @JvmField val changed: Int

    constructor(text: String, flag: Boolean, action: Function0<*>, changed: Int) {
        this.variant = 0
        this.target = text
        this.flag = flag
        this.action = action
        this.changed = changed
    }

    constructor(action: Function0<*>, flag: Boolean, modifier: Modifier, changed: Int) {
        this.variant = 1
        this.target = modifier
        this.action = action
        this.flag = flag
        this.changed = changed
    }

    override fun invoke(p1: Any?, p2: Any?) {
        when (this.variant.toInt()) {
            0 -> {
                val label = this.target as String
                val composer = p1 as Composer
                // Setting bit 0 of the saved flags forces the restarted call to recompose rather
                // than skip.
                val updatedFlags = updateChangedFlags(this.changed or 1)
                SmartQueuesScreenKt.SelectedFacetChip(label, this.flag, this.action, composer, updatedFlags)
            }
            else -> {
                val modifier = this.target as Modifier
                val composer = p1 as Composer
                // The arguments are passed in a different order than in the chip branch.
                SimpleLayoutKt.SelectionHandleIcon(updateChangedFlags(this.changed or 1), composer, modifier, this.action, this.flag)
            }
        }
    }
}
