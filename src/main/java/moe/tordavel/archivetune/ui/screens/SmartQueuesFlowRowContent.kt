/*
 * Builds one lazy-list item of smart-queue controls from two wrapping rows. The first row shows
 * four chip states as filter chips. The second row holds the expand toggle and the clear button.
 * The caller owns every state and passes it in as a MutableState reference, so both rows and the
 * clear action work on the same objects. The chip states go to both rows, and the value of filters
 * picks the accessibility text handed to the options row.
 */
package moe.tordavel.archivetune.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.privotia.player.R

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun LazyItemScope.SmartQueuesFlowRowContent(
    firstChipState: MutableState<*>,
    secondChipState: MutableState<*>,
    thirdChipState: MutableState<*>,
    fourthChipState: MutableState<*>,
    filters: MutableState<Boolean>,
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
    eighteenthFilterState: MutableState<*>,
    nineteenthFilterState: MutableState<*>,
    twentiethFilterState: MutableState<*>,
    twentyFirstFilterState: MutableState<*>,
    twentySecondFilterState: MutableState<*>,
) {
    // Chips are spaced 6.dp apart and wrap onto a new line when they do not fit. The group on each
    // line is centered horizontally.
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
    ) {
        SmartQueuesFilterChips(
            firstChipState,
            secondChipState,
            thirdChipState,
            fourthChipState,
        )
    }
    // Reading filters.value here subscribes this composable to it, so toggling the flag recomposes
    // and swaps the string: true gives the expanded text and false gives the collapsed text.
    val toggleQueueControlsDescription =
        stringResource(
            if (filters.value) {
                R.string.queue_options_expanded
            } else {
                R.string.queue_options_collapsed
            },
        )

    // The options row uses a wider 8.dp gap with the same centering.
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
    ) {
        // The arguments are named, so their shuffled order does not matter here. Each state,
        // including the chip states, is forwarded under its own name so the clear button can reach
        // it.
        SmartQueuesFlowRowContentOptions(
            filters = filters,
            queueText = toggleQueueControlsDescription,
            firstFilterState = firstFilterState,
            secondFilterState = secondFilterState,
            thirdFilterState = thirdFilterState,
            fourthFilterState = fourthFilterState,
            fifthFilterState = fifthFilterState,
            sixthFilterState = sixthFilterState,
            seventhFilterState = seventhFilterState,
            eighthFilterState = eighthFilterState,
            ninthFilterState = ninthFilterState,
            tenthFilterState = tenthFilterState,
            eleventhFilterState = eleventhFilterState,
            twelfthFilterState = twelfthFilterState,
            thirteenthFilterState = thirteenthFilterState,
            fourteenthFilterState = fourteenthFilterState,
            fifteenthFilterState = fifteenthFilterState,
            sixteenthFilterState = sixteenthFilterState,
            seventeenthFilterState = seventeenthFilterState,
            thirdChipState = thirdChipState,
            eighteenthFilterState = eighteenthFilterState,
            nineteenthFilterState = nineteenthFilterState,
            firstChipState = firstChipState,
            secondChipState = secondChipState,
            twentiethFilterState = twentiethFilterState,
            twentyFirstFilterState = twentyFirstFilterState,
            twentySecondFilterState = twentySecondFilterState,
        )
    }
}
