/*
 * Four onboarding page identifiers, in declaration order: welcome, permissions, login and
 * community.
 */
package moe.tordavel.archivetune.onboarding;

public enum OnboardingPageId {
	WELCOME,
	PERMISSIONS,
	LOGIN,
	COMMUNITY;

	OnboardingPageId() {
	}
}
