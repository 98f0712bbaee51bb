/*
 * Holds the resume state of a suspended owner.emit call: the result handed back, a label and four
 * object slots. owner is kept so that each resumption re-enters that same instance's emit.
 */
package moe.tordavel.archivetune.utils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NetworkWorkKt$runWhileNetworkAvailable$2$monitor$1$invokeSuspend$$inlined$filter$1$2$1
        extends ContinuationImpl {
    // Spilled state used by the owner's emit state machine.
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public int label;
    public Object result;
    public final SyncUtils$isLoggedIn$$inlined$map$1$2 owner;

    public NetworkWorkKt$runWhileNetworkAvailable$2$monitor$1$invokeSuspend$$inlined$filter$1$2$1(SyncUtils$isLoggedIn$$inlined$map$1$2 owner,
            Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its low bits. Then it calls emit with a null value
        // and this continuation.
        label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
