/*
 * Draws one fixed piece of the AOD customization screen per instance: either a Text showing a
 * string resource or an Icon showing a drawable resource, chosen by the byte id. Every branch runs
 * the same three steps. It casts the Composer to GapComposer, asks shouldExecute using the low
 * bits of changed, and then either emits its content or calls skipToGroupEnd. The class holds no
 * state beyond id, so repeated invocations of one instance draw the same thing. Ids 0 to 28 are
 * literal cases, so each caller must pass the exact id of the content it wants.
 */
package moe.tordavel.archivetune.ui.screens.settings

import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.tracing.Trace
import kotlin.enums.EnumEntriesKt
import org.privotia.player.R

// Shared composable content of the AOD customization screen; id selects the label or icon to draw.
class AodDisplayOptionSlot(val id: Byte) : Function2<Composer, Int, Unit> {
    /**
     * Each call draws one fixed label or icon chosen by id. Any value outside 0 to 28,
     * including negative bytes, falls through to the last branch and draws the exit-button label.
     */
    override operator fun invoke(composer: Composer, changed: Int): Unit = when (id.toInt()) {
        0 -> {
            // There is no type test before the cast, so invoking with a Composer that is not a
            // GapComposer throws ClassCastException before anything is drawn. Every branch,
            // including the else branch, repeats this cast.
            val gapComposer = composer as GapComposer
            // The first argument keeps only bit 0 of changed, and the second is true unless the
            // low two bits equal 2. For example, changed = 2 gives 0 and false, changed = 3 gives
            // 1 and true, and changed = 0 gives 0 and true. When shouldExecute returns false, the
            // group is skipped and nothing new is emitted.
            if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // Only the looked-up string and the composer carry real values here; the other
                // arguments are zeros, nulls and false. The final 0x3FFFE has bit 0 clear and bits
                // 1 through 17 set, and it and the two zeros before it are identical in every Text
                // branch. A new label branch can therefore copy this call and change only the
                // string resource.
                TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, R.string.aod_customize_show_time_labels), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 0x3FFFE)
            } else gapComposer.skipToGroupEnd()
        }
        
        1 -> {
            val gapComposer = composer as GapComposer
            if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // 56 is binary 111000 and 0xC is binary 1100, and every Icon branch passes these
                // same two constants along with a null second argument and 0L. The buttons
                // drawable drawn here is drawn again by id 28.
                IconKt.Icon_ww6aTOc(Trace.painterResource(R.drawable.buttons, gapComposer, 0), null, null, 0L, gapComposer, 56, 0xC)
            } else gapComposer.skipToGroupEnd()
        }
        
        // Ids 0, 2 and 4 are labels and 1, 3 and 5 are icons, but that alternation breaks later,
        // so a caller cannot tell from an id's parity whether it draws text or an icon.
        2 -> {
            val gapComposer = composer as GapComposer
            if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, R.string.aod_customize_show_clock), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 0x3FFFE)
            } else gapComposer.skipToGroupEnd()
        }
        
        3 -> {
            val gapComposer = composer as GapComposer
            if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // The timer drawable is the most reused resource: ids 3, 13, 17 and 18 all draw it
                // with identical arguments.
                IconKt.Icon_ww6aTOc(Trace.painterResource(R.drawable.timer, gapComposer, 0), null, null, 0L, gapComposer, 56, 0xC)
            } else gapComposer.skipToGroupEnd()
        }
        
        4 -> {
            val gapComposer = composer as GapComposer
            if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, R.string.aod_customize_show_battery), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 0x3FFFE)
            } else gapComposer.skipToGroupEnd()
        }
        
        5 -> {
            val gapComposer = composer as GapComposer
            if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // The sliders drawable is drawn only by this branch.
                IconKt.Icon_ww6aTOc(Trace.painterResource(R.drawable.sliders, gapComposer, 0), null, null, 0L, gapComposer, 56, 0xC)
            } else gapComposer.skipToGroupEnd()
        }
        
        6 -> {
            val gapComposer = composer as GapComposer
            if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, R.string.aod_customize_pixel_shift), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 0x3FFFE)
            } else gapComposer.skipToGroupEnd()
        }
        
        7 -> {
            val gapComposer = composer as GapComposer
            if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                IconKt.Icon_ww6aTOc(Trace.painterResource(R.drawable.auto_awesome, gapComposer, 0), null, null, 0L, gapComposer, 56, 0xC)
            } else gapComposer.skipToGroupEnd()
        }
        
        // Ids 8 and 9 are both labels with no icon between them, the first break in the
        // label-then-icon pattern.
        8 -> {
            val gapComposer = composer as GapComposer
            if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, R.string.aod_customize_show_thumbnail), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 0x3FFFE)
            } else gapComposer.skipToGroupEnd()
        }
        
        9 -> {
            val gapComposer = composer as GapComposer
            if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, R.string.aod_customize_auto_dimming), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 0x3FFFE)
            } else gapComposer.skipToGroupEnd()
        }
        
        10 -> {
            val gapComposer = composer as GapComposer
            if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // The blur_on drawable is drawn here and again by id 23.
                IconKt.Icon_ww6aTOc(Trace.painterResource(R.drawable.blur_on, gapComposer, 0), null, null, 0L, gapComposer, 56, 0xC)
            } else gapComposer.skipToGroupEnd()
        }
        
        11 -> {
            val gapComposer = composer as GapComposer
            if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, R.string.aod_customize_gestures), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 0x3FFFE)
            } else gapComposer.skipToGroupEnd()
        }
        
        12 -> {
            val gapComposer = composer as GapComposer
            if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // Ids 12 and 13 are two icons in a row, drag_handle then timer. The drag_handle
                // drawable recurs at id 21.
                IconKt.Icon_ww6aTOc(Trace.painterResource(R.drawable.drag_handle, gapComposer, 0), null, null, 0L, gapComposer, 56, 0xC)
            } else gapComposer.skipToGroupEnd()
        }
        
        13 -> {
            val gapComposer = composer as GapComposer
            if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                IconKt.Icon_ww6aTOc(Trace.painterResource(R.drawable.timer, gapComposer, 0), null, null, 0L, gapComposer, 56, 0xC)
            } else gapComposer.skipToGroupEnd()
        }
        
        14 -> {
            val gapComposer = composer as GapComposer
            if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, R.string.aod_customize_shake_to_unlock), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 0x3FFFE)
            } else gapComposer.skipToGroupEnd()
        }
        
        15 -> {
            val gapComposer = composer as GapComposer
            if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // The auto_awesome drawable is shared with id 7, so ids 7 and 15 produce identical
                // output.
                IconKt.Icon_ww6aTOc(Trace.painterResource(R.drawable.auto_awesome, gapComposer, 0), null, null, 0L, gapComposer, 56, 0xC)
            } else gapComposer.skipToGroupEnd()
        }
        
        16 -> {
            val gapComposer = composer as GapComposer
            if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, R.string.aod_customize_auto_lock), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 0x3FFFE)
            } else gapComposer.skipToGroupEnd()
        }
        
        17 -> {
            val gapComposer = composer as GapComposer
            if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                IconKt.Icon_ww6aTOc(Trace.painterResource(R.drawable.timer, gapComposer, 0), null, null, 0L, gapComposer, 56, 0xC)
            } else gapComposer.skipToGroupEnd()
        }
        
        // Ids 17 and 18 emit exactly the same Icon, so they are interchangeable. Removing either
        // case would send that id to the else branch, which draws the exit-button label instead.
        18 -> {
            val gapComposer = composer as GapComposer
            if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                IconKt.Icon_ww6aTOc(Trace.painterResource(R.drawable.timer, gapComposer, 0), null, null, 0L, gapComposer, 56, 0xC)
            } else gapComposer.skipToGroupEnd()
        }
        
        19 -> {
            val gapComposer = composer as GapComposer
            if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, R.string.aod_customize_marquee_titles), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 0x3FFFE)
            } else gapComposer.skipToGroupEnd()
        }
        
        20 -> {
            val gapComposer = composer as GapComposer
            if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // The image drawable is used only at id 20, and ids 20 and 21 are again two
                // consecutive icons.
                IconKt.Icon_ww6aTOc(Trace.painterResource(R.drawable.image, gapComposer, 0), null, null, 0L, gapComposer, 56, 0xC)
            } else gapComposer.skipToGroupEnd()
        }
        
        21 -> {
            val gapComposer = composer as GapComposer
            if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                IconKt.Icon_ww6aTOc(Trace.painterResource(R.drawable.drag_handle, gapComposer, 0), null, null, 0L, gapComposer, 56, 0xC)
            } else gapComposer.skipToGroupEnd()
        }
        
        22 -> {
            val gapComposer = composer as GapComposer
            if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, R.string.aod_customize_minimal_locked_view), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 0x3FFFE)
            } else gapComposer.skipToGroupEnd()
        }
        
        23 -> {
            val gapComposer = composer as GapComposer
            if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                IconKt.Icon_ww6aTOc(Trace.painterResource(R.drawable.blur_on, gapComposer, 0), null, null, 0L, gapComposer, 56, 0xC)
            } else gapComposer.skipToGroupEnd()
        }
        
        24 -> {
            val gapComposer = composer as GapComposer
            if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, R.string.aod_customize_show_controls), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 0x3FFFE)
            } else gapComposer.skipToGroupEnd()
        }
        
        // Ids 24 and 25 are two consecutive labels.
        25 -> {
            val gapComposer = composer as GapComposer
            if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, R.string.aod_customize_show_artist), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 0x3FFFE)
            } else gapComposer.skipToGroupEnd()
        }
        
        26 -> {
            val gapComposer = composer as GapComposer
            if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // The artist drawable appears only here, between the show-artist label at id 25
                // and the show-album label at id 27.
                IconKt.Icon_ww6aTOc(Trace.painterResource(R.drawable.artist, gapComposer, 0), null, null, 0L, gapComposer, 56, 0xC)
            } else gapComposer.skipToGroupEnd()
        }
        
        27 -> {
            val gapComposer = composer as GapComposer
            if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, R.string.aod_customize_show_album), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 0x3FFFE)
            } else gapComposer.skipToGroupEnd()
        }
        
        28 -> {
            val gapComposer = composer as GapComposer
            if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // Id 28 is the highest explicit case and draws the same buttons icon as id 1. Any
                // id from 29 upward reaches the else branch below.
                IconKt.Icon_ww6aTOc(Trace.painterResource(R.drawable.buttons, gapComposer, 0), null, null, 0L, gapComposer, 56, 0xC)
            } else gapComposer.skipToGroupEnd()
        }
        
        else -> {
            val gapComposer = composer as GapComposer
            if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // The exit-button label is the only content with no id of its own. Every value not
                // matched above ends up here, so a mistyped id shows this label instead of
                // failing.
                TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, R.string.aod_customize_show_exit_button), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 0x3FFFE)
            } else gapComposer.skipToGroupEnd()
        }
    }
    
}
