package kotlinx.coroutines.flow

/** A flow of the app's that [app.ui.dialogs.FlowAdapter] collects through its own collector. */
interface i_2<T> : Flow<T>
