/*
 * An IOException for download audio whose content changed, carrying the torRoute flag supplied by
 * the caller.
 */
package moe.tordavel.archivetune.playback;

import java.io.IOException;

public final class DownloadContentChangedException extends IOException {
	public final boolean torRoute;

	public DownloadContentChangedException(boolean torRoute) {
		super("Download audio content changed");
		this.torRoute = torRoute;
	}
}
