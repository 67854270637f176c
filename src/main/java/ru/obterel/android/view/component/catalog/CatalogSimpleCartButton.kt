/*
 * Shows a Compose cart button with a counter and a loading flag inside a ConstraintLayout view.
 * The setters replace the immutable State in one holder with a changed copy. The composed content
 * reads that holder and passes the counter and loading flag to CartWithAmountButton. A button
 * press runs the action stored by setOnClickListener.
 */
package ru.obterel.android.view.component.catalog

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.getValue
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.layout.CartWithAmountButton
import app.compose.state.observerState
import app.ui.binding.ComposeViewBinding
import com.arkivanov.decompose.value.MutableValue as stateHolderOf

class CatalogSimpleCartButton
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet,
) : ConstraintLayout(context, attrs) {

    private var clickAction: (() -> Unit)? = null

    private val state = stateHolderOf(State())

    private val binding: ComposeViewBinding = ComposeViewBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    init {
        binding.composeView.setContent {
            // The holder is read through observerState inside setContent, so the button gets its
            // values from the State the setters last wrote.
            val state by this@CatalogSimpleCartButton.state.observerState()

            CartWithAmountButton(
                state.counter,
                state.isLoading
            ) { clickAction?.invoke() }
        }
    }

    fun setCounter(keepCounter: Boolean, counter: Int) {
        // When keepCounter is true, the passed counter is ignored and the stored one stays. For
        // example, a stored 2 with setCounter(true, 5) keeps 2, and setCounter(false, 5) stores 5.
        state.value = state.value.copy(counter = if (keepCounter) state.value.counter else counter)
    }

    fun setLoadingState(isLoading: Boolean) {
        state.value = state.value.copy(isLoading = isLoading)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // Loading is checked when the click happens, not when the listener is set, so clicks are
        // dropped while loading. Passing null makes clicks do nothing.
        clickAction = { if (!state.value.isLoading) l?.onClick(this) }
    }

    private data class State(
        val counter: Int = 0,
        val isLoading: Boolean = false
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeInt(counter)
                // The boolean is stored as an int because it is written with writeInt.
                writeInt(if (isLoading) 1 else 0)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<State> {
                override fun createFromParcel(parcel: Parcel) =
                    State(parcel.readInt(), parcel.readInt() != 0)

                override fun newArray(size: Int): Array<State?> = arrayOfNulls(size)
            }
        }
    }
}
