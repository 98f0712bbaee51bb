/*
 * Supplies fixed pieces of settings-screen UI, each reading its string or drawable from app
 * resources during composition. IconScreenSlot holds a byte id and, when Content is composed, maps
 * it to one text or icon composable. Any id without a branch gets a back-arrow icon. The top-level
 * functions take no arguments and each emit one label or icon, and several of them reuse the same
 * drawable. No state is shared between any of these pieces, so they can be composed in any order
 * and any number of times.
 */
package moe.tordavel.archivetune.ui.screens.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import moe.tordavel.archivetune.ui.component.InfoLabel
import org.privotia.player.R

// Content slots for IconScreen
class IconScreenSlot(private val id: Byte) {
    /**
     * Content emits exactly one composable picked by id. Each id maps to a fixed output, so
     * renumbering or reordering branches changes what every caller gets.
     */
    @Composable
    fun Content() {
        // The byte widens to Int, so ids range from -128 to 127. Only 0 through 28 have branches,
        // and any other value, for example 29 or -1, falls through to the back-arrow icon in the
        // else branch.
        when (id.toInt()) {
            0 -> Text(stringResource(R.string.app_icon))
            1 -> Text(stringResource(R.string.discord_activity_name))
            2 -> Text(stringResource(R.string.small_image))
            3 -> Icon(
                painter = painterResource(R.drawable.image),
                contentDescription = null,
            )
            4 -> Icon(
                painter = painterResource(R.drawable.more_vert),
                contentDescription = null,
            )
            5 -> Text(stringResource(R.string.small_image_custom_url))
            6 -> Icon(
                painter = painterResource(R.drawable.link),
                contentDescription = null,
            )
            7 -> Text(stringResource(R.string.logout_confirm_title))
            8 -> Text(stringResource(R.string.logout_confirm_message))
            // Only this branch sizes and tints its icon: the status drawable sits centered in a 44
            // dp box and takes the theme's primary color. Id 21 shows the same drawable at its
            // default size and tint.
            9 -> Box(
                modifier = Modifier.size(44.dp),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = painterResource(R.drawable.status),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
            10 -> Icon(
                painter = painterResource(R.drawable.text_fields),
                contentDescription = null,
            )
            // SemiBold weight sets this reauthorize title apart from its plain description at id
            // 13.
            11 -> Text(
                text = stringResource(R.string.discord_reauthorize_required_title),
                fontWeight = FontWeight.SemiBold,
            )
            12 -> Text(stringResource(R.string.experiment_settings))
            13 -> Text(stringResource(R.string.discord_reauthorize_required_description))
            14 -> Icon(
                painter = painterResource(R.drawable.error),
                contentDescription = null,
            )
            // Unlike the other text branches, this one carries its own 16 dp bottom padding and
            // the headlineSmall style, so whatever the caller places after it starts below that
            // gap.
            15 -> Text(
                text = stringResource(R.string.preview),
                modifier = Modifier.padding(bottom = 16.dp),
                style = MaterialTheme.typography.headlineSmall,
            )
            16 -> Icon(
                painter = painterResource(R.drawable.experiment),
                contentDescription = null,
            )
            17 -> Text(stringResource(R.string.refresh))
            18 -> Text(stringResource(R.string.discord_activity_details))
            19 -> Icon(
                painter = painterResource(R.drawable.update),
                contentDescription = null,
            )
            20 -> Text(stringResource(R.string.activity_status))
            21 -> Icon(
                painter = painterResource(R.drawable.status),
                contentDescription = null,
            )
            // Ids 10, 22 and 24 all draw the untinted text_fields drawable with no description, so
            // swapping among them changes nothing visible.
            22 -> Icon(
                painter = painterResource(R.drawable.text_fields),
                contentDescription = null,
            )
            23 -> Text(stringResource(R.string.discord_activity_state))
            24 -> Icon(
                painter = painterResource(R.drawable.text_fields),
                contentDescription = null,
            )
            25 -> Text(stringResource(R.string.discord_show_when_paused))
            26 -> Icon(
                painter = painterResource(R.drawable.ic_pause_white),
                contentDescription = null,
            )
            27 -> Text(stringResource(R.string.discord_activity_type))
            28 -> Text(stringResource(R.string.hidden_playlists))
            else -> Icon(
                painter = painterResource(R.drawable.arrow_back),
                contentDescription = null,
            )
        }
    }
}

/**
 * Stable icon/label composables used by the settings screens.
 * None of them take parameters, so each is a fixed piece of UI.
 */
@Composable
fun IconLabelSubtitle() {
    Text(stringResource(R.string.app_icon_subtitle))
}

@Composable
fun IconLabelGlyph() {
    // The 22 dp icon is centered inside a Box that has no size of its own, so the Box wraps to the
    // icon's size.
    Box(contentAlignment = Alignment.Center) {
        Icon(painter = painterResource(R.drawable.auto_awesome), contentDescription = null, modifier = Modifier.size(22.dp))
    }
}

@Composable
fun NavBackIcon() {
    // Of the three arrow_back functions, only this one gives a content description. Accessibility
    // services announce it, while DrawerBackIcon and InternetBackIcon pass null and are treated as
    // decorative.
    Icon(painter = painterResource(R.drawable.arrow_back), contentDescription = stringResource(R.string.back_button_desc))
}

@Composable
fun SearchLabel() {
    Text(stringResource(R.string.search))
}

@Composable
fun SearchIcon() {
    Icon(painter = painterResource(R.drawable.search), contentDescription = null)
}

@Composable
fun ClearIcon() {
    // The clear string serves as the content description, so this icon is announced where the
    // search and filter icons, which pass null, are not.
    Icon(painter = painterResource(R.drawable.close), contentDescription = stringResource(R.string.clear))
}

@Composable
fun FilterIcon() {
    Icon(painter = painterResource(R.drawable.filter_alt), contentDescription = null)
}

@Composable
fun IntegrationLabel() {
    Text(stringResource(R.string.integration))
}

@Composable
fun LogoutIcon() {
    Icon(painter = painterResource(R.drawable.logout), contentDescription = null)
}

@Composable
fun DrawerBackIcon() {
    Icon(painter = painterResource(R.drawable.arrow_back), contentDescription = null)
}

@Composable
fun ImportFailedLabel() {
    Text(stringResource(R.string.import_failed))
}

@Composable
fun DiscordLabel() {
    Text(stringResource(R.string.discord_integration))
}

@Composable
fun DiscordIcon() {
    Icon(painter = painterResource(R.drawable.discord), contentDescription = null)
}

@Composable
fun LastFmTitleLabel() {
    Text(stringResource(R.string.lastfm_integration))
}

@Composable
fun LastFmIcon() {
    // LastFmIcon, ListenBrainzIcon and SpotifyTokenIcon all draw the same token drawable, so
    // changing that resource changes all three.
    Icon(painter = painterResource(R.drawable.token), contentDescription = null)
}

@Composable
fun ListenBrainzLabel() {
    Text(stringResource(R.string.listenbrainz_scrobbling))
}

@Composable
fun ListenBrainzIcon() {
    Icon(painter = painterResource(R.drawable.token), contentDescription = null)
}

@Composable
fun SpotifyTitleLabel() {
    Text(stringResource(R.string.spotify_connect))
}

@Composable
fun SpotifyTokenIcon() {
    Icon(painter = painterResource(R.drawable.token), contentDescription = null)
}

@Composable
fun ListenBrainzSavedInfoLabel() {
    // InfoLabel receives the scrobbling description string as its text, and no other argument is
    // passed.
    InfoLabel(text = stringResource(R.string.listenbrainz_scrobbling_description))
}

@Composable
fun SpotifyIcon() {
    // SpotifyIcon and SpotifyLogoIcon emit the same spotify_icon drawable with no description and
    // are interchangeable in output.
    Icon(painter = painterResource(R.drawable.spotify_icon), contentDescription = null)
}

@Composable
fun SpotifyShowPlaylistLabel() {
    Text(stringResource(R.string.spotify_show_playlist))
}

@Composable
fun SpotifyLogoIcon() {
    Icon(painter = painterResource(R.drawable.spotify_icon), contentDescription = null)
}

@Composable
fun SpotifyReloadPlaylistLabel() {
    Text(stringResource(R.string.spotify_reload_playlist))
}

@Composable
fun SpotifySyncIcon() {
    Icon(painter = painterResource(R.drawable.sync), contentDescription = null)
}

@Composable
fun SpotifyLogoutLabel() {
    // The general action_logout string is used here rather than a Spotify-specific one, so its
    // wording is shared with any other screen that uses it.
    Text(stringResource(R.string.action_logout))
}

@Composable
fun InternetLabel() {
    Text(stringResource(R.string.internet))
}

@Composable
fun InternetBackIcon() {
    Icon(painter = painterResource(R.drawable.arrow_back), contentDescription = null)
}

@Composable
fun DnsOverHttpsLabel() {
    Text(stringResource(R.string.dns_over_https))
}

@Composable
fun DnsSecurityIcon() {
    // The security drawable marks the DNS-over-HTTPS entry. Like most icons in this file, it
    // passes a null content description and is skipped by accessibility services.
    Icon(painter = painterResource(R.drawable.security), contentDescription = null)
}
