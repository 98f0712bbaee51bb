/*
 * Renders one of a fixed set of small Compose content blocks for the settings screens, chosen by
 * the id byte given at construction. The blocks are button labels, section labels, icons with
 * text, a segmented list item, a version stamp, a spacer and a padded no-results message. Because
 * the class is a Function3, an instance can be passed wherever a three-argument content lambda is
 * expected, and the receiving composable calls invoke with a scope, a composer and an int. invoke
 * casts those arguments, asks the composer whether the group must run, and then either skips to
 * the group end or emits the block for its id. The instance holds no state besides id; the click
 * handler in block 10 is stored through the composer with rememberedValue and
 * updateRememberedValue.
 */
package moe.tordavel.archivetune.ui.screens.settings

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.material3.CardKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.ListItemKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.SplitButtonDefaults
import androidx.compose.material3.SurfaceKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.tracing.Trace
import kotlin.enums.EnumEntriesKt
import kotlin.text.`StringsKt$$ExternalSyntheticOutline1`
import moe.tordavel.archivetune.ui.screens.search.SearchScreenLambda0
import org.privotia.player.R

// Shared composable content blocks for the settings screens, picked by id.
class SettingsScopedSlot(
    val id: Byte,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * invoke is the only entry point and returns Unit on every path, whether the group ran or was
     * skipped, so callers can treat it as a content lambda with no result. The suppressed
     * unchecked cast is the one applied to the remembered click handler in block 10.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        // Every block that sizes, pads or spaces something starts its modifier chain from this
        // empty Modifier, so no block picks up layout from the caller. Blocks that take no
        // modifier leave it unused.
        val modifier = Modifier.Companion
        // id alone picks the block. Any value without its own case, including a negative
        // byte, falls to the else branch and renders the retry label, so a new block needs its own
        // case ahead of else.
        when (id.toInt()) {
            // Block 0 is a plain Text showing the app's cancel string, with every other Text
            // argument left at its default. Blocks 4, 5, 6, 13, 16, 17, 18, 20 to 28 and the else
            // branch follow the same pattern with a different string.
            0 -> {
                // The three casts are preconditions. The caller must pass this scope type, a
                // GapComposer and a non-null Int in that order, or the as-cast throws before
                // anything is drawn. p1 is cast but never read, so its type matters only for this
                // check.
                p1 as RowScope
                p2 as GapComposer
                // p3 is used only in the skip test below and is never passed on. Each drawing call
                // in this method gets its own constant int arguments instead.
                p3 as Int
                // Skip the group when nothing has changed since the last composition.
                if (!p2.shouldExecute(p3 and 0x01, (p3 and 0x11) != 0x10)) {
                    // When the group is skipped, the composer is moved past its end before
                    // returning, so the content recorded last time is kept rather than emitted
                    // again.
                    p2.skipToGroupEnd()
                    return Unit
                }
                // The label is looked up from its resource id through the composer each time this
                // group runs, not cached in the instance.
                TextKt.Text_Nvy7gAk(
                    EnumEntriesKt.stringResource(p2, R.string.cancel),
                    null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    p2, 0, 0, 262142,
                )
            }

            // Block 1 is a lazy-list item that shows only IconScreenKt.VersionStamp. Its
            // LazyItemScopeImpl cast means it must be invoked from a lazy item scope, not from a
            // row or box.
            1 -> {
                p1 as LazyItemScopeImpl
                p2 as GapComposer
                p3 as Int
                if (!p2.shouldExecute(p3 and 0x01, (p3 and 0x11) != 0x10)) {
                    p2.skipToGroupEnd()
                    return Unit
                }
                IconScreenKt.VersionStamp(p2, 0)
            }

            // Block 2 draws a 44 dp square Surface inside a box. The shape is the theme's medium
            // shape and the colour is surfaceContainerHighest, and what appears inside comes from
            // a lambda held in AboutScreenKt.
            2 -> {
                p1 as BoxScope
                p2 as GapComposer
                p3 as Int
                if (!p2.shouldExecute(p3 and 0x01, (p3 and 0x11) != 0x10)) {
                    p2.skipToGroupEnd()
                    return Unit
                }
                SurfaceKt.Surface_T9BRK9s(
                    SizeKt.size_3ABfNKs(modifier, 44f),
                    (p2.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).shapes.medium,
                    (p2.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.surfaceContainerHighest,
                    0L, 0f, 0f, null,
                    AboutScreenKt.`lambda$1185742404`,
                    p2, 12582918, 120,
                )
            }

            // Block 3 is the only label block that sets a font weight (SemiBold). Its trailing int
            // arguments therefore differ from those of the plain label blocks and can't be copied
            // between them.
            3 -> {
                p1 as RowScope
                p2 as GapComposer
                p3 as Int
                if (!p2.shouldExecute(p3 and 0x01, (p3 and 0x11) != 0x10)) {
                    p2.skipToGroupEnd()
                    return Unit
                }
                TextKt.Text_Nvy7gAk(
                    EnumEntriesKt.stringResource(p2, R.string.update_text),
                    null, 0L, 0L, null, FontWeight.SemiBold, null, 0L, null, 0L, 0, false, 0, 0, null,
                    p2, 1572864, 0, 262078,
                )
            }

            // Blocks 4, 5 and 6 show the three unsaved_account_dialog strings: save_yes, cancel
            // and no_thanks. Each has its own id so the caller can place them separately.
            4 -> {
                p1 as RowScope
                p2 as GapComposer
                p3 as Int
                if (!p2.shouldExecute(p3 and 0x01, (p3 and 0x11) != 0x10)) {
                    p2.skipToGroupEnd()
                    return Unit
                }
                TextKt.Text_Nvy7gAk(
                    EnumEntriesKt.stringResource(p2, R.string.unsaved_account_dialog_save_yes),
                    null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    p2, 0, 0, 262142,
                )
            }

            5 -> {
                p1 as RowScope
                p2 as GapComposer
                p3 as Int
                if (!p2.shouldExecute(p3 and 0x01, (p3 and 0x11) != 0x10)) {
                    p2.skipToGroupEnd()
                    return Unit
                }
                TextKt.Text_Nvy7gAk(
                    EnumEntriesKt.stringResource(p2, R.string.unsaved_account_dialog_cancel),
                    null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    p2, 0, 0, 262142,
                )
            }

            6 -> {
                p1 as RowScope
                p2 as GapComposer
                p3 as Int
                if (!p2.shouldExecute(p3 and 0x01, (p3 and 0x11) != 0x10)) {
                    p2.skipToGroupEnd()
                    return Unit
                }
                TextKt.Text_Nvy7gAk(
                    EnumEntriesKt.stringResource(p2, R.string.unsaved_account_dialog_no_thanks),
                    null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    p2, 0, 0, 262142,
                )
            }

            // Blocks 7 and 9 both render AccountSheetSectionLabel as a lazy item and differ only
            // in the string: youtube_channels here, saved_accounts in block 9.
            7 -> {
                p1 as LazyItemScopeImpl
                p2 as GapComposer
                p3 as Int
                if (!p2.shouldExecute(p3 and 0x01, (p3 and 0x11) != 0x10)) {
                    p2.skipToGroupEnd()
                    return Unit
                }
                IconScreenKt.AccountSheetSectionLabel(
                    EnumEntriesKt.stringResource(p2, R.string.youtube_channels),
                    p2,
                    0,
                )
            }

            // Block 8 shows only the expand_more icon, sized to
            // SplitButtonDefaults.TrailingIconSize. It carries the saved_accounts string as its
            // content description because no visible text is drawn beside it.
            8 -> {
                p1 as RowScope
                p2 as GapComposer
                p3 as Int
                if (!p2.shouldExecute(p3 and 0x01, (p3 and 0x11) != 0x10)) {
                    p2.skipToGroupEnd()
                    return Unit
                }
                IconKt.Icon_ww6aTOc(
                    Trace.painterResource(R.drawable.expand_more, p2, 0),
                    EnumEntriesKt.stringResource(p2, R.string.saved_accounts),
                    SizeKt.size_3ABfNKs(modifier, SplitButtonDefaults.TrailingIconSize),
                    0L,
                    p2, 8, 8,
                )
            }

            9 -> {
                p1 as LazyItemScopeImpl
                p2 as GapComposer
                p3 as Int
                if (!p2.shouldExecute(p3 and 0x01, (p3 and 0x11) != 0x10)) {
                    p2.skipToGroupEnd()
                    return Unit
                }
                IconScreenKt.AccountSheetSectionLabel(
                    EnumEntriesKt.stringResource(p2, R.string.saved_accounts),
                    p2,
                    0,
                )
            }

            // Block 10 is a full-width segmented list item. It uses the shapes returned by
            // segmentedShapes(0, 1, ...), colours built on the theme's surfaceContainer, and two
            // content lambdas from AboutScreenKt. Unlike the other blocks, it reads and writes
            // composer state.
            10 -> {
                p1 as LazyItemScopeImpl
                p2 as GapComposer
                p3 as Int
                if (!p2.shouldExecute(p3 and 0x01, (p3 and 0x11) != 0x10)) {
                    p2.skipToGroupEnd()
                    return Unit
                }
                val fillModifier = SizeKt.fillMaxWidth(modifier, 1f)
                val shapes = CardKt.segmentedShapes(0, 1, p2, 3126)
                val colors = CardKt.segmentedColors_LIdIuno(
                    (p2.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.surfaceContainer,
                    0L, p2, 16777214,
                )
                // The click handler is created once and kept across recompositions.
                var onClick = p2.rememberedValue()
                // Composer.Companion.Empty is the marker rememberedValue returns while nothing is
                // stored at this position. The handler is therefore built only on the first run,
                // and the === identity test works because Empty is a single object.
                if (onClick === Composer.Companion.Empty) {
                    onClick = SearchScreenLambda0(28.toByte())
                    p2.updateRememberedValue(onClick)
                }
                // The same remembered instance is passed on every run, so the onClick argument
                // stays identical across recompositions.
                ListItemKt.SegmentedListItem(
                    onClick as Function0<Unit>,
                    shapes,
                    fillModifier,
                    false,
                    AboutScreenKt.`lambda$190281698`,
                    null, null, null, null, null, null,
                    colors,
                    null, null,
                    AboutScreenKt.`lambda$1594523274`,
                    p2, 28038, 196608, 30688,
                )
            }

            11 -> {
                p1 as RowScope
                p2 as GapComposer
                p3 as Int
                if (!p2.shouldExecute(p3 and 0x01, (p3 and 0x11) != 0x10)) {
                    p2.skipToGroupEnd()
                    return Unit
                }
                // Blocks 11 and 12 put an icon followed by a label in a row. The icon has a null
                // content description, so only the label text describes the row.
                IconKt.Icon_ww6aTOc(
                    Trace.painterResource(R.drawable.bookmark, p2, 0),
                    null, null, 0L,
                    p2, 56, 12,
                )
                // The label comes from the helper m, given the empty modifier, 8f, the composer
                // and the save_current_account resource id. Its return value is used directly as
                // the Text string.
                TextKt.Text_Nvy7gAk(
                    `StringsKt$$ExternalSyntheticOutline1`.m(modifier, 8f, p2, R.string.save_current_account, p2),
                    null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    p2, 0, 0, 262142,
                )
            }

            12 -> {
                p1 as RowScope
                p2 as GapComposer
                p3 as Int
                if (!p2.shouldExecute(p3 and 0x01, (p3 and 0x11) != 0x10)) {
                    p2.skipToGroupEnd()
                    return Unit
                }
                IconKt.Icon_ww6aTOc(
                    Trace.painterResource(R.drawable.add_circle, p2, 0),
                    null, null, 0L,
                    p2, 56, 12,
                )
                // Same helper as in block 11, with the add_another_account string instead.
                TextKt.Text_Nvy7gAk(
                    `StringsKt$$ExternalSyntheticOutline1`.m(modifier, 8f, p2, R.string.add_another_account, p2),
                    null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    p2, 0, 0, 262142,
                )
            }

            13 -> {
                p1 as RowScope
                p2 as GapComposer
                p3 as Int
                if (!p2.shouldExecute(p3 and 0x01, (p3 and 0x11) != 0x10)) {
                    p2.skipToGroupEnd()
                    return Unit
                }
                TextKt.Text_Nvy7gAk(
                    EnumEntriesKt.stringResource(p2, R.string.save),
                    null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    p2, 0, 0, 262142,
                )
            }

            14 -> {
                p1 as ColumnScopeInstance
                p2 as GapComposer
                p3 as Int
                if (!p2.shouldExecute(p3 and 0x01, (p3 and 0x11) != 0x10)) {
                    p2.skipToGroupEnd()
                    return Unit
                }
            }

            // Block 15 is a lazy item that shows the ai_model_no_results string across the full
            // width, in bodyLarge type and onSurfaceVariant colour.
            15 -> {
                p1 as LazyItemScopeImpl
                p2 as GapComposer
                p3 as Int
                if (!p2.shouldExecute(p3 and 0x01, (p3 and 0x11) != 0x10)) {
                    p2.skipToGroupEnd()
                    return Unit
                }
                val text = EnumEntriesKt.stringResource(p2, R.string.ai_model_no_results)
                // The theme local is held in one variable and consumed twice, once for typography
                // and once for colour.
                val theme = MaterialThemeKt._localMaterialTheme
                val bodyLarge = (p2.consume(theme) as MaterialTheme.Values).typography.bodyLarge
                val onSurfaceVariant = (p2.consume(theme) as MaterialTheme.Values).colorScheme.onSurfaceVariant
                // Text receives an explicit style, colour and alignment here, so its trailing int
                // arguments differ from those of the plain label blocks.
                TextKt.Text_Nvy7gAk(
                    text,
                    OffsetKt.`padding_VpY3zN4$default`(SizeKt.fillMaxWidth(modifier, 1f), 0f, 28f, 1),
                    onSurfaceVariant, 0L, null, null, null, 0L, TextAlign(3), 0L, 0, false, 0, 0,
                    bodyLarge,
                    p2, 48, 0, 130040,
                )
            }

            // Blocks 16 and 17 use Android's built-in ok and cancel strings (android.R.string)
            // rather than the app's own, so they follow the platform's translations.
            16 -> {
                p1 as RowScope
                p2 as GapComposer
                p3 as Int
                if (!p2.shouldExecute(p3 and 0x01, (p3 and 0x11) != 0x10)) {
                    p2.skipToGroupEnd()
                    return Unit
                }
                TextKt.Text_Nvy7gAk(
                    EnumEntriesKt.stringResource(p2, android.R.string.ok),
                    null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    p2, 0, 0, 262142,
                )
            }

            17 -> {
                p1 as RowScope
                p2 as GapComposer
                p3 as Int
                if (!p2.shouldExecute(p3 and 0x01, (p3 and 0x11) != 0x10)) {
                    p2.skipToGroupEnd()
                    return Unit
                }
                TextKt.Text_Nvy7gAk(
                    EnumEntriesKt.stringResource(p2, android.R.string.cancel),
                    null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    p2, 0, 0, 262142,
                )
            }

            // Block 18 uses retry_button, a separate resource from the retry string shown by the
            // else branch. Editing one does not change the other.
            18 -> {
                p1 as RowScope
                p2 as GapComposer
                p3 as Int
                if (!p2.shouldExecute(p3 and 0x01, (p3 and 0x11) != 0x10)) {
                    p2.skipToGroupEnd()
                    return Unit
                }
                TextKt.Text_Nvy7gAk(
                    EnumEntriesKt.stringResource(p2, R.string.retry_button),
                    null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    p2, 0, 0, 262142,
                )
            }

            // Block 19 is a lazy item containing only a Spacer whose height is set to 32 dp.
            19 -> {
                p1 as LazyItemScopeImpl
                p2 as GapComposer
                p3 as Int
                if (!p2.shouldExecute(p3 and 0x01, (p3 and 0x11) != 0x10)) {
                    p2.skipToGroupEnd()
                    return Unit
                }
                OffsetKt.Spacer(
                    p2,
                    SizeKt.height_3ABfNKs(modifier, 32f),
                )
            }

            // Blocks 20 to 28 repeat the platform labels under separate ids: 20, 22, 25, 27 and 28
            // show cancel, and 23, 24 and 26 show ok. Because each id has its own branch, editing
            // one changes only the callers that pass that id.
            20 -> {
                p1 as RowScope
                p2 as GapComposer
                p3 as Int
                if (!p2.shouldExecute(p3 and 0x01, (p3 and 0x11) != 0x10)) {
                    p2.skipToGroupEnd()
                    return Unit
                }
                TextKt.Text_Nvy7gAk(
                    EnumEntriesKt.stringResource(p2, android.R.string.cancel),
                    null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    p2, 0, 0, 262142,
                )
            }

            // Block 21 is the only block in the run from 20 to 28 that uses an app string, reset.
            21 -> {
                p1 as RowScope
                p2 as GapComposer
                p3 as Int
                if (!p2.shouldExecute(p3 and 0x01, (p3 and 0x11) != 0x10)) {
                    p2.skipToGroupEnd()
                    return Unit
                }
                TextKt.Text_Nvy7gAk(
                    EnumEntriesKt.stringResource(p2, R.string.reset),
                    null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    p2, 0, 0, 262142,
                )
            }

            22 -> {
                p1 as RowScope
                p2 as GapComposer
                p3 as Int
                if (!p2.shouldExecute(p3 and 0x01, (p3 and 0x11) != 0x10)) {
                    p2.skipToGroupEnd()
                    return Unit
                }
                TextKt.Text_Nvy7gAk(
                    EnumEntriesKt.stringResource(p2, android.R.string.cancel),
                    null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    p2, 0, 0, 262142,
                )
            }

            23 -> {
                p1 as RowScope
                p2 as GapComposer
                p3 as Int
                if (!p2.shouldExecute(p3 and 0x01, (p3 and 0x11) != 0x10)) {
                    p2.skipToGroupEnd()
                    return Unit
                }
                TextKt.Text_Nvy7gAk(
                    EnumEntriesKt.stringResource(p2, android.R.string.ok),
                    null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    p2, 0, 0, 262142,
                )
            }

            24 -> {
                p1 as RowScope
                p2 as GapComposer
                p3 as Int
                if (!p2.shouldExecute(p3 and 0x01, (p3 and 0x11) != 0x10)) {
                    p2.skipToGroupEnd()
                    return Unit
                }
                TextKt.Text_Nvy7gAk(
                    EnumEntriesKt.stringResource(p2, android.R.string.ok),
                    null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    p2, 0, 0, 262142,
                )
            }

            25 -> {
                p1 as RowScope
                p2 as GapComposer
                p3 as Int
                if (!p2.shouldExecute(p3 and 0x01, (p3 and 0x11) != 0x10)) {
                    p2.skipToGroupEnd()
                    return Unit
                }
                TextKt.Text_Nvy7gAk(
                    EnumEntriesKt.stringResource(p2, android.R.string.cancel),
                    null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    p2, 0, 0, 262142,
                )
            }

            26 -> {
                p1 as RowScope
                p2 as GapComposer
                p3 as Int
                if (!p2.shouldExecute(p3 and 0x01, (p3 and 0x11) != 0x10)) {
                    p2.skipToGroupEnd()
                    return Unit
                }
                TextKt.Text_Nvy7gAk(
                    EnumEntriesKt.stringResource(p2, android.R.string.ok),
                    null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    p2, 0, 0, 262142,
                )
            }

            27 -> {
                p1 as RowScope
                p2 as GapComposer
                p3 as Int
                if (!p2.shouldExecute(p3 and 0x01, (p3 and 0x11) != 0x10)) {
                    p2.skipToGroupEnd()
                    return Unit
                }
                TextKt.Text_Nvy7gAk(
                    EnumEntriesKt.stringResource(p2, android.R.string.cancel),
                    null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    p2, 0, 0, 262142,
                )
            }

            28 -> {
                p1 as RowScope
                p2 as GapComposer
                p3 as Int
                if (!p2.shouldExecute(p3 and 0x01, (p3 and 0x11) != 0x10)) {
                    p2.skipToGroupEnd()
                    return Unit
                }
                TextKt.Text_Nvy7gAk(
                    EnumEntriesKt.stringResource(p2, android.R.string.cancel),
                    null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    p2, 0, 0, 262142,
                )
            }

            else -> {
                // The else branch still casts p1 to RowScope. An id without its own case, invoked
                // from a lazy item or column scope, therefore throws instead of showing the retry
                // label.
                p1 as RowScope
                p2 as GapComposer
                p3 as Int
                if (!p2.shouldExecute(p3 and 0x01, (p3 and 0x11) != 0x10)) {
                    p2.skipToGroupEnd()
                    return Unit
                }
                TextKt.Text_Nvy7gAk(
                    EnumEntriesKt.stringResource(p2, R.string.retry),
                    null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    p2, 0, 0, 262142,
                )
            }
        }
        // Every branch that did not skip ends here. Function3 must return a value, and Unit is
        // returned just as on the skip path.
        return Unit
    }
}
