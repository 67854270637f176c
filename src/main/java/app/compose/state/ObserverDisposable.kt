/*
 * Adapts a Decompose subscription to Compose disposal, cancelling it when the effect leaves
 * composition.
 */
package app.compose.state

import androidx.compose.runtime.DisposableEffectResult
import com.arkivanov.decompose.Cancellation

class ObserverDisposable(private val subscription: Cancellation) : DisposableEffectResult {

    override fun dispose() = subscription.cancel()

}
