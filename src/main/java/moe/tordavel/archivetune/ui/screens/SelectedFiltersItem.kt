/*
 * Draws the selected-filters block of a lazy list item: a titleMedium heading, then a FlowRow of
 * the current filters with 6f spacing. After that it checks tags, keywords and tag texts, in that
 * order, and adds a labelled MatchMode switch for each group whose list holds more than one entry.
 * The class is a three-argument composable lambda: invoke takes a scope it does not read, the
 * composer and the changed-bits int, and it either emits everything or skips to the group end.
 * Each switch reads its Boolean from its own match mode state and gets a callback remembered per
 * state object.
 */
package moe.tordavel.archivetune.ui.screens

import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowLayoutKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.Expect_jvmKt
import kotlin.enums.EnumEntriesKt
import moe.tordavel.archivetune.ui.player.StateCallback
import org.privotia.player.R

/**
 * Lazy list item listing the selected filters, followed by a match mode switch
 * for each filter group that holds more than one entry.
 */
class SelectedFiltersItem(
    @JvmField val tagsMatchMode: MutableState<*>,
    @JvmField val keywordsMatchMode: MutableState<*>,
    @JvmField val tagTextMatchMode: MutableState<*>,
    @JvmField val filterList: List<*>,
    @JvmField val filterState4: MutableState<*>,
    @JvmField val filterState5: MutableState<*>,
    @JvmField val filterState6: MutableState<*>,
    @JvmField val selectedKeywords: MutableState<*>,
    @JvmField val filterState8: MutableState<*>,
    @JvmField val selectedTags: MutableState<*>,
    @JvmField val filterState10: MutableState<*>,
    @JvmField val selectedTagTexts: MutableState<*>,
    @JvmField val filterState12: MutableState<*>,
    @JvmField val filterState13: MutableState<*>,
    @JvmField val filterState14: MutableState<*>,
    @JvmField val filterState15: MutableState<*>,
    @JvmField val filterState16: MutableState<*>,
    @JvmField val filterState17: MutableState<*>,
) : Function3<Any?, Any?, Any?, Any> {

    /**
     * Runs on each composition of the item. changedFlags arrives boxed and is cast to Int, and
     * composerArg must be a GapComposer or the cast throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composerArg: Any?, changedFlags: Any?): Any {
        val flags = changedFlags as Int
        val composer = composerArg as GapComposer
        // The second argument is false only when the masked flags equal exactly 16, meaning the
        // inputs are known unchanged. For example, flags 16 lets the composer skip, while 17 or 0
        // forces execution.
        if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
            TextKt.Text_Nvy7gAk(
                EnumEntriesKt.stringResource(composer, R.string.queue_selected_filters), null, 0L, 0L,
                null, null, null, 0L, null, 0L, 0, false, 0, 0,
                (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).typography.titleMedium,
                composer, 0, 0, 131070
            )
            // The lambda wrapper is remembered under the given key, so that key must stay the same
            // across recompositions for the wrapper to be reused.
            FlowLayoutKt.FlowRow(
                null,
                Arrangement.SpacedAligned(6.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(5.toByte())),
                null, null, 0, 0,
                Expect_jvmKt.rememberComposableLambda(
                    -376983776,
                    SelectedFiltersRowContent(
                        filterList, filterState4, filterState5, filterState6, selectedKeywords, filterState8,
                        selectedTags, filterState10, selectedTagTexts, filterState12, filterState13,
                        filterState14, filterState15, filterState16, filterState17, 0.toByte()
                    ),
                    composer
                ),
                composer, 1572912, 61
            )
            // The state value must be a List; a null or any other type makes the cast throw. With
            // 0 or 1 selected tags no switch is drawn; with 2, the heading and switch appear.
            val tagCount = (selectedTags.value as List<*>).size
            // Composer.Empty marks a slot that has never been written, which is how the first
            // composition is told apart from a remembered callback.
            val empty = Composer.Empty
            if (tagCount > 1) {
                // Both branches open exactly one replace group, so the end(false) below always
                // closes it. Dropping either the start or the end would leave the group structure
                // unbalanced.
                composer.startReplaceGroup(-262455346)
                TextKt.Text_Nvy7gAk(
                    EnumEntriesKt.stringResource(composer, R.string.queue_my_tags), null, 0L, 0L, null,
                    null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                )
                val matchMode = tagsMatchMode
                val matchModeValue = matchMode.value as Boolean
                // The callback is rebuilt only when the state object differs from the one recorded
                // last time or the slot is still empty; otherwise the remembered instance is
                // reused.
                val changed = composer.changed(matchMode)
                var onMatchModeChange = composer.rememberedValue()
                if (changed || onMatchModeChange === empty) {
                    onMatchModeChange = StateCallback(matchMode, 23.toByte())
                    composer.updateRememberedValue(onMatchModeChange)
                }
                MatchMode(matchModeValue, onMatchModeChange as (Boolean) -> Unit, composer, 0)
            } else {
                composer.startReplaceGroup(-262369817)
            }
            composer.end(false)
            // Keywords follow the same pattern. They show only when more than one keyword is
            // selected, with their own group key and remembered callback.
            if ((selectedKeywords.value as List<*>).size > 1) {
                composer.startReplaceGroup(-262323007)
                TextKt.Text_Nvy7gAk(
                    EnumEntriesKt.stringResource(composer, R.string.filter_source_keywords), null, 0L,
                    0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                )
                val matchMode = keywordsMatchMode
                val matchModeValue = matchMode.value as Boolean
                val changed = composer.changed(matchMode)
                var onMatchModeChange = composer.rememberedValue()
                if (changed || onMatchModeChange === empty) {
                    onMatchModeChange = StateCallback(matchMode, 24.toByte())
                    composer.updateRememberedValue(onMatchModeChange)
                }
                MatchMode(matchModeValue, onMatchModeChange as (Boolean) -> Unit, composer, 0)
            } else {
                composer.startReplaceGroup(-262224985)
            }
            composer.end(false)
            // Tag texts come last. The three sections always run in the order tags, keywords, tag
            // texts, because remembered slots inside the groups are matched by position.
            if ((selectedTagTexts.value as List<*>).size > 1) {
                composer.startReplaceGroup(-262182639)
                TextKt.Text_Nvy7gAk(
                    EnumEntriesKt.stringResource(composer, R.string.queue_tag_text), null, 0L, 0L,
                    null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                )
                val matchMode = tagTextMatchMode
                val matchModeValue = matchMode.value as Boolean
                val changed = composer.changed(matchMode)
                var onMatchModeChange = composer.rememberedValue()
                if (changed || onMatchModeChange === empty) {
                    onMatchModeChange = StateCallback(matchMode, 25.toByte())
                    composer.updateRememberedValue(onMatchModeChange)
                }
                MatchMode(matchModeValue, onMatchModeChange as (Boolean) -> Unit, composer, 0)
            } else {
                composer.startReplaceGroup(-262099993)
            }
            composer.end(false)
        } else {
            // Nothing changed and skipping is allowed, so the content emitted last time is kept.
            composer.skipToGroupEnd()
        }
        // Returning Unit satisfies the Any return type of Function3.
        return Unit
    }
}
