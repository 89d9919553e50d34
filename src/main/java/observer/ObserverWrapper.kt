package observer

/** The observer that hands each value to its callback, under the name some callers use. */
typealias ObserverWrapper = app.ui.callback.ErrorObserverWrapper
