/*
 * Holds twenty-six mutable states of the queue filter dialog and hands them to
 * clearQueueFilterDialog when called with no arguments. The states are captured once at
 * construction, so every call clears the same instances. The variant byte only chooses a branch of
 * invoke.
 */
package moe.tordavel.archivetune.ui.screens

import androidx.compose.runtime.MutableState

/**
 * Because this class is a Function0, it can be passed wherever a no-argument callback is expected.
 * Each call resets the captured states again, so repeated calls are harmless.
 */
class QueueFilterDialogClear(
    @JvmField val filterState0: MutableState<*>,
    @JvmField val filterState1: MutableState<*>,
    @JvmField val filterState2: MutableState<*>,
    @JvmField val filterState3: MutableState<*>,
    @JvmField val filterState4: MutableState<*>,
    @JvmField val filterState5: MutableState<*>,
    @JvmField val filterState6: MutableState<*>,
    @JvmField val filterState7: MutableState<*>,
    @JvmField val filterState8: MutableState<*>,
    @JvmField val filterState9: MutableState<*>,
    @JvmField val filterState10: MutableState<*>,
    @JvmField val filterState11: MutableState<*>,
    @JvmField val filterState12: MutableState<*>,
    @JvmField val filterState13: MutableState<*>,
    @JvmField val filterState14: MutableState<*>,
    @JvmField val filterState15: MutableState<*>,
    @JvmField val filterState16: MutableState<*>,
    @JvmField val filterState17: MutableState<*>,
    @JvmField val filterState18: MutableState<*>,
    @JvmField val filterState19: MutableState<*>,
    @JvmField val filterState20: MutableState<*>,
    @JvmField val filterState21: MutableState<*>,
    @JvmField val filterState22: MutableState<*>,
    @JvmField val filterState23: MutableState<*>,
    @JvmField val filterState24: MutableState<*>,
    @JvmField val filterState25: MutableState<*>,
    @JvmField val variant: Byte,
) : Function0<Unit> {

    // Both variants reset every filter state of the queue filter dialog.
    override fun invoke() {
        // Both branches make the same call, so every byte value of variant gives the same result.
        when (variant.toInt()) {
            0 -> {
                // The order of the arguments matters: filterStateN is passed as the Nth argument,
                // numbered from 0. Swapping two of them would hand each state to the other's
                // parameter.
                SmartQueuesScreenKt.clearQueueFilterDialog(this.filterState0, this.filterState1, this.filterState2, this.filterState3, this.filterState4, this.filterState5, this.filterState6, this.filterState7, this.filterState8, this.filterState9, this.filterState10, this.filterState11, this.filterState12, this.filterState13, this.filterState14, this.filterState15, this.filterState16, this.filterState17, this.filterState18, this.filterState19, this.filterState20, this.filterState21, this.filterState22, this.filterState23, this.filterState24, this.filterState25)
            }
            else -> {
                SmartQueuesScreenKt.clearQueueFilterDialog(this.filterState0, this.filterState1, this.filterState2, this.filterState3, this.filterState4, this.filterState5, this.filterState6, this.filterState7, this.filterState8, this.filterState9, this.filterState10, this.filterState11, this.filterState12, this.filterState13, this.filterState14, this.filterState15, this.filterState16, this.filterState17, this.filterState18, this.filterState19, this.filterState20, this.filterState21, this.filterState22, this.filterState23, this.filterState24, this.filterState25)
            }
        }
    }
}
