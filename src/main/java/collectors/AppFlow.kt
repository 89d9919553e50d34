package collectors

import kotlinx.coroutines.flow.Flow

/** A flow of the app's that [app.ui.dialogs.FlowAdapter] collects through its own collector. */
interface AppFlow<T> : Flow<T>
