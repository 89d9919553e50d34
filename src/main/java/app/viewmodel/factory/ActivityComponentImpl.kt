/*
 * The Hilt activity component. It gives the activity's view-model factory the list of view-model
 * keys and a builder of view-model components, and it builds its fragments' components. Both
 * builders ignore what they are given (the saved-state handle, the lifecycle and the fragment). So
 * each view-model component is built over the shared application and scoped components, and each
 * fragment component over this activity component.
 */
package app.viewmodel.factory

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent

/**
 * The activity component: Hilt's view-model factory for the activity (its view models come from a
 * [ViewModelComponentImpl]) and the builder of its fragments' [FragmentComponentImpl].
 */
class ActivityComponentImpl(
    private val singletonComponent: ApplicationComponentImpl,
    private val scopedComponent: ScopedComponent,
) : ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    GeneratedComponent {

    /**
     * A new factory is made on each call, from the keys that ViewModelComponentImpl lists.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            ViewModelComponentImpl.viewModelKeys,
            object : ViewModelComponentBuilder {
                override fun savedStateHandle(handle: SavedStateHandle) = this

                override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = this

                // Each build makes a new component over the same application and scoped
                // components.
                override fun build(): ViewModelComponent = ViewModelComponentImpl(singletonComponent, scopedComponent)
            },
        )

    override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
        override fun fragment(fragment: Fragment) = this

        // The fragment component is tied to this activity component, not to the fragment passed
        // in.
        override fun build(): FragmentComponent = FragmentComponentImpl(this@ActivityComponentImpl)
    }
}
