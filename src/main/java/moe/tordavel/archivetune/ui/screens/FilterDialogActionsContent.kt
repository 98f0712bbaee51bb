/*
 * Renders the two buttons of a filter dialog's action row, and holds every value that the confirm
 * button needs. The dismiss button only runs the supplied onClick. The confirm button passes the
 * keyboard controller, focus manager, column scope, content lambda, the twenty-three filterState
 * holders and filterIndex unchanged to applyQueueFilter. Because the MutableState objects
 * themselves are held, the filter reads their values as they stand when clicked.
 */
package moe.tordavel.archivetune.ui.screens

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource

/**
 * Action row of the queue filter dialog: a dismiss button and a button that applies the filter.
 */
internal class FilterDialogActionsContent(
    private val onClick: () -> Unit,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusOwner: androidx.compose.ui.focus.FocusManager,
    private val columnScope: androidx.compose.foundation.layout.ColumnScope,
    private val filterState0: androidx.compose.runtime.MutableState<Any?>,
    private val filterState1: androidx.compose.runtime.MutableState<Any?>,
    private val filterState2: androidx.compose.runtime.MutableState<Any?>,
    private val filterState3: androidx.compose.runtime.MutableState<Any?>,
    private val filterState4: androidx.compose.runtime.MutableState<Any?>,
    private val filterState5: androidx.compose.runtime.MutableState<Any?>,
    private val filterState6: androidx.compose.runtime.MutableState<Any?>,
    private val filterState7: androidx.compose.runtime.MutableState<Any?>,
    private val filterState8: androidx.compose.runtime.MutableState<Any?>,
    private val filterState9: androidx.compose.runtime.MutableState<Any?>,
    private val filterState10: androidx.compose.runtime.MutableState<Any?>,
    private val filterState11: androidx.compose.runtime.MutableState<Any?>,
    private val filterState12: androidx.compose.runtime.MutableState<Any?>,
    private val filterState13: androidx.compose.runtime.MutableState<Any?>,
    private val filterState14: androidx.compose.runtime.MutableState<Any?>,
    private val filterState15: androidx.compose.runtime.MutableState<Any?>,
    private val filterState16: androidx.compose.runtime.MutableState<Any?>,
    private val filterState17: androidx.compose.runtime.MutableState<Any?>,
    private val filterState18: androidx.compose.runtime.MutableState<Any?>,
    private val filterState19: androidx.compose.runtime.MutableState<Any?>,
    private val filterContent: Function3<androidx.compose.foundation.layout.ColumnScope, androidx.compose.runtime.Composer, Int, Unit>,
    private val filterState20: androidx.compose.runtime.MutableState<Any?>,
    private val filterState21: androidx.compose.runtime.MutableState<Any?>,
    private val filterState22: androidx.compose.runtime.MutableState<Any?>,
    private val filterIndex: androidx.compose.runtime.MutableIntState
) {
    // Emits both buttons as siblings in whatever layout the caller provides; the class adds no
    // container of its own, so their placement and spacing come from the enclosing action slot.
    @Composable
    operator fun invoke() {
        // The dismiss path runs only the onClick lambda given at construction and touches none of
        // the filter states or the focus and keyboard handles.
        TextButton(onClick = onClick) {
            // Uses the platform's built-in cancel string, so the label follows the system locale
            // without an app resource.
            Text(stringResource(android.R.string.cancel))
        }
        // A new click lambda is built on each recomposition, but it always captures the same
        // holders, so applyQueueFilter sees current state values at click time rather than the
        // values seen during composition. filterContent goes fourth here, ahead of the states,
        // while in the constructor it sits after filterState19; the positional order in this call
        // is what must match applyQueueFilter.
        Button(
            onClick = {
                applyQueueFilter(
                    keyboardController,
                    focusOwner,
                    columnScope,
                    filterContent,
                    filterState0,
                    filterState1,
                    filterState2,
                    filterState3,
                    filterState4,
                    filterState5,
                    filterState6,
                    filterState7,
                    filterState8,
                    filterState9,
                    filterState10,
                    filterState11,
                    filterState12,
                    filterState13,
                    filterState14,
                    filterState15,
                    filterState16,
                    filterState17,
                    filterState18,
                    filterState19,
                    filterState20,
                    filterState21,
                    filterState22,
                    filterIndex
                )
            }
        ) {
            // Platform OK string, paired with the cancel label above.
            Text(stringResource(android.R.string.ok))
        }
    }
}
