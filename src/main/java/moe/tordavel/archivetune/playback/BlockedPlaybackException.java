/*
 * An IOException with a fixed message, used for music that is excluded from playback.
 */
package moe.tordavel.archivetune.playback;

import java.io.IOException;

public final class BlockedPlaybackException extends IOException {
	public BlockedPlaybackException() {
		super("This music is excluded from playback");
	}
}
