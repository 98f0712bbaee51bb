/*
 * Renders two text buttons inside a flow row. One flips the shared expand flag. The other hands
 * every filter state it receives, the expand flag and the chip states to clearSmartQueueFilters.
 * The caller owns these states, so a change made here shows up wherever the same MutableState
 * objects are read.
 */
package moe.tordavel.archivetune.ui.screens

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

@Composable
internal fun FlowRowScope.SmartQueuesFlowRowContentOptions(
    filters: MutableState<Boolean>,
    queueText: String,
    firstFilterState: MutableState<*>,
    secondFilterState: MutableState<*>,
    thirdFilterState: MutableState<*>,
    fourthFilterState: MutableState<*>,
    fifthFilterState: MutableState<*>,
    sixthFilterState: MutableState<*>,
    seventhFilterState: MutableState<*>,
    eighthFilterState: MutableState<*>,
    ninthFilterState: MutableState<*>,
    tenthFilterState: MutableState<*>,
    eleventhFilterState: MutableState<*>,
    twelfthFilterState: MutableState<*>,
    thirteenthFilterState: MutableState<*>,
    fourteenthFilterState: MutableState<*>,
    fifteenthFilterState: MutableState<*>,
    sixteenthFilterState: MutableState<*>,
    seventeenthFilterState: MutableState<*>,
    thirdChipState: MutableState<*>,
    eighteenthFilterState: MutableState<*>,
    nineteenthFilterState: MutableState<*>,
    firstChipState: MutableState<*>,
    secondChipState: MutableState<*>,
    twentiethFilterState: MutableState<*>,
    twentyFirstFilterState: MutableState<*>,
    twentySecondFilterState: MutableState<*>,
) {
    // Expands or collapses the queue options
    TextButton(
        onClick = { filters.value = !filters.value },
        modifier =
            Modifier.semantics {
                // Screen readers receive queueText, which the caller picks from the current value
                // of filters, so the announced text follows the toggle.
                contentDescription = queueText
            },
    ) {
        // The visible label is set apart from the semantics description above.
        SmartQueuesToggleOptionsLabel()
    }

    // The arguments to clearSmartQueueFilters are positional, so their order must match its
    // parameter list exactly. Note that filters sits between the fourteenth and fifteenth filter
    // states, and the chip states are mixed in among the later ones.
    TextButton(
        onClick = {
            clearSmartQueueFilters(
                firstFilterState,
                secondFilterState,
                thirdFilterState,
                fourthFilterState,
                fifthFilterState,
                sixthFilterState,
                seventhFilterState,
                eighthFilterState,
                ninthFilterState,
                tenthFilterState,
                eleventhFilterState,
                twelfthFilterState,
                thirteenthFilterState,
                fourteenthFilterState,
                filters,
                fifteenthFilterState,
                sixteenthFilterState,
                seventeenthFilterState,
                thirdChipState,
                eighteenthFilterState,
                nineteenthFilterState,
                firstChipState,
                secondChipState,
                twentiethFilterState,
                twentyFirstFilterState,
                twentySecondFilterState,
            )
        },
    ) {
        SmartQueuesClearFiltersLabel()
    }
}
