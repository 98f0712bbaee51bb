/*
 * A closed set of three stateless banner states, each a singleton held in its INSTANCE field.
 * Equality goes by type, so any two instances of the same class are equal. Each class returns a
 * fixed hash code and its simple name from toString, so comparing, keying or logging these states
 * behaves like using enum constants.
 */
package moe.tordavel.archivetune.network;

public interface NetworkBannerUiState {
	public final class Hidden implements NetworkBannerUiState {
		public static final Hidden INSTANCE = new Hidden();

		/**
		 * Returns true for the same reference or for any other Hidden, so a separately constructed
		 * Hidden still equals INSTANCE.
		 */
		public boolean equals(Object other) {
			if (this != other) {
				if (other instanceof Hidden) {
					return true;
				} else {
					return false;
				}
			} else {
				return true;
			}
		}

		public int hashCode() {
			// The hash is constant because all Hidden instances are equal, which keeps hashCode
			// consistent with equals.
			return -623470512;
		}

		public String toString() {
			return "Hidden";
		}
	}

	public final class Offline implements NetworkBannerUiState {
		public static final Offline INSTANCE = new Offline();

		public boolean equals(Object other) {
			if (this != other) {
				if (other instanceof Offline) {
					return true;
				} else {
					return false;
				}
			} else {
				return true;
			}
		}

		public int hashCode() {
			return -313956355;
		}

		public String toString() {
			return "Offline";
		}
	}

	public final class BackOnline implements NetworkBannerUiState {
		public static final BackOnline INSTANCE = new BackOnline();

		public boolean equals(Object other) {
			if (this != other) {
				if (other instanceof BackOnline) {
					return true;
				} else {
					return false;
				}
			} else {
				return true;
			}
		}

		public int hashCode() {
			return 1801999808;
		}

		public String toString() {
			return "BackOnline";
		}
	}
}
