/*
 * Exposes a Decompose Value as Compose state: seeded with the current value, saved across
 * recreation (hence Parcelable), and updated by a subscription cancelled when the Value changes or
 * the caller leaves composition.
 */
package app.compose.state

import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import com.arkivanov.decompose.value.Value

@SuppressLint("ComposableNaming")
@Composable
fun <T : Parcelable> Value<T>.observerState(): State<T> =
    rememberSaveable(this) { createMutableState() }
        .also { state ->
            DisposableEffect(this) {
                // Each emitted value overwrites the state, recomposing its readers.
                ObserverDisposable(
                    subscription = subscribe { value ->
                        state.value = value
                    }
                )
            }
        }

private fun <T : Parcelable> Value<T>.createMutableState(): MutableState<T> =
    mutableStateOf(value)
