package moe.tordavel.archivetune.network;

/**
 * Stateless singleton; any instance of this class equals INSTANCE.
 */
public final class NetworkBannerUiState$Hidden implements NetworkBannerUiState {
	public static final NetworkBannerUiState$Hidden INSTANCE = new NetworkBannerUiState$Hidden();

	public boolean equals(Object other) {
		if (this != other) {
			if (other instanceof NetworkBannerUiState$Hidden) {
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	/**
	 * Constant hash matches equals, which checks only the type.
	 */
	public int hashCode() {
		return -623470512;
	}

	public String toString() {
		return "Hidden";
	}
}
