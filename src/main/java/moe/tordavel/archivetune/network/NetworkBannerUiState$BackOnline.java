package moe.tordavel.archivetune.network;

/**
 * Stateless singleton; equals accepts any instance, so extra instances still compare equal.
 */
public final class NetworkBannerUiState$BackOnline implements NetworkBannerUiState {
	public static final NetworkBannerUiState$BackOnline INSTANCE = new NetworkBannerUiState$BackOnline();

	public boolean equals(Object other) {
		if (this != other) {
			if (other instanceof NetworkBannerUiState$BackOnline) {
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	/**
	 * Fixed value keeps hashCode consistent with the type-only equals.
	 */
	public int hashCode() {
		return 1801999808;
	}

	public String toString() {
		return "BackOnline";
	}
}
