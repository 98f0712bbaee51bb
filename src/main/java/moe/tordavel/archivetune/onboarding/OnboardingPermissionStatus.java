/*
 * Four possible states for a single onboarding permission entry.
 */
package moe.tordavel.archivetune.onboarding;

public enum OnboardingPermissionStatus {
	ALLOWED,
	NEEDS_ACTION,
	ALLOWED_BY_INSTALL,
	UNAVAILABLE;

	OnboardingPermissionStatus() {
	}
}
