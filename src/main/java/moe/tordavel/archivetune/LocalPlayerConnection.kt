package moe.tordavel.archivetune

import androidx.compose.runtime.staticCompositionLocalOf
import moe.tordavel.archivetune.playback.PlayerConnection

/** The app's player, provided by MainActivity; null where no player is provided. */
val LocalPlayerConnection = staticCompositionLocalOf<PlayerConnection?> { null }
