/*
 * Checks that three flags are all false; kind 0 reads the first flag through
 * topPlaylistScreenLambda15, kinds 1 and 2 read state2 directly, and any other kind goes through
 * onlinePlaylistScreenLambda19.
 */
package moe.tordavel.archivetune.ui.screens.playlist

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class TopPlaylistAllFlagsOff(private val state2: MutableState<Boolean>, private val state1: MutableState<Boolean>, private val state: State<Boolean>, private val kind: Byte) : () -> Boolean {
    // Variant 2 receives its last two states in swapped order.
    constructor(state2: MutableState<Boolean>, state: State<Boolean>, state1: MutableState<Boolean>) : this(state2, state1, state, 2)

    override fun invoke(): Boolean = when (kind.toInt()) {
        0 -> topPlaylistScreenLambda15(state2).not() && state1.value.not() && state.value.not()
        1 -> state2.value.not() && state1.value.not() && state.value.not()
        // Gives the same result as kind 1 but reads state before state1; && stops at the first
        // flag it finds true.
        2 -> state2.value.not() && state.value.not() && state1.value.not()
        else -> onlinePlaylistScreenLambda19(state2).not() && state1.value.not() && state.value.not()
    }

}
