/*
 * Fills a lazy list with the filter editor's rows, choosing which rows to add from the current
 * values of the state holders it was built with. The class is itself a function on LazyListScope:
 * invoke appends items in a fixed order of error row, header, the controls for the mode chosen by
 * loadingState, an advanced row, hint rows, then one row per result. Each row's content comes from
 * a factory that receives the state holders themselves rather than their values, so all rows read
 * and write the same shared state. Among the single rows, only the validation-error, header,
 * search and expression rows have fixed keys.
 */
package moe.tordavel.archivetune.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.platform.SoftwareKeyboardController
import io.ktor.server.auth.`OAuthFlowKt$$ExternalSyntheticLambda1`
import moe.tordavel.archivetune.ui.menu.AddToPlaylistDialogKtExternalSyntheticLambda14
import moe.tordavel.archivetune.ui.menu.EqualizerDialogKtExternalSyntheticLambda6
import moe.tordavel.archivetune.ui.menu.LyricsMenuKtExternalSyntheticLambda72
import moe.tordavel.archivetune.ui.player.QueueKtExternalSyntheticLambda42

class QueueFilterEditorListContent(
    private val showAll: Boolean,
    private val items: List<Any?>,
    private val errorState: MutableState<String?>,
    private val loadingState: MutableState<Boolean>,
    private val queryState: MutableState<String?>,
    private val queryText: String,
    private val keyboard: SoftwareKeyboardController,
    private val focusOwner: FocusOwner,
    private val searchActiveState: MutableState<Any?>,
    private val searchFilterState: MutableState<Any?>,
    private val includeTextState: MutableState<String>,
    private val excludeTextState: MutableState<String>,
    private val matchAllState: MutableState<Any?>,
    private val sortFieldState: MutableState<Any?>,
    private val sortDescendingState: MutableState<Any?>,
    private val minDurationState: MutableState<Any?>,
    private val maxDurationState: MutableState<Any?>,
    private val minYearState: MutableState<Any?>,
    private val maxYearState: MutableState<Any?>,
    private val minPlaysState: MutableState<Any?>,
    private val maxPlaysState: MutableState<Any?>,
    private val likedOnlyState: MutableState<Any?>,
    private val limitState: MutableState<Any?>,
    private val sourceState: MutableState<Any?>,
    private val shuffleState: MutableState<Any?>,
    private val filterExpandedState: MutableState<Any?>,
    private val startTimeState: MutableState<Any?>,
    private val endTimeState: MutableState<Any?>,
    private val scheduleState: MutableState<Any?>,
    private val advancedState: MutableState<Any?>,
    private val scheduleEnabledState: MutableState<Boolean>,
    private val expressionState: MutableState<Any?>,
    private val expressionErrorState: MutableState<Any?>,
    private val selectedIndex: MutableIntState,
    private val selectedValues: State<List<Any?>?>
) : (LazyListScope) -> Unit {
    // Each holder's value is read at the moment this runs, so the set of rows reflects state as of
    // this call; loadingState.value is read several times below, and each branch uses the value
    // current at that read.
    override fun invoke(content: LazyListScope) {
        val list = this.items

        // When errorState holds a message the error row is added first, above even the header, and
        // it is left out once the holder is back to null.
        val errorValue = this.errorState.value
        if (errorValue != null) {
            val lambda1 = `OAuthFlowKt$$ExternalSyntheticLambda1`(errorValue, 24)
            content.item(key = "validation-error") { lambda1(this) }
        }

        // The header row is left out when showAll is true.
        if (!showAll) {
            content.item(key = "header", content = headerItemContent)
        }

        val loading = this.loadingState.value
        // The holder, not its value, is kept here: the search row receives it, and the hint checks
        // further down compare its value to fixed strings.
        val search = this.queryState
        // A false loadingState selects the search, filter, schedule and editing rows; true
        // replaces them all with a single expression row.
        if (!loading) {
            val lambda1 = HomeScreenKtExternalSyntheticLambda14(
                search,
                showAll,
                this.queryText,
                this.keyboard,
                this.focusOwner,
                this.searchActiveState,
                this.searchFilterState
            )
            content.item(key = "search") { lambda1(this) }

            // The filter row is shown when there are source items or either include or exclude
            // text has non-whitespace content; for example, an empty list with include text "  "
            // and exclude text "" gives no filter row, while include text "a" shows it.
            if (!list.isEmpty() || !(this.includeTextState.value.isBlank() && this.excludeTextState.value.isBlank())) {
                val lambda2 = SmartQueuesScreenKtExternalSyntheticLambda64(
                    this.matchAllState,
                    this.sortFieldState,
                    this.sortDescendingState,
                    list,
                    this.includeTextState,
                    this.excludeTextState,
                    this.searchFilterState,
                    this.minDurationState,
                    this.maxDurationState,
                    this.minYearState,
                    this.maxYearState,
                    this.minPlaysState,
                    this.maxPlaysState,
                    this.likedOnlyState,
                    this.limitState,
                    this.sourceState,
                    this.shuffleState,
                    this.filterExpandedState
                )
                content.item { lambda2(this) }
            }

            // This row is always added in this branch and receives nearly every holder, the error
            // and expression error holders included.
            val lambda3 = SmartQueuesScreenKtExternalSyntheticLambda65(
                this.startTimeState,
                this.endTimeState,
                this.scheduleState,
                this.advancedState,
                this.scheduleEnabledState,
                this.minDurationState,
                this.maxDurationState,
                this.sortFieldState,
                this.minYearState,
                this.minPlaysState,
                this.maxYearState,
                this.maxPlaysState,
                this.likedOnlyState,
                this.sourceState,
                this.limitState,
                this.shuffleState,
                this.searchActiveState,
                search,
                this.searchFilterState,
                this.loadingState,
                this.matchAllState,
                this.sortDescendingState,
                this.includeTextState,
                this.excludeTextState,
                this.expressionState,
                this.expressionErrorState,
                this.errorState
            )
            content.item { lambda3(this) }

            // With scheduling on, four rows follow: one built from scheduleState, one each for the
            // start and end time holders from the same factory told apart by its last argument,
            // and one built from both times.
            if (this.scheduleEnabledState.value) {
                val lambda4 = QueueKtExternalSyntheticLambda42(this.scheduleState, 19)
                content.item { lambda4(this) }

                val lambda5 = SmartQueuesScreenKtExternalSyntheticLambda67(showAll, this.startTimeState, 0)
                content.item { lambda5(this) }

                val lambda6 = SmartQueuesScreenKtExternalSyntheticLambda67(showAll, this.endTimeState, 1)
                content.item { lambda6(this) }

                val lambda7 = AddToPlaylistDialogKtExternalSyntheticLambda14(this.startTimeState, this.endTimeState, 2)
                content.item { lambda7(this) }
            }

            // A second check of the same flag places this row after the four schedule rows.
            if (this.scheduleEnabledState.value) {
                val lambda8 = EqualizerDialogKtExternalSyntheticLambda6(
                    this.minYearState,
                    this.minPlaysState,
                    this.maxYearState,
                    this.maxPlaysState,
                    this.matchAllState,
                    this.sortDescendingState,
                    this.includeTextState,
                    this.excludeTextState,
                    this.startTimeState,
                    this.endTimeState,
                    this.scheduleState,
                    this.likedOnlyState,
                    this.sourceState,
                    this.limitState,
                    this.shuffleState,
                    this.minDurationState,
                    this.maxDurationState,
                    this.sortFieldState,
                    this.expressionState,
                    this.expressionErrorState,
                    this.loadingState,
                    this.errorState,
                    this.selectedIndex
                )
                content.item { lambda8(this) }
            }
        } else {
            // The expression row gets only showAll and the two expression holders.
            val lambda9 = LyricsMenuKtExternalSyntheticLambda72(
                showAll,
                this.expressionState,
                this.expressionErrorState
            )
            content.item(key = "expression") { lambda9(this) }
        }

        // The advanced row appears in either mode when scheduling is on, and always when
        // loadingState is true.
        if (this.scheduleEnabledState.value || this.loadingState.value) {
            val lambda10 = QueueKtExternalSyntheticLambda42(this.advancedState, 18)
            content.item { lambda10(this) }
        }

        // Checked after the advanced row so this row comes below it; besides the filter holders it
        // also receives the schedule flag holder.
        if (this.loadingState.value) {
            val lambda11 = SmartQueuesScreenKtExternalSyntheticLambda61(
                this.minDurationState,
                this.maxDurationState,
                this.sortFieldState,
                this.minYearState,
                this.minPlaysState,
                this.maxYearState,
                this.maxPlaysState,
                this.likedOnlyState,
                this.sourceState,
                this.limitState,
                this.shuffleState,
                this.searchActiveState,
                search,
                this.searchFilterState,
                this.scheduleEnabledState,
                this.loadingState,
                this.matchAllState,
                this.sortDescendingState,
                this.scheduleState,
                this.includeTextState,
                this.excludeTextState,
                this.startTimeState,
                this.endTimeState,
                this.expressionState,
                this.expressionErrorState,
                this.errorState
            )
            content.item { lambda11(this) }
        }

        // Hints match exact strings, so a search value of null or any other string adds no hint
        // row.
        if (!this.loadingState.value) {
            if (search.value == "keyword") {
                content.item(content = keywordHintContent)
            }
            if (search.value == "genre") {
                content.item(content = genreHintContent)
            }
            if (search.value == "text") {
                content.item(content = textHintContent)
            }

            // Null and empty results are kept apart: null shows the pending row, an empty list
            // shows the empty row, and only a non-empty list adds result rows.
            val results = this.selectedValues.value
            if (results == null) {
                content.item(content = pendingResultsContent)
            } else if (results.isEmpty()) {
                content.item(content = emptyResultsContent)
            } else {
                // Copied into locals so each row's lambda captures the holders directly.
                val searchFilter = this.searchFilterState
                val minDuration = this.minDurationState
                val maxDuration = this.maxDurationState
                val minYear = this.minYearState
                val maxYear = this.maxYearState
                val minPlays = this.minPlaysState
                val maxPlays = this.maxPlaysState
                val likedOnly = this.likedOnlyState
                val limit = this.limitState
                val source = this.sourceState
                val shuffle = this.shuffleState
                // Row keys come from the key function given here and must stay unique and distinct
                // from the fixed string keys above, since a lazy list rejects duplicate keys; each
                // row builds a ResultItemContent from the whole result list, the source items and
                // the filter holders, then calls it with the item scope and that row's index.
                content.itemsIndexed(results, key = StatsScreenKtExternalSyntheticLambda57(10)) { index, _ ->
                    ResultItemContent(
                        results,
                        list,
                        searchFilter,
                        minDuration,
                        maxDuration,
                        minYear,
                        maxYear,
                        minPlays,
                        maxPlays,
                        likedOnly,
                        limit,
                        source,
                        shuffle
                    )(this, index)
                }
            }
        }
    }
}
