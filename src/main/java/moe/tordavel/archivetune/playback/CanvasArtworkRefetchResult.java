/*
 * Three outcomes of a canvas artwork refetch, one of them for a refetch that is already in
 * progress.
 */
package moe.tordavel.archivetune.playback;

public enum CanvasArtworkRefetchResult {
	Success,
	Failure,
	AlreadyRunning;

	CanvasArtworkRefetchResult() {
	}
}
