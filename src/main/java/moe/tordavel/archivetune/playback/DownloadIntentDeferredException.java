/*
 * An IOException for a download waiting on its current request. The no-argument form attaches a
 * fresh InterruptedException as the cause, so code walking the cause chain sees an interruption.
 */
package moe.tordavel.archivetune.playback;

import java.io.IOException;

public final class DownloadIntentDeferredException extends IOException {
	public DownloadIntentDeferredException() {
		super("Download is waiting for its current request", new InterruptedException());
	}

	public DownloadIntentDeferredException(String message, Throwable cause) {
		super(message, cause);
	}
}
