/*
 * An immutable value describing one onboarding page: its id plus three Android resource ids for
 * its title, subtitle and icon. Equality and hashing cover all four fields, so two models for the
 * same page with the same resources are interchangeable.
 */
package moe.tordavel.archivetune.onboarding;

public final class OnboardingPageUiModel {
	public final OnboardingPageId id;

	public final int titleResId;

	public final int subtitleResId;

	public final int iconResId;

	public OnboardingPageUiModel(OnboardingPageId id, int titleResId, int subtitleResId, int iconResId) {
		this.id = id;
		this.titleResId = titleResId;
		this.subtitleResId = subtitleResId;
		this.iconResId = iconResId;
	}

	public boolean equals(Object other) {
		if (this != other) {
			if (other instanceof OnboardingPageUiModel) {
				OnboardingPageUiModel model = (OnboardingPageUiModel) other;
				if (id == model.id && titleResId == model.titleResId && subtitleResId == model.subtitleResId && iconResId == model.iconResId) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	public int hashCode() {
		// Folds the fields as h = h*31 + field, starting from id.hashCode(). For example, an id
		// hash of 1 and a titleResId of 2 give 1*31+2 = 33 before the subtitle and icon are folded
		// in.
		return Integer.hashCode(iconResId)
		+ (Integer.hashCode(subtitleResId)
			+ (Integer.hashCode(titleResId) + id.hashCode() * 31) * 31
		) * 31;
	}

	public String toString() {
		return "OnboardingPageUiModel(id=" + id + ", titleResId=" + titleResId + ", subtitleResId=" + subtitleResId + ", iconResId=" + iconResId + ")";
	}
}
