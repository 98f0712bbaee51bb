/*
 * Renders one fixed piece of settings UI, either a localized text label or an icon with no
 * accessibility label, picked by a small integer given when the instance is built. Each instance
 * works as a tiny composable slot, so one class serves many label and icon positions. The id is a
 * val and is never reassigned, so a given instance draws the same element on every recomposition.
 */
package moe.tordavel.archivetune.ui.screens.settings

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import org.privotia.player.R

// Shared content slots of the Last.fm, DNS and proxy settings, chosen by id.
class LastFMSettingsSlot(val id: Byte) {
    /**
     * invoke must run inside a composition because stringResource and painterResource read the
     * current resources from it; calling the instance as instance() emits exactly one Text or
     * Icon.
     */
    @Composable
    operator fun invoke() {
        // The Byte is widened to Int before matching, so a negative byte stays negative rather
        // than becoming a large positive number; ids 0 to 28 each map to one listed element.
        when (id.toInt()) {
            0 -> {
                Text(stringResource(R.string.lastfm_integration))
            }
            1 -> {
                Text(stringResource(R.string.dns_provider))
            }
            2 -> {
                // Icons pass a null contentDescription, so accessibility services treat them as
                // decorative; several ids draw the same drawable, such as 5 and 12 with
                // wifi_proxy, and 22, 24 and 25 with token.
                Icon(painterResource(R.drawable.website), contentDescription = null)
            }
            3 -> {
                Text(stringResource(R.string.dns_custom_url))
            }
            4 -> {
                Text(stringResource(R.string.enable_proxy))
            }
            5 -> {
                Icon(painterResource(R.drawable.wifi_proxy), contentDescription = null)
            }
            6 -> {
                Text(stringResource(R.string.proxy_type))
            }
            7 -> {
                Text(stringResource(R.string.proxy_host))
            }
            8 -> {
                Text(stringResource(R.string.proxy_port))
            }
            9 -> {
                Text(stringResource(R.string.proxy_username))
            }
            10 -> {
                Text(stringResource(R.string.proxy_password))
            }
            11 -> {
                Text(stringResource(R.string.stream_bypass_proxy))
            }
            12 -> {
                Icon(painterResource(R.drawable.wifi_proxy), contentDescription = null)
            }
            13 -> {
                Text(stringResource(R.string.test_proxy_connection))
            }
            14 -> {
                Icon(painterResource(R.drawable.check), contentDescription = null)
            }
            15 -> {
                Icon(painterResource(R.drawable.arrow_back), contentDescription = null)
            }
            16 -> {
                Text(stringResource(R.string.lastfm_service))
            }
            17 -> {
                Text(stringResource(R.string.lastfm_custom_endpoint))
            }
            18 -> {
                Text(stringResource(R.string.lastfm_api_key_override))
            }
            19 -> {
                Text(stringResource(R.string.lastfm_secret_override))
            }
            20 -> {
                Text(stringResource(R.string.lastfm_service_provider))
            }
            21 -> {
                Text(stringResource(R.string.lastfm_now_playing))
            }
            22 -> {
                Icon(painterResource(R.drawable.token), contentDescription = null)
            }
            23 -> {
                Text(stringResource(R.string.lastfm_api_credentials))
            }
            24 -> {
                Icon(painterResource(R.drawable.token), contentDescription = null)
            }
            25 -> {
                Icon(painterResource(R.drawable.token), contentDescription = null)
            }
            26 -> {
                Text(stringResource(R.string.enable_scrobbling))
            }
            27 -> {
                Text(stringResource(R.string.scrobble_min_track_duration))
            }
            28 -> {
                Text(stringResource(R.string.scrobble_delay_percent))
            }
            else -> {
                // Every id not listed above lands here, not only 29: for example, id -1 or
                // 100 also shows the scrobble delay minutes label.
                Text(stringResource(R.string.scrobble_delay_minutes))
            }
        }
    }
}
