package app.ui.dialogs

/** The fragment component's injector of ControlLogFragment, which has no @Inject fields. */
interface ControlLogFragmentInjector
