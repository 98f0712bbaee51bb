/*
 * Ten identifiers for the permissions and system capabilities listed during onboarding.
 */
package moe.tordavel.archivetune.onboarding;

public enum OnboardingPermissionId {
	NOTIFICATIONS,
	LOCAL_AUDIO,
	MICROPHONE,
	DEVICE_AUDIO_CAPTURE,
	BLUETOOTH_CONNECT,
	NETWORK,
	PLAYBACK_SERVICE,
	AUDIO_SETTINGS,
	APP_INSTALLATION,
	BLUETOOTH_SCAN;

	OnboardingPermissionId() {
	}
}
