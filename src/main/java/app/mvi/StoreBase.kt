/*
 * Runs an MVI store that an instance keeper retains. Intents go to the subclass's handleIntent,
 * and actions are folded into the observable state by the subclass's reducer. Routes are queued
 * for the UI to collect, and destroying the instance cancels its scope.
 */
package app.mvi

import app.mvi.contract.Action
import app.mvi.contract.Intent
import app.mvi.contract.Route
import app.mvi.contract.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

abstract class StoreBase<S : State, I : Intent, A : Action, R : Reducer<A, S>> : com.arkivanov.essenty.instancekeeper.InstanceKeeper.Instance {

    protected val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    // region navigation
    private val routeChannel: Channel<Route> = Channel()

    val routes: Flow<Route> = routeChannel.receiveAsFlow()
    // endregion navigation

    // region events
    private val eventChannel: Channel<Any?> = Channel()

    @Suppress("UNUSED")
    private val eventFlow = eventChannel.receiveAsFlow()
    // endregion events

    // region state
    var state: com.arkivanov.decompose.value.MutableValue<S> = com.arkivanov.decompose.value.MutableValue(initialState())
        private set

    private fun reduce(action: A) {
        state.value = reducer().reduce(action, state.value)
    }
    // endregion state

    abstract fun handleIntent(intent: I)

    protected abstract fun reducer(): R

    /**
     * Called from the base constructor when state is initialised, before subclass properties are
     * set, so it must not depend on them.
     */
    protected abstract fun initialState(): S

    fun sendIntent(intent: I) = handleIntent(intent)

    fun sendAction(action: A) = reduce(action)

    fun navigate(route: Route) {
        // The unbuffered channel suspends the sender until a collector takes the route, so the
        // send runs in its own coroutine and navigate returns at once.
        scope.launch { routeChannel.send(route) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope also drops any route sends still waiting for a collector.
        scope.cancel()
    }
}
