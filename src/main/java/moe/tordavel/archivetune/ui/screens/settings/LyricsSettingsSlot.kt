/*
 * Supplies one label or icon slot for the lyrics settings screen, chosen by a small integer id
 * fixed at construction. Each instance wraps a single composable lambda that branches on the id
 * and emits either a Text drawn from a string resource or a decorative Icon drawn from a drawable.
 * Callers pass an instance wherever a raw two-argument function taking a composer and change flags
 * is expected. invoke forwards both arguments straight into that lambda. Because the id never
 * changes, a given instance renders the same element on every call.
 */
package moe.tordavel.archivetune.ui.screens.settings

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import org.privotia.player.R

/**
 * The Byte id is widened with toInt before matching, so only 0 through 28 select a named entry.
 * Any other value, including a negative byte, falls through to the default lyrics icon.
 */
internal class LyricsSettingsSlot(
    private val id: Byte,
) : Function2<Composer?, Int, Unit> {
    /**
     * The lambda is created once per instance and reused on every invoke. Since id is fixed,
     * each recomposition takes the same branch.
     */
    private val content: @Composable () -> Unit = {
        when (id.toInt()) {
            // Text entries set only the string, so font, size and color come from the text style
            // and content color that the surrounding layout provides.
            0 -> Text(
                text = stringResource(R.string.lyrics_animation_style),
            )
            // Icons pass a null contentDescription, so accessibility services treat them as
            // decorative and rely on the neighboring label. The bare Modifier leaves size and tint
            // to the Icon defaults.
            1 -> Icon(
                painter = painterResource(R.drawable.text_fields),
                contentDescription = null,
                modifier = Modifier,
            )
            2 -> Text(
                text = stringResource(R.string.enable_betterlyrics),
            )
            3 -> Icon(
                painter = painterResource(R.drawable.lyrics),
                contentDescription = null,
                modifier = Modifier,
            )
            4 -> Text(
                text = stringResource(R.string.enable_betterlyrics_portato),
            )
            5 -> Icon(
                painter = painterResource(R.drawable.lyrics),
                contentDescription = null,
                modifier = Modifier,
            )
            6 -> Text(
                text = stringResource(R.string.enable_youlyplus_lyrics),
            )
            7 -> Icon(
                painter = painterResource(R.drawable.lyrics),
                contentDescription = null,
                modifier = Modifier,
            )
            8 -> Text(
                text = stringResource(R.string.enable_lrclib),
            )
            9 -> Icon(
                painter = painterResource(R.drawable.lyrics),
                contentDescription = null,
                modifier = Modifier,
            )
            10 -> Text(
                text = stringResource(R.string.enable_kugou),
            )
            11 -> Icon(
                painter = painterResource(R.drawable.lyrics),
                contentDescription = null,
                modifier = Modifier,
            )
            12 -> Text(
                text = stringResource(R.string.enable_unison_lyrics),
            )
            13 -> Icon(
                painter = painterResource(R.drawable.lyrics),
                contentDescription = null,
                modifier = Modifier,
            )
            14 -> Text(
                text = stringResource(R.string.enable_simpmusic_lyrics),
            )
            15 -> Icon(
                painter = painterResource(R.drawable.lyrics),
                contentDescription = null,
                modifier = Modifier,
            )
            16 -> Text(
                text = stringResource(R.string.enable_megalobiz_lyrics),
            )
            // The ids do not strictly alternate between text and icon. Here 17 and 18 are both
            // icons, and later 27 and 28 are both texts, so a caller cannot infer the kind of
            // element from whether the id is even or odd.
            17 -> Icon(
                painter = painterResource(R.drawable.animation),
                contentDescription = null,
                modifier = Modifier,
            )
            18 -> Icon(
                painter = painterResource(R.drawable.lyrics),
                contentDescription = null,
                modifier = Modifier,
            )
            19 -> Text(
                text = stringResource(R.string.enable_paxsenix_lyrics),
            )
            20 -> Icon(
                painter = painterResource(R.drawable.lyrics),
                contentDescription = null,
                modifier = Modifier,
            )
            21 -> Text(
                text = stringResource(R.string.paxsenix_api_key),
            )
            22 -> Icon(
                painter = painterResource(R.drawable.token),
                contentDescription = null,
                modifier = Modifier,
            )
            23 -> Text(
                text = stringResource(R.string.paxsenix_stats),
            )
            24 -> Icon(
                painter = painterResource(R.drawable.stats),
                contentDescription = null,
                modifier = Modifier,
            )
            25 -> Text(
                text = stringResource(R.string.paxsenix_apple_music),
            )
            26 -> Icon(
                painter = painterResource(R.drawable.lyrics),
                contentDescription = null,
                modifier = Modifier,
            )
            27 -> Text(
                text = stringResource(R.string.lyrics_click_change),
            )
            // 28 is the last named id. For example, id 29 or id -1 reaches the else branch and
            // draws the lyrics icon.
            28 -> Text(
                text = stringResource(R.string.paxsenix_spotify),
            )
            else -> Icon(
                painter = painterResource(R.drawable.lyrics),
                contentDescription = null,
                modifier = Modifier,
            )
        }
    }

    /**
     * invoke is not itself composable, so the cast is the only way it can reach content. The
     * composer must belong to the caller's active composition, and the changed flags are passed
     * through unchanged. This lets the lambda's own skip logic decide whether to run again.
     */
    public override fun invoke(composer: Composer?, changed: Int) {
        // A compiled composable lambda takes the composer and change flags, and skips itself when nothing changed
        @Suppress("UNCHECKED_CAST")
        (content as (Composer?, Int) -> Unit).invoke(composer, changed)
    }
}
