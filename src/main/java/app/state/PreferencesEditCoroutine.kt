package app.state

import java.util.Collections

// Copies the state's values into a new state, hands it to the collector and returns it.
suspend fun editPreferences(collector: suspend (AppState) -> Unit, state: AppState): AppState {
    // toMutableMap copies the entries, so the collector's edits never reach the old state's map.
    val values = Collections.unmodifiableMap(state.values).toMutableMap()
    val newState = AppState(values, false)
    collector(newState)
    return newState
}
