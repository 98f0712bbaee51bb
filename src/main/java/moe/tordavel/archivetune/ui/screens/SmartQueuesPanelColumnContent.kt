/*
 * Builds the body of a column: a list that fills the column's leftover height, followed by a text
 * button aligned to the column's end. Compose calls invoke with the column scope, an unused second
 * argument, the composer and the changed flags. The list content and the click handler are both
 * remembered in the composer, so they are rebuilt only when the states they depend on change. The
 * whole body is skipped when the flags and the composer allow it.
 */
package moe.tordavel.archivetune.ui.screens

import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.material3.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlin.enums.EnumEntriesKt
import moe.tordavel.archivetune.ui.player.QueueLambda72
import moe.tordavel.archivetune.viewmodels.SmartQueuesViewModel

class SmartQueuesPanelColumnContent(
    viewModel: SmartQueuesViewModel,
    panelState: MutableState<*>,
    contentState1: MutableState<*>,
    contentState2: MutableState<*>,
    contentState3: MutableState<*>,
    contentState4: MutableState<*>,
    contentState5: MutableState<*>,
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    @JvmField val viewModel: SmartQueuesViewModel = viewModel
    @JvmField val panelState: MutableState<*> = panelState
    @JvmField val contentState1: MutableState<*> = contentState1
    /**
     * Stored as read-only State, so this class cannot write to it through this field.
     */
    @JvmField val contentState2: State<*> = contentState2
    @JvmField val contentState3: MutableState<*> = contentState3
    @JvmField val contentState4: MutableState<*> = contentState4
    @JvmField val contentState5: MutableState<*> = contentState5

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        val columnScope = p1 as ColumnScopeInstance
        val composer = p3 as Composer
        var changed = p4 as Int
        // When bits 1 and 2 are clear, the state of the column scope is unknown. The composer is
        // asked whether the scope changed, and 4 (changed) or 2 (same) is recorded.
        if ((changed and 6) == 0) {
            changed = changed or if ((composer as GapComposer).changed(columnScope)) 4 else 2
        }
        // The body may be skipped only when the masked flags equal 130. For example, p4 = 0x80
        // with an unchanged scope gives 0x82 = 130, so shouldRun is false. p4 = 0 gives 2, so the
        // body runs.
        val shouldRun = (changed and 0x83) != 130
        val gapComposer = composer as GapComposer
        if (gapComposer.shouldExecute(changed and 1, shouldRun)) {
            val modifierWeight = with(columnScope) { Modifier.weight(1.0f) }
            val changedInstance = gapComposer.changedInstance(viewModel)
            val zChanged = changedInstance or gapComposer.changed(panelState)
            val zChanged2 = zChanged or gapComposer.changed(contentState1)
            val zChanged3 = zChanged2 or gapComposer.changed(contentState2)
            val zChanged4 = zChanged3 or gapComposer.changed(contentState3)
            val zChanged5 = zChanged4 or gapComposer.changed(contentState4)
            var rememberedContent = gapComposer.rememberedValue()
            // The list content is rebuilt on first composition or when the view model or any of
            // the first five states changes. contentState5 is passed to the content but is not
            // among these checks.
            if (zChanged5 || rememberedContent === Composer.Empty) {
                val listContent = AlbumScreenLambda25(viewModel, panelState, contentState1, contentState2, contentState5, contentState3, contentState4)
                gapComposer.updateRememberedValue(listContent)
                rememberedContent = listContent
            }
            EnumEntriesKt.LazyColumn(modifierWeight, null, null, null, null, null, false, null, rememberedContent as Function1<*, *>, gapComposer, 0, 510)
            // The click handler depends only on panelState, so only that state is compared before
            // it is rebuilt.
            val zChanged6 = gapComposer.changed(panelState)
            var rememberedOnClick = gapComposer.rememberedValue()
            if (zChanged6 || rememberedOnClick === Composer.Empty) {
                rememberedOnClick = QueueLambda72(panelState, 25.toByte())
                gapComposer.updateRememberedValue(rememberedOnClick)
            }
            CardKt.TextButton(rememberedOnClick as Function0<*>, with(columnScope) { Modifier.align(Alignment.End) }, false, null, null, null, NewsScreenKt.textButtonContent, gapComposer, 805306368, 508)
        } else {
            // When skipped, the previous output of this group is kept as it is.
            gapComposer.skipToGroupEnd()
        }
    }
}
