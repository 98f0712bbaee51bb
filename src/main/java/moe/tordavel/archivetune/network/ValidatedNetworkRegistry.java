/*
 * Keeps a mutable, insertion-ordered set of networks. The set is copied from the given initial set
 * by toMutableSet, so later changes leave the caller's set untouched.
 */
package moe.tordavel.archivetune.network;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class ValidatedNetworkRegistry {
	public final LinkedHashSet validatedNetworks;

	public ValidatedNetworkRegistry(Set initialNetworks) {
		validatedNetworks = CollectionsKt.toMutableSet(initialNetworks);
	}
}
