/*
 * Holds a weak reference to a service, initially empty, so that service can still be collected
 * while this controller lives. Equalizer capabilities are exposed as a read-only StateFlow view of
 * _capabilities, which starts at null.
 */
package moe.tordavel.archivetune.playback;

import java.lang.ref.WeakReference;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class EqualizerPlaybackController {
	public WeakReference serviceReference;

	public final MutableStateFlow _capabilities;

	public final StateFlow capabilities;

	public EqualizerPlaybackController() {
		super();
		serviceReference = new WeakReference(null);
		_capabilities = StateFlowKt.MutableStateFlow(null);
		capabilities = FlowKt.asStateFlow(_capabilities);
	}
}
