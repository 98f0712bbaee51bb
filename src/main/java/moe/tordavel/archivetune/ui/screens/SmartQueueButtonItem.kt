/*
 * Draws a TextButton inside a lazy list item, with queueButtonContent as its label and a click
 * handler built from 26 queue states. invoke follows the three-argument composable lambda form: it
 * casts the changed bits and the composer, skips when nothing changed, and otherwise compares
 * every state with the one recorded last time. Only when at least one differs, or on first
 * composition, does it build a new SmartQueueButtonClick and store it in the slot. The TextButton
 * then gets whichever handler the slot holds.
 */
package moe.tordavel.archivetune.ui.screens

import androidx.compose.material3.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState

/**
 * Lazy list item holding the smart queue text button. The click handler is
 * remembered and only rebuilt when one of the queue states changes.
 */
class SmartQueueButtonItem(
    @JvmField val queueState0: MutableState<*>,
    @JvmField val queueState1: MutableState<*>,
    @JvmField val queueState2: MutableState<*>,
    @JvmField val queueState3: MutableState<*>,
    @JvmField val queueState4: MutableState<*>,
    @JvmField val queueState5: MutableState<*>,
    @JvmField val queueState6: MutableState<*>,
    @JvmField val queueState7: MutableState<*>,
    @JvmField val queueState8: MutableState<*>,
    @JvmField val queueState9: MutableState<*>,
    @JvmField val queueState10: MutableState<*>,
    @JvmField val queueState11: MutableState<*>,
    @JvmField val queueState12: MutableState<*>,
    @JvmField val queueState13: MutableState<*>,
    @JvmField val queueState14: MutableState<*>,
    @JvmField val queueState15: MutableState<*>,
    @JvmField val queueState16: MutableState<*>,
    @JvmField val queueState17: MutableState<*>,
    @JvmField val queueState18: MutableState<*>,
    @JvmField val queueState19: MutableState<*>,
    @JvmField val queueState20: MutableState<*>,
    @JvmField val queueState21: MutableState<*>,
    @JvmField val queueState22: MutableState<*>,
    @JvmField val queueState23: MutableState<*>,
    @JvmField val queueState24: MutableState<*>,
    @JvmField val queueState25: MutableState<*>,
) : Function3<Any?, Any?, Any?, Any> {

    /**
     * The entry form matches the other item lambdas: scope is not read, changedFlags is boxed and
     * cast to Int, and composerArg must be a GapComposer.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composerArg: Any?, changedFlags: Any?): Any {
        val flags = changedFlags as Int
        val composer = composerArg as GapComposer
        // Skips when the flags masked with 0x11 equal 16, meaning the inputs are unchanged. For
        // example, flags 16 skips while 17 executes.
        if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
            // The non-short-circuit or makes all 26 changed calls run on every pass. Each call
            // also records its state in the slot table, so stopping early would leave later slots
            // unread and out of step for the next composition.
            var changed = composer.changed(queueState0)
            changed = changed or composer.changed(queueState1)
            changed = changed or composer.changed(queueState2)
            changed = changed or composer.changed(queueState3)
            changed = changed or composer.changed(queueState4)
            changed = changed or composer.changed(queueState5)
            changed = changed or composer.changed(queueState6)
            changed = changed or composer.changed(queueState7)
            changed = changed or composer.changed(queueState8)
            changed = changed or composer.changed(queueState9)
            changed = changed or composer.changed(queueState10)
            changed = changed or composer.changed(queueState11)
            changed = changed or composer.changed(queueState12)
            changed = changed or composer.changed(queueState13)
            changed = changed or composer.changed(queueState14)
            changed = changed or composer.changed(queueState15)
            changed = changed or composer.changed(queueState16)
            changed = changed or composer.changed(queueState17)
            changed = changed or composer.changed(queueState18)
            changed = changed or composer.changed(queueState19)
            changed = changed or composer.changed(queueState20)
            changed = changed or composer.changed(queueState21)
            changed = changed or composer.changed(queueState22)
            changed = changed or composer.changed(queueState23)
            changed = changed or composer.changed(queueState24)
            changed = changed or composer.changed(queueState25)
            // This slot is read after the 26 changed calls, so it sits after theirs; reordering
            // these steps would change which slot holds the handler.
            var onClick = composer.rememberedValue()
            // Composer.Empty means first composition. For example, if only queueState7 was
            // replaced, changed is true and a fresh handler capturing the new state is stored.
            if (changed || onClick === Composer.Empty) {
                val clickHandler = SmartQueueButtonClick(
                    queueState0, queueState1, queueState2, queueState3, queueState4, queueState5,
                    queueState6, queueState7, queueState8, queueState9, queueState10, queueState11,
                    queueState12, queueState13, queueState14, queueState15, queueState16, queueState17,
                    queueState18, queueState19, queueState20, queueState21, queueState22, queueState23,
                    queueState24, queueState25, 0.toByte()
                )
                composer.updateRememberedValue(clickHandler)
                onClick = clickHandler
            }
            // The button receives either the freshly built handler or the one remembered earlier,
            // so unchanged inputs hand it the same instance.
            CardKt.TextButton(
                onClick as () -> Unit, null, false, null, null, null, queueButtonContent, composer,
                805306368, 510
            )
        } else {
            // Nothing changed, so the earlier button is kept and no state is compared.
            composer.skipToGroupEnd()
        }
        // Returning Unit satisfies the Any return type of Function3.
        return Unit
    }
}
