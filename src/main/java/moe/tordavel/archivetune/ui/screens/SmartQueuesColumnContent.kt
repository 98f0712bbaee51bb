/*
 * Draws one column section of the smart queues screen. A weighted row holds a lazy list, plus two
 * icon buttons when the boolean flag is true; when the flag is false, a flow row of controls sits
 * below it instead. The instance carries many state holders and hands them to
 * SmartQueuesLazyContent, QueueFilterDialogParams1 and SmartQueuesFlowContent. The list content
 * and filter action are kept in the composition slot table and rebuilt only when an input they
 * capture reports a change. Each call computes change bits and skips if nothing changed; otherwise
 * it emits the row node, the list, the optional buttons and the optional flow row in a fixed group
 * order.
 */
package moe.tordavel.archivetune.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.FlowLayoutKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import kotlin.enums.EnumEntriesKt

class SmartQueuesColumnContent(
    val listState: LazyListState,
    val stateA: MutableState<Any?>,
    val stateB: MutableState<Any?>,
    val stateC: MutableState<Any?>,
    val query: String,
    val stateD: MutableState<Any?>,
    val stateE: MutableState<Any?>,
    val items: List<Any?>,
    val stateF: MutableState<Any?>,
    val stateG: MutableState<Any?>,
    val stateH: MutableState<Any?>,
    val stateI: MutableState<Any?>,
    val stateJ: MutableState<Any?>,
    val stateK: MutableState<Any?>,
    val stateL: MutableState<Any?>,
    val stateM: MutableState<Any?>,
    val stateN: MutableState<Any?>,
    val stateO: MutableState<Any?>,
    val stateP: MutableState<Any?>,
    val stateQ: MutableState<Any?>,
    val stateR: MutableState<Any?>,
    val stateS: MutableState<Any?>,
    val stateT: MutableState<Any?>,
    val stateU: MutableState<Any?>,
    val stateV: MutableState<Any?>,
    val stateW: MutableState<Any?>,
    val stateX: MutableState<Any?>,
    val stateY: MutableState<Any?>,
    val stateZ: MutableState<Any?>,
    val stateAA: MutableState<Any?>,
    val stateAB: MutableState<Any?>,
    val stateAC: State<Any?>,
    val onAction: () -> Unit,
    val content: (Any?, Any?, Any?) -> Any?,
    val intState: MutableIntState,
) : (ColumnScopeInstance, Boolean, Composer, Int) -> Unit {
    override fun invoke(instance: ColumnScopeInstance, booleanValue: Boolean, composer: Composer, intValue: Int) {
        // The cast means any Composer that is not a GapComposer throws a ClassCastException here.
        val gapComposer = composer as GapComposer
        // Dirty bits: 4/2 for the scope, 32/16 for the edit flag
        var intValue2 = intValue
        if ((intValue and 6) == 0) {
            intValue2 = intValue2 or if (gapComposer.changed(instance)) 4 else 2
        }
        if ((intValue and 48) == 0) {
            intValue2 = intValue2 or if (gapComposer.changed(booleanValue)) 32 else 16
        }
        val intValue3 = intValue2
        // When either parameter changed, bit 4 or bit 32 is set in place of 2 or 16, so the masked
        // value cannot equal 146 and the body runs.
        val hasWork = (intValue3 and 147) != 146
        // Skipping ends the group at once and leaves the previously emitted row, list and buttons
        // in place.
        if (!gapComposer.shouldExecute(intValue3 and 1, hasWork)) {
            gapComposer.skipToGroupEnd()
            return
        }
        // The keyboard controller may be null; the focus owner is cast as non-null, so a missing
        // one fails the cast.
        val softwareKeyboardController =
            gapComposer.consume(CompositionLocalsKt.LocalSoftwareKeyboardController) as SoftwareKeyboardController?
        val focusOwner = gapComposer.consume(CompositionLocalsKt.LocalFocusManager) as FocusOwner
        val companion = Modifier.Companion
        // The row takes a weight of 1 in the enclosing column and the full width, so it grows to
        // fill the space left there.
        val rowModifier = SizeKt.fillMaxWidth(with(instance) { companion.weight(1.0f) }, 1.0f)
        val rowMeasurePolicyStart = RowKt.rowMeasurePolicy(
            OffsetKt.Start_2,
            Alignment.CenterVertically,
            gapComposer,
            48,
        )
        // The hash, locals and materialized modifier are read before the node is entered so they
        // can be written into it through Updater below.
        val currentCompositeKeyHash = gapComposer.compositeKeyHashCode.hashCode()
        val currentCompositionLocals = gapComposer.currentCompositionLocalScope()
        val materializeModifier = ZIndexModifierKt.materializeModifier(gapComposer, rowModifier)
        // Row holding the queue list and, while editing, two icon buttons
        gapComposer.startReusableNode()
        // A new LayoutNode is created only while inserting, which happens on first composition;
        // later passes reuse the node in this slot.
        if (gapComposer.inserting) {
            gapComposer.createNode(LayoutNode.Constructor)
        } else {
            gapComposer.useNode()
        }
        Updater.set_impl(gapComposer, rowMeasurePolicyStart, ComposeUiNode.SetMeasurePolicy)
        Updater.set_impl(gapComposer, currentCompositionLocals, ComposeUiNode.SetResolvedCompositionLocals)
        Updater.set_impl(gapComposer, currentCompositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
        Updater.reconcile_impl(gapComposer)
        Updater.set_impl(gapComposer, materializeModifier, ComposeUiNode.SetModifier)
        // With weight 1 and fill set to true, the list takes all the row width not used by the
        // buttons and the full row height.
        val listModifier = SizeKt.fillMaxHeight(LayoutWeightElement(1.0f, true), 1.0f)
        val spacedBy = Arrangement.spacedBy(12.dp)
        // Bit pattern 32 under mask 0x70 means the edit flag changed, which also forces a rebuild
        // even if every state reports unchanged.
        val listContentChanged = gapComposer.changed(stateA) or
            ((intValue3 and 0x70) == 32) or
            gapComposer.changed(stateB) or
            gapComposer.changed(stateC) or
            gapComposer.changed(query) or
            gapComposer.changed(softwareKeyboardController) or
            gapComposer.changedInstance(focusOwner) or
            gapComposer.changed(stateD) or
            gapComposer.changed(stateE) or
            gapComposer.changedInstance(items) or
            gapComposer.changed(stateF) or
            gapComposer.changed(stateG) or
            gapComposer.changed(stateH) or
            gapComposer.changed(stateI) or
            gapComposer.changed(stateJ) or
            gapComposer.changed(stateK) or
            gapComposer.changed(stateL) or
            gapComposer.changed(stateM) or
            gapComposer.changed(stateN) or
            gapComposer.changed(stateO) or
            gapComposer.changed(stateP) or
            gapComposer.changed(stateQ) or
            gapComposer.changed(stateR) or
            gapComposer.changed(stateS) or
            gapComposer.changed(stateT) or
            gapComposer.changed(stateU) or
            gapComposer.changed(stateV) or
            gapComposer.changed(stateW) or
            gapComposer.changed(stateX) or
            gapComposer.changed(stateY) or
            gapComposer.changed(stateZ) or
            gapComposer.changed(stateAA) or
            gapComposer.changed(stateAB) or
            gapComposer.changed(stateAC)
        // rememberedValue and updateRememberedValue must stay paired at this point in the call
        // order, or a later recomposition reads the wrong slot.
        var listContent = gapComposer.rememberedValue()
        val empty = Composer.Empty
        // Composer.Empty marks a slot with nothing stored yet, so the lambda is also built on
        // first composition.
        if (listContentChanged || listContent === empty) {
            listContent = SmartQueuesLazyContent(
                booleanValue,
                items,
                stateA,
                stateB,
                stateD,
                query,
                softwareKeyboardController,
                focusOwner,
                stateC,
                stateE,
                stateF,
                stateG,
                stateS,
                stateT,
                stateU,
                stateI,
                stateJ,
                stateK,
                stateL,
                stateM,
                stateN,
                stateO,
                stateP,
                stateQ,
                stateR,
                stateH,
                stateV,
                stateW,
                stateX,
                stateY,
                stateZ,
                stateAA,
                stateAB,
                intState,
                stateAC,
            )
            gapComposer.updateRememberedValue(listContent)
        }
        // The list receives the cached content object, so its items are only rebuilt when that
        // object is replaced.
        EnumEntriesKt.LazyColumn(
            listModifier,
            listState,
            null,
            spacedBy,
            null,
            null,
            false,
            null,
            listContent as Function1<*, *>,
            gapComposer,
            24576,
            492,
        )
        // The editing branch and the empty else branch each open their own replace group, so
        // switching the flag swaps groups instead of misaligning slots.
        if (booleanValue) {
            gapComposer.startReplaceGroup(1966731104)
            // The first button calls onAction directly, so it needs no cached wrapper.
            CardKt.IconButton(
                onAction,
                null,
                false,
                null,
                null,
                NewsScreenKt.`lambda$9730354`,
                gapComposer,
                1572864,
                62,
            )
            // Mask 14 equal to 4 means the column scope itself changed, which forces a new filter
            // action because the action captures the scope.
            val filterActionChanged = ((intValue3 and 14) == 4) or
                (gapComposer.changed(softwareKeyboardController) or gapComposer.changedInstance(focusOwner)) or
                gapComposer.changed(stateB) or
                gapComposer.changed(stateAA) or
                gapComposer.changed(stateK) or
                gapComposer.changed(stateM) or
                gapComposer.changed(stateL) or
                gapComposer.changed(stateN) or
                gapComposer.changed(stateS) or
                gapComposer.changed(stateU) or
                gapComposer.changed(stateF) or
                gapComposer.changed(stateG) or
                gapComposer.changed(stateV) or
                gapComposer.changed(stateW) or
                gapComposer.changed(stateX) or
                gapComposer.changed(stateO) or
                gapComposer.changed(stateQ) or
                gapComposer.changed(stateP) or
                gapComposer.changed(stateR) or
                gapComposer.changed(stateI) or
                gapComposer.changed(stateJ) or
                gapComposer.changed(stateT) or
                gapComposer.changed(content) or
                gapComposer.changed(stateAB) or
                gapComposer.changed(stateY) or
                gapComposer.changed(stateA)
            var filterAction = gapComposer.rememberedValue()
            if (filterActionChanged || filterAction === empty) {
                // The action captures the same states as the flow content below, with selector
                // byte 0 as the last argument.
                filterAction = QueueFilterDialogParams1(
                    softwareKeyboardController,
                    focusOwner,
                    instance,
                    content,
                    stateB,
                    stateAA,
                    stateK,
                    stateM,
                    stateL,
                    stateN,
                    stateS,
                    stateU,
                    stateF,
                    stateG,
                    stateV,
                    stateW,
                    stateX,
                    stateO,
                    stateQ,
                    stateP,
                    stateR,
                    stateI,
                    stateJ,
                    stateT,
                    stateAB,
                    stateY,
                    stateA,
                    intState,
                    0.toByte(),
                )
                gapComposer.updateRememberedValue(filterAction)
            }
            CardKt.IconButton(
                filterAction as Function0<*>,
                null,
                false,
                null,
                null,
                NewsScreenKt.`_lambda$_985092887`,
                gapComposer,
                1572864,
                62,
            )
            gapComposer.end(false)
        } else {
            gapComposer.startReplaceGroup(1966985769)
            gapComposer.end(false)
        }
        // This closes the row node opened by startReusableNode, so everything after it is laid out
        // below the row in the column.
        gapComposer.end(true)
        // The flow row appears only when not editing, so the editing buttons and the flow controls
        // never show together.
        if (booleanValue) {
            gapComposer.startReplaceGroup(-498420019)
            gapComposer.end(false)
        } else {
            gapComposer.startReplaceGroup(-1955749271)
            val flowModifier = SizeKt.fillMaxWidth(companion, 1.0f)
            val spacedBy2 = Arrangement.spacedBy(8.dp)
            // Keying the lambda keeps one stable instance across recompositions while its captured
            // block is refreshed, so FlowRow is not handed a new lambda on each pass.
            val flowContent = Expect_jvmKt.rememberComposableLambda(
                -259859691,
                SmartQueuesFlowContent(
                    onAction,
                    softwareKeyboardController,
                    focusOwner,
                    instance,
                    stateB,
                    stateAA,
                    stateK,
                    stateM,
                    stateL,
                    stateN,
                    stateS,
                    stateU,
                    stateF,
                    stateG,
                    stateV,
                    stateW,
                    stateX,
                    stateO,
                    stateQ,
                    stateP,
                    stateR,
                    stateI,
                    stateJ,
                    stateT,
                    content,
                    stateAB,
                    stateY,
                    stateA,
                    intState,
                ),
                gapComposer,
            )
            // The flow row spans the full width and wraps its children with 8 dp spacing.
            FlowLayoutKt.FlowRow(
                flowModifier,
                spacedBy2,
                null,
                null,
                0,
                0,
                flowContent,
                gapComposer,
                1572918,
                60,
            )
            gapComposer.end(false)
        }
    }
}
