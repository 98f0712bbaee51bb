/*
 * Builds a new RetainedLifecycleImpl on every get call; any reuse comes only from whatever wraps
 * this provider.
 */
package moe.tordavel.archivetune

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.internal.Provider

public class `DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl$SwitchingProvider` : Provider<Any> {
    override fun `get`(): Any = RetainedLifecycleImpl()
}
