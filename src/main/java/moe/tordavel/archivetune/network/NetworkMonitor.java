/*
 * Publishes whether the device has usable internet as a Flow that emits only changes. The
 * constructor looks up the ConnectivityManager and fails when that system service is absent. It
 * then builds the starting set of networks from the active network, but only when that network has
 * both the internet and validated capabilities. That set and a lambda bound to this monitor feed a
 * callbackFlow, and distinctUntilChanged drops repeated values.
 */
package moe.tordavel.archivetune.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import coil3.RealImageLoader$execute$result$1;

import java.util.Set;

import kotlin.collections.EmptySet;
import kotlin.math.MathKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlowKt;

import moe.tordavel.archivetune.ui.player.QueueKt$$ExternalSyntheticLambda74;

import okhttp3.internal._UtilJvmKt$$ExternalSyntheticLambda1;

public final class NetworkMonitor {
	public final ConnectivityManager connectivityManager;

	public final Flow isOnline;

	public NetworkMonitor(Context context) {
		Object systemService = context.getSystemService(ConnectivityManager.class);
		if (systemService == null) {
			_UtilJvmKt$$ExternalSyntheticLambda1.m$3("Required value was null.");
			throw null;
		} else {
			connectivityManager = (ConnectivityManager) systemService;
			Network activeNetwork = connectivityManager.getActiveNetwork();
			// The set stays empty when there is no active network, when its capabilities are null,
			// or when it lacks either capability, so the flow starts from no validated networks.
			Set initial = EmptySet.INSTANCE;
			if (activeNetwork != null) {
				NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
				// Seed with the active network only if it has internet and is validated
				if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
					initial = MathKt.setOf(activeNetwork);
				}
			}

			// The flow is defined once per monitor, but callbackFlow is cold, so each collector
			// starts its own producer from the same initial set.
			isOnline = StateFlowKt.distinctUntilChanged(
				StateFlowKt.callbackFlow(
					new RealImageLoader$execute$result$1((byte) 12, initial, new QueueKt$$ExternalSyntheticLambda74((byte) 6, this), null)
				)
			);
		}
	}
}
