/*
 * Pairs the producer scope of the validated-network flow with its registry of validated networks,
 * so the two travel together as one object.
 */
package moe.tordavel.archivetune.network;

import kotlinx.coroutines.channels.ProducerScope;

public final class NetworkMonitorKt$validatedNetworkStatusFlow$1$handle$1 {
	public final ProducerScope scope;

	public final ValidatedNetworkRegistry registry;

	public NetworkMonitorKt$validatedNetworkStatusFlow$1$handle$1(ProducerScope scope, ValidatedNetworkRegistry registry) {
		this.scope = scope;
		this.registry = registry;
	}
}
