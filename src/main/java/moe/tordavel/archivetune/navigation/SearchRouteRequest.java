/*
 * An enum with two constants, LOCAL and SESSION, plus a static field that exposes okio's
 * Path.Companion.
 */
package moe.tordavel.archivetune.navigation;

import okio.Path;

public enum SearchRouteRequest {
	LOCAL,
	SESSION;

	public static final Path.Companion Companion = Path.Companion;

	SearchRouteRequest() {
	}
}
