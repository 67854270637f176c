/*
 * Computes the next state from an action and the current state.
 */
package app.mvi

import app.mvi.contract.Action
import app.mvi.contract.State

interface Reducer<in A : Action, S : State> {
    fun reduce(action: A, oldState: S): S
}
