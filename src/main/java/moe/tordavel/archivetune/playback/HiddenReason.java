/*
 * Eight named reasons for a hidden state, listed in declaration order.
 */
package moe.tordavel.archivetune.playback;

public enum HiddenReason {
	Disabled,
	NoToken,
	NoSong,
	PausedByPreference,
	PausedByNotificationDismiss,
	ServiceStopping,
	NoStablePlaybackYet,
	PlaybackStalled;

	HiddenReason() {
	}
}
