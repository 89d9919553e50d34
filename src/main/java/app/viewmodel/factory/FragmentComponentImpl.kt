package app.viewmodel.factory

import app.ui.dialogs.ControlLogFragmentInjector
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponent

/**
 * The fragment component: the injector of the control-log fragment (which has no @Inject fields)
 * and the fragment's view-model factory, the same as its activity's.
 */
class FragmentComponentImpl(private val activityComponent: ActivityComponentImpl) :
    FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    ControlLogFragmentInjector,
    GeneratedComponent {

    override fun getHiltInternalFactoryFactory() = activityComponent.getHiltInternalFactoryFactory()
}
