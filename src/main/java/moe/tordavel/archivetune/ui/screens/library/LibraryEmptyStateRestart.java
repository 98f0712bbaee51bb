/*
 * Holds the arguments of one LibraryEmptyState call so it can be run again later. When invoke
 * receives a Composer, it calls LibraryScreenKt.LibraryEmptyState with the saved icon, text,
 * action and modifier.
 */
package moe.tordavel.archivetune.ui.screens.library;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LibraryEmptyStateRestart implements Function2 {

    public final int iconRes;

    public final int textRes;

    public final Function0 onAction;

    public final Modifier modifier;

    // Compose change flags passed on to LibraryEmptyState on recomposition.
    public final short changed;

    public LibraryEmptyStateRestart(int iconRes, int textRes, Function0 onAction, Modifier modifier, int changed) {
        this.iconRes = iconRes;
        this.textRes = textRes;
        this.onAction = onAction;
        this.modifier = modifier;
        // The flags arrive as an int and are narrowed to a short, so only their low 16 bits are
        // kept for invoke.
        this.changed = (short) changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The low bit is ORed in before updateChangedFlags sees the flags, so saved flags 4 arrive
        // as 5 and saved flags 0 arrive as 1.
        LibraryScreenKt.LibraryEmptyState(this.iconRes, this.textRes, this.onAction, this.modifier, composer, Updater.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
