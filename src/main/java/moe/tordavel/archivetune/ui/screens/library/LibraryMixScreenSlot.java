/*
 * Packs thirty small composable bodies into one Function2 and picks one with the byte given to the
 * constructor. Cases 0 through 28 each have their own body, and every other byte value falls to
 * the default. Each body takes the Composer and an Integer of change flags and lets shouldExecute
 * decide whether to draw. It then emits one Material3 Icon or one Text built from app drawable and
 * string resources, or skips its group. The fixed byte is the only state, and invoke returns Unit
 * on every path.
 */
package moe.tordavel.archivetune.ui.screens.library;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme$Values;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.text.font.FontWeight;
import androidx.tracing.Trace;

import kotlin.Unit;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function2;

import org.privotia.player.R;

/**
 * Two instances built with the same byte behave identically, because lambdaId is their only field
 * and nothing else is read from the instance.
 */
public final class LibraryMixScreenSlot implements Function2 {

    // Selects which composable body this shared lambda class renders.
    public final byte lambdaId;

    /**
     * Any byte is accepted, including negative ones. Values outside 0 to 28 select the default
     * body, which shows the remove_from_library text.
     */
    public LibraryMixScreenSlot(byte lambdaId) {
        this.lambdaId = lambdaId;
    }

    /**
     * obj must be a GapComposer and obj2 an Integer, because every branch casts them. Any other
     * type throws ClassCastException before anything is emitted.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the bodies that give their icon an explicit size use this companion as the base of
        // a size modifier: cases 19, 20, 21 and 27.
        Modifier$Companion companion = Modifier$Companion.$$INSTANCE;
        switch (this.lambdaId) {
            case 0:
                Composer composer = (Composer) obj;
                // The body runs only when shouldExecute agrees. It is given the low bit of the
                // flags and whether their low two bits differ from 2. For flags 2 that is 0 and
                // false, for flags 3 it is 1 and true, and for flags 0 it is 0 and true. When it
                // declines, skipToGroupEnd moves past the group instead of emitting it. Every case
                // below repeats this exact test on its own cast of obj.
                if (((GapComposer) composer).shouldExecute((Integer) obj2 & 1, ((Integer) obj2 & 3) != 2)) {
                    GapComposer gapComposer = (GapComposer) composer;
                    // Play icon at default size and tint, with the play string as its content
                    // description. The drawable is reused by cases 19, 20, 21 and 23.
                    IconKt.Icon_ww6aTOc(Trace.painterResource(R.drawable.play, gapComposer, 0), EnumEntriesKt.stringResource(gapComposer, R.string.play), null, 0L, gapComposer, 8, 12);
                } else {
                    ((GapComposer) composer).skipToGroupEnd();
                }
                // Each case ends with break. Without it, control would fall into the next body and
                // emit a second element during the same call.
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                if (((GapComposer) composer2).shouldExecute((Integer) obj2 & 1, ((Integer) obj2 & 3) != 2)) {
                    GapComposer gapComposer = (GapComposer) composer2;
                    // Text showing download_cancel_remaining with every optional parameter at its
                    // default. Every Text body in this class follows this pattern except case 8.
                    TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, R.string.download_cancel_remaining), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142);
                } else {
                    ((GapComposer) composer2).skipToGroupEnd();
                }
                break;
            case 2:
                Composer composer3 = (Composer) obj;
                if (((GapComposer) composer3).shouldExecute((Integer) obj2 & 1, ((Integer) obj2 & 3) != 2)) {
                    GapComposer gapComposer = (GapComposer) composer3;
                    // Text showing remove_download. Case 13 renders the same text separately, so
                    // editing one body does not change the other.
                    TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, R.string.remove_download), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142);
                } else {
                    ((GapComposer) composer3).skipToGroupEnd();
                }
                break;
            case 3:
                Composer composer4 = (Composer) obj;
                if (((GapComposer) composer4).shouldExecute((Integer) obj2 & 1, ((Integer) obj2 & 3) != 2)) {
                    GapComposer gapComposer = (GapComposer) composer4;
                    // delete icon with a null content description, so it carries no accessibility
                    // label. Unlabelled icons here pass a different flag argument than labelled
                    // ones, so adding a label means changing that value as well.
                    IconKt.Icon_ww6aTOc(Trace.painterResource(R.drawable.delete, gapComposer, 0), null, null, 0L, gapComposer, 56, 12);
                } else {
                    ((GapComposer) composer4).skipToGroupEnd();
                }
                break;
            case 4:
                Composer composer5 = (Composer) obj;
                if (((GapComposer) composer5).shouldExecute((Integer) obj2 & 1, ((Integer) obj2 & 3) != 2)) {
                    GapComposer gapComposer = (GapComposer) composer5;
                    // Text showing search_downloads with default styling.
                    TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, R.string.search_downloads), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142);
                } else {
                    ((GapComposer) composer5).skipToGroupEnd();
                }
                break;
            case 5:
                Composer composer6 = (Composer) obj;
                if (((GapComposer) composer6).shouldExecute((Integer) obj2 & 1, ((Integer) obj2 & 3) != 2)) {
                    GapComposer gapComposer = (GapComposer) composer6;
                    // Text showing download_share_diagnostics with default styling.
                    TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, R.string.download_share_diagnostics), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142);
                } else {
                    ((GapComposer) composer6).skipToGroupEnd();
                }
                break;
            case 6:
                Composer composer7 = (Composer) obj;
                if (((GapComposer) composer7).shouldExecute((Integer) obj2 & 1, ((Integer) obj2 & 3) != 2)) {
                    GapComposer gapComposer = (GapComposer) composer7;
                    // arrow_back icon labelled by back_button_desc. Case 9 draws the same drawable
                    // without a label.
                    IconKt.Icon_ww6aTOc(Trace.painterResource(R.drawable.arrow_back, gapComposer, 0), EnumEntriesKt.stringResource(gapComposer, R.string.back_button_desc), null, 0L, gapComposer, 8, 12);
                } else {
                    ((GapComposer) composer7).skipToGroupEnd();
                }
                break;
            case 7:
                Composer composer8 = (Composer) obj;
                if (((GapComposer) composer8).shouldExecute((Integer) obj2 & 1, ((Integer) obj2 & 3) != 2)) {
                    GapComposer gapComposer = (GapComposer) composer8;
                    // close icon labelled by the close string, at default size and tint.
                    IconKt.Icon_ww6aTOc(Trace.painterResource(R.drawable.close, gapComposer, 0), EnumEntriesKt.stringResource(gapComposer, R.string.close), null, 0L, gapComposer, 8, 12);
                } else {
                    ((GapComposer) composer8).skipToGroupEnd();
                }
                break;
            case 8:
                Composer composer9 = (Composer) obj;
                if (((GapComposer) composer9).shouldExecute((Integer) obj2 & 1, ((Integer) obj2 & 3) != 2)) {
                    GapComposer gapComposer = (GapComposer) composer9;
                    // Title text showing downloads, the only Text here that sets FontWeight.Bold.
                    // It also passes 2 and 1 in two int parameters that the other Text bodies
                    // leave at 0, and its three trailing flag arguments differ to match. Changing
                    // which parameters are set means keeping those flag values in step with them.
                    TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, R.string.downloads), null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, 0L, 2, false, 1, 0, null, gapComposer, 1572864, 24960, 241598);
                } else {
                    ((GapComposer) composer9).skipToGroupEnd();
                }
                break;
            case 9:
                Composer composer10 = (Composer) obj;
                if (((GapComposer) composer10).shouldExecute((Integer) obj2 & 1, ((Integer) obj2 & 3) != 2)) {
                    GapComposer gapComposer = (GapComposer) composer10;
                    // Unlabelled arrow_back icon, the counterpart of the labelled one in case 6.
                    IconKt.Icon_ww6aTOc(Trace.painterResource(R.drawable.arrow_back, gapComposer, 0), null, null, 0L, gapComposer, 56, 12);
                } else {
                    ((GapComposer) composer10).skipToGroupEnd();
                }
                break;
            case 10:
                Composer composer11 = (Composer) obj;
                if (((GapComposer) composer11).shouldExecute((Integer) obj2 & 1, ((Integer) obj2 & 3) != 2)) {
                    GapComposer gapComposer = (GapComposer) composer11;
                    // more_horiz icon labelled by offline_more_actions.
                    IconKt.Icon_ww6aTOc(Trace.painterResource(R.drawable.more_horiz, gapComposer, 0), EnumEntriesKt.stringResource(gapComposer, R.string.offline_more_actions), null, 0L, gapComposer, 8, 12);
                } else {
                    ((GapComposer) composer11).skipToGroupEnd();
                }
                break;
            case 11:
                Composer composer12 = (Composer) obj;
                if (((GapComposer) composer12).shouldExecute((Integer) obj2 & 1, ((Integer) obj2 & 3) != 2)) {
                    GapComposer gapComposer = (GapComposer) composer12;
                    // Text showing offline_collection_downloads with default styling.
                    TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, R.string.offline_collection_downloads), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142);
                } else {
                    ((GapComposer) composer12).skipToGroupEnd();
                }
                break;
            case 12:
                Composer composer13 = (Composer) obj;
                if (((GapComposer) composer13).shouldExecute((Integer) obj2 & 1, ((Integer) obj2 & 3) != 2)) {
                    GapComposer gapComposer = (GapComposer) composer13;
                    // search icon labelled by the search string.
                    IconKt.Icon_ww6aTOc(Trace.painterResource(R.drawable.search, gapComposer, 0), EnumEntriesKt.stringResource(gapComposer, R.string.search), null, 0L, gapComposer, 8, 12);
                } else {
                    ((GapComposer) composer13).skipToGroupEnd();
                }
                break;
            case 13:
                Composer composer14 = (Composer) obj;
                if (((GapComposer) composer14).shouldExecute((Integer) obj2 & 1, ((Integer) obj2 & 3) != 2)) {
                    GapComposer gapComposer = (GapComposer) composer14;
                    // Same remove_download text as case 2, built independently.
                    TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, R.string.remove_download), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142);
                } else {
                    ((GapComposer) composer14).skipToGroupEnd();
                }
                break;
            case 14:
                Composer composer15 = (Composer) obj;
                if (((GapComposer) composer15).shouldExecute((Integer) obj2 & 1, ((Integer) obj2 & 3) != 2)) {
                    GapComposer gapComposer = (GapComposer) composer15;
                    // Text showing songs with default styling.
                    TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, R.string.songs), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142);
                } else {
                    ((GapComposer) composer15).skipToGroupEnd();
                }
                break;
            case 15:
                Composer composer16 = (Composer) obj;
                if (((GapComposer) composer16).shouldExecute((Integer) obj2 & 1, ((Integer) obj2 & 3) != 2)) {
                    GapComposer gapComposer = (GapComposer) composer16;
                    // Text showing download_filter_collections with default styling.
                    TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, R.string.download_filter_collections), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142);
                } else {
                    ((GapComposer) composer16).skipToGroupEnd();
                }
                break;
            case 16:
                Composer composer17 = (Composer) obj;
                if (((GapComposer) composer17).shouldExecute((Integer) obj2 & 1, ((Integer) obj2 & 3) != 2)) {
                    GapComposer gapComposer = (GapComposer) composer17;
                    // Text showing filter_downloaded with default styling.
                    TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, R.string.filter_downloaded), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142);
                } else {
                    ((GapComposer) composer17).skipToGroupEnd();
                }
                break;
            case 17:
                Composer composer18 = (Composer) obj;
                if (((GapComposer) composer18).shouldExecute((Integer) obj2 & 1, ((Integer) obj2 & 3) != 2)) {
                    GapComposer gapComposer = (GapComposer) composer18;
                    // Unlabelled offline icon at default size and tint.
                    IconKt.Icon_ww6aTOc(Trace.painterResource(R.drawable.offline, gapComposer, 0), null, null, 0L, gapComposer, 56, 12);
                } else {
                    ((GapComposer) composer18).skipToGroupEnd();
                }
                break;
            case 18:
                Composer composer19 = (Composer) obj;
                if (((GapComposer) composer19).shouldExecute((Integer) obj2 & 1, ((Integer) obj2 & 3) != 2)) {
                    GapComposer gapComposer = (GapComposer) composer19;
                    // Unlabelled more_vert icon and the only body that reads the theme. It
                    // consumes the local Material theme from the composer and passes
                    // colorScheme.onPrimaryContainer where every other icon passes 0L, and its
                    // last flag argument differs to match. The theme is read only inside the
                    // executed branch, so a skipped call never consumes it.
                    IconKt.Icon_ww6aTOc(Trace.painterResource(R.drawable.more_vert, gapComposer, 0), null, null, ((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.onPrimaryContainer, gapComposer, 56, 4);
                } else {
                    ((GapComposer) composer19).skipToGroupEnd();
                }
                break;
            case 19:
                Composer composer20 = (Composer) obj;
                if (((GapComposer) composer20).shouldExecute((Integer) obj2 & 1, ((Integer) obj2 & 3) != 2)) {
                    GapComposer gapComposer2 = (GapComposer) composer20;
                    // Play icon sized to 16 dp and labelled by the play string. Case 21 is an
                    // identical copy, so an edit to one does not reach the other.
                    IconKt.Icon_ww6aTOc(Trace.painterResource(R.drawable.play, gapComposer2, 0), EnumEntriesKt.stringResource(gapComposer2, R.string.play), SizeKt.size_3ABfNKs(companion, 16.0f), 0L, gapComposer2, 392, 8);
                } else {
                    ((GapComposer) composer20).skipToGroupEnd();
                }
                break;
            case 20:
                Composer composer21 = (Composer) obj;
                if (((GapComposer) composer21).shouldExecute((Integer) obj2 & 1, ((Integer) obj2 & 3) != 2)) {
                    GapComposer gapComposer3 = (GapComposer) composer21;
                    // Play icon sized to 12 dp with no label, the smallest explicitly sized icon
                    // in this class.
                    IconKt.Icon_ww6aTOc(Trace.painterResource(R.drawable.play, gapComposer3, 0), null, SizeKt.size_3ABfNKs(companion, 12.0f), 0L, gapComposer3, 440, 8);
                } else {
                    ((GapComposer) composer21).skipToGroupEnd();
                }
                break;
            case 21:
                Composer composer22 = (Composer) obj;
                if (((GapComposer) composer22).shouldExecute((Integer) obj2 & 1, ((Integer) obj2 & 3) != 2)) {
                    GapComposer gapComposer4 = (GapComposer) composer22;
                    // Identical to case 19: a 16 dp play icon labelled by the play string.
                    IconKt.Icon_ww6aTOc(Trace.painterResource(R.drawable.play, gapComposer4, 0), EnumEntriesKt.stringResource(gapComposer4, R.string.play), SizeKt.size_3ABfNKs(companion, 16.0f), 0L, gapComposer4, 392, 8);
                } else {
                    ((GapComposer) composer22).skipToGroupEnd();
                }
                break;
            case 22:
                Composer composer23 = (Composer) obj;
                if (((GapComposer) composer23).shouldExecute((Integer) obj2 & 1, ((Integer) obj2 & 3) != 2)) {
                    GapComposer gapComposer = (GapComposer) composer23;
                    // more_vert icon labelled by options_label, with default size and tint, unlike
                    // the themed, unlabelled one in case 18.
                    IconKt.Icon_ww6aTOc(Trace.painterResource(R.drawable.more_vert, gapComposer, 0), EnumEntriesKt.stringResource(gapComposer, R.string.options_label), null, 0L, gapComposer, 8, 12);
                } else {
                    ((GapComposer) composer23).skipToGroupEnd();
                }
                break;
            case 23:
                Composer composer24 = (Composer) obj;
                if (((GapComposer) composer24).shouldExecute((Integer) obj2 & 1, ((Integer) obj2 & 3) != 2)) {
                    GapComposer gapComposer = (GapComposer) composer24;
                    // Play icon labelled by play_all rather than play, at default size.
                    IconKt.Icon_ww6aTOc(Trace.painterResource(R.drawable.play, gapComposer, 0), EnumEntriesKt.stringResource(gapComposer, R.string.play_all), null, 0L, gapComposer, 8, 12);
                } else {
                    ((GapComposer) composer24).skipToGroupEnd();
                }
                break;
            case 24:
                Composer composer25 = (Composer) obj;
                if (((GapComposer) composer25).shouldExecute((Integer) obj2 & 1, ((Integer) obj2 & 3) != 2)) {
                    GapComposer gapComposer = (GapComposer) composer25;
                    // shuffle icon labelled by the shuffle string.
                    IconKt.Icon_ww6aTOc(Trace.painterResource(R.drawable.shuffle, gapComposer, 0), EnumEntriesKt.stringResource(gapComposer, R.string.shuffle), null, 0L, gapComposer, 8, 12);
                } else {
                    ((GapComposer) composer25).skipToGroupEnd();
                }
                break;
            case 25:
                Composer composer26 = (Composer) obj;
                if (((GapComposer) composer26).shouldExecute((Integer) obj2 & 1, ((Integer) obj2 & 3) != 2)) {
                    GapComposer gapComposer = (GapComposer) composer26;
                    // Text showing hidden_playlists with default styling.
                    TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, R.string.hidden_playlists), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142);
                } else {
                    ((GapComposer) composer26).skipToGroupEnd();
                }
                break;
            case 26:
                Composer composer27 = (Composer) obj;
                if (((GapComposer) composer27).shouldExecute((Integer) obj2 & 1, ((Integer) obj2 & 3) != 2)) {
                    GapComposer gapComposer = (GapComposer) composer27;
                    // Unlabelled visibility_off icon.
                    IconKt.Icon_ww6aTOc(Trace.painterResource(R.drawable.visibility_off, gapComposer, 0), null, null, 0L, gapComposer, 56, 12);
                } else {
                    ((GapComposer) composer27).skipToGroupEnd();
                }
                break;
            case 27:
                Composer composer28 = (Composer) obj;
                if (((GapComposer) composer28).shouldExecute((Integer) obj2 & 1, ((Integer) obj2 & 3) != 2)) {
                    GapComposer gapComposer5 = (GapComposer) composer28;
                    // add icon sized to 18 dp and labelled by create_playlist.
                    IconKt.Icon_ww6aTOc(Trace.painterResource(R.drawable.add, gapComposer5, 0), EnumEntriesKt.stringResource(gapComposer5, R.string.create_playlist), SizeKt.size_3ABfNKs(companion, 18.0f), 0L, gapComposer5, 392, 8);
                } else {
                    ((GapComposer) composer28).skipToGroupEnd();
                }
                break;
            case 28:
                Composer composer29 = (Composer) obj;
                if (((GapComposer) composer29).shouldExecute((Integer) obj2 & 1, ((Integer) obj2 & 3) != 2)) {
                    GapComposer gapComposer = (GapComposer) composer29;
                    // Unlabelled drag_handle icon at default size and tint.
                    IconKt.Icon_ww6aTOc(Trace.painterResource(R.drawable.drag_handle, gapComposer, 0), null, null, 0L, gapComposer, 56, 12);
                } else {
                    ((GapComposer) composer29).skipToGroupEnd();
                }
                break;
            default:
                // Reached by every lambdaId not matched above, so an unexpected byte still emits a
                // remove_from_library Text rather than nothing.
                Composer composer30 = (Composer) obj;
                if (((GapComposer) composer30).shouldExecute((Integer) obj2 & 1, ((Integer) obj2 & 3) != 2)) {
                    GapComposer gapComposer = (GapComposer) composer30;
                    TextKt.Text_Nvy7gAk(EnumEntriesKt.stringResource(gapComposer, R.string.remove_from_library), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142);
                } else {
                    ((GapComposer) composer30).skipToGroupEnd();
                }
                break;
        }
        // Unit is returned whether the chosen body emitted its element or skipped its group.
        return Unit.INSTANCE;
    }
}
