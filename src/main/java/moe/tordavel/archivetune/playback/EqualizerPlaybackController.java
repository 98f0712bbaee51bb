package moe.tordavel.archivetune.playback;

import java.lang.ref.WeakReference;

import kotlinx.coroutines.flow.ReadonlyStateFlow;
import kotlinx.coroutines.flow.StateFlowImpl;
import kotlinx.coroutines.flow.StateFlowKt;

public final class EqualizerPlaybackController {
	/**
	 * A weak reference, so the controller never keeps the service reachable. get() may return
	 * null.
	 */
	public WeakReference serviceReference;

	public final StateFlowImpl _capabilities;

	public final ReadonlyStateFlow capabilities;

	public EqualizerPlaybackController() {
		super();
		serviceReference = new WeakReference(null);
		// Capabilities are null until set. Only the read-only view is exposed.
		_capabilities = StateFlowKt.MutableStateFlow(null);
		capabilities = StateFlowKt.asStateFlow(_capabilities);
	}
}
