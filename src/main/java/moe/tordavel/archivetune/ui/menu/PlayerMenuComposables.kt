package moe.tordavel.archivetune.ui.menu

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularWavyProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.privotia.player.R

/**
 * Each value is a stateless composable lambda handed to a menu item as its text or icon slot. It
 * resolves the string and color only when invoked inside composition, because stringResource and
 * MaterialTheme read composition locals. The error color sets this destructive action apart from
 * the neutral entries.
 */
internal val PlayerMenuRemoveDownloadText: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.remove_download),
        color = MaterialTheme.colorScheme.error,
    )
}

/**
 * contentDescription is null here and on every icon below, so accessibility services get the
 * item's label from the paired text slot rather than from the icon. The error tint matches the
 * error-colored remove text.
 */
internal val PlayerMenuRemoveOfflineIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.offline),
        contentDescription = null,
        tint = MaterialTheme.colorScheme.error,
    )
}

/**
 * Pairs with PlayerMenuDownloadingIndicator while a download is in progress.
 */
internal val PlayerMenuDownloadingText: @Composable () -> Unit = {
    Text(text = stringResource(R.string.downloading))
}

/**
 * The opt-in is required because CircularWavyProgressIndicator belongs to the experimental
 * Material 3 expressive API. Leaving out the progress argument makes it indeterminate. The fixed
 * 24.dp size keeps the icon slot from resizing when this replaces the download icon.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
internal val PlayerMenuDownloadingIndicator: @Composable () -> Unit = {
    CircularWavyProgressIndicator(modifier = Modifier.size(24.dp))
}

/**
 * Together with PlayerMenuDownloadPlayerIcon, this is the idle state offered when nothing is
 * downloading.
 */
internal val PlayerMenuDownloadPlayerText: @Composable () -> Unit = {
    Text(text = stringResource(R.string.action_download))
}

internal val PlayerMenuDownloadPlayerIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(R.drawable.download), contentDescription = null)
}

/**
 * This entry has no icon lambda of its own here.
 */
internal val PlayerMenuOpenWithDownloaderText: @Composable () -> Unit = {
    Text(text = stringResource(R.string.open_with_downloader))
}

/**
 * Drawn in the default tint, unlike the error-tinted delete icon used for playlists.
 */
internal val PlayerMenuDeleteIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(R.drawable.delete), contentDescription = null)
}

/**
 * The label shown is the manage-tags string, and it pairs with the style drawable below.
 */
internal val PlayerMenuManageTagsText: @Composable () -> Unit = {
    Text(text = stringResource(R.string.manage_tags))
}

internal val PlayerMenuManageTagsIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.style),
        contentDescription = null,
    )
}

internal val PlayerMenuArtistIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.artist),
        contentDescription = null,
    )
}

internal val PlayerMenuViewAlbumText: @Composable () -> Unit = {
    Text(text = stringResource(R.string.view_album))
}

/**
 * Reuses the single-item remove_download string, so the label does not say that every download is
 * affected.
 */
internal val PlayerMenuRemoveAllDownloadsText: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.remove_download),
        color = MaterialTheme.colorScheme.error,
    )
}

internal val PlayerMenuRemoveAllDownloadsIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.offline),
        contentDescription = null,
        tint = MaterialTheme.colorScheme.error,
    )
}

/**
 * This and the three values after it repeat the single-item download states for the whole
 * collection. Editing one set does not change the other.
 */
internal val PlayerMenuDownloadingAllText: @Composable () -> Unit = {
    Text(text = stringResource(R.string.downloading))
}

/**
 * Same opt-in and 24.dp sizing as PlayerMenuDownloadingIndicator.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
internal val PlayerMenuDownloadingAllIndicator: @Composable () -> Unit = {
    CircularWavyProgressIndicator(modifier = Modifier.size(24.dp))
}

internal val PlayerMenuDownloadAllText: @Composable () -> Unit = {
    Text(text = stringResource(R.string.action_download))
}

internal val PlayerMenuDownloadAllIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(R.drawable.download), contentDescription = null)
}

internal val PlayerMenuSyncPlaylistText: @Composable () -> Unit = {
    Text(text = stringResource(R.string.sync_playlist))
}

internal val PlayerMenuSyncPlaylistIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.sync),
        contentDescription = null,
    )
}

/**
 * Draws the visibility_off drawable.
 */
internal val PlayerMenuVisibilityOffIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.visibility_off),
        contentDescription = null,
    )
}

/**
 * Uses the generic delete string in the error color, so the destructive tone comes from the color
 * and not the wording.
 */
internal val PlayerMenuDeletePlaylistText: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.delete),
        color = MaterialTheme.colorScheme.error,
    )
}

internal val PlayerMenuDeletePlaylistIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.delete),
        contentDescription = null,
        tint = MaterialTheme.colorScheme.error,
    )
}

/**
 * Default size and tint for list rows, in contrast to PlayerMenuShareActionIcon, which reuses the
 * same drawable.
 */
internal val PlayerMenuShareIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.share),
        contentDescription = null,
    )
}

internal val PlayerMenuRadioIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.radio),
        contentDescription = null,
    )
}

/**
 * This and the next two icons are fixed at 28.dp and tinted onSurfaceVariant, so the play, shuffle
 * and share action buttons look the same as each other and differ from the default-sized row
 * icons.
 */
internal val PlayerMenuPlayIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.play),
        contentDescription = null,
        modifier = Modifier.size(28.dp),
        tint = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

internal val PlayerMenuShuffleIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.shuffle),
        contentDescription = null,
        modifier = Modifier.size(28.dp),
        tint = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

internal val PlayerMenuShareActionIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.share),
        contentDescription = null,
        modifier = Modifier.size(28.dp),
        tint = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

/**
 * Uses the playlist_play drawable for the add-to-playlist entry.
 */
internal val PlayerMenuAddToPlaylistIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.playlist_play),
        contentDescription = null,
    )
}

/**
 * Uses the queue_music drawable and the default size and tint.
 */
internal val PlayerMenuAddToQueueIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.queue_music),
        contentDescription = null,
    )
}
