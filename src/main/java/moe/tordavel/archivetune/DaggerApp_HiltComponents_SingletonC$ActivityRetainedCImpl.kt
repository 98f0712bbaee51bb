/*
 * Holds the singleton root and a lifecycle provider that yields one retained lifecycle object for
 * each instance of this component, and it implements the entry-point interfaces that Hilt's
 * activity managers use.
 */
package moe.tordavel.archivetune

import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.internal.Provider

public class `DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl`(
    public val singletonCImpl: `DaggerApp_HiltComponents_SingletonC$SingletonCImpl`,
) : ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    public val activityRetainedCImpl: `DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl` = this

    /**
     * DoubleCheck memoizes the first get, so the SwitchingProvider, which always builds a new
     * object, becomes one shared instance per component.
     */
    public val provideActivityRetainedLifecycleProvider: Provider<Any> =
            DoubleCheck.provider(`DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl$SwitchingProvider`())
}
