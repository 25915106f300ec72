package app.state

// Runs the action on the state and marks the resulting state as loaded.
suspend fun loadState(action: suspend (AppState) -> AppState, state: AppState): AppState {
    // The loaded flag is set on the state the action returns, not the input.
    return action.invoke(state).also {
        it.loaded.set(true)
    }
}
