/*
 * Keeps a MotionLayout's current transition and position when the view state is saved and
 * restored. onSaveInstanceState wraps the parent's state, the start and end state ids and the
 * target position into a SavedState parcel. onRestoreInstanceState unpacks it and passes the inner
 * state back to the parent first. It then reselects the transition and applies the saved progress.
 * SavedState writes and reads its four values in one fixed order.
 */
package ru.obterel.android.view.component

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.MotionLayout

/**
 * MotionLayout, который сохраняет и восстанавливает текущий переход и прогресс
 */
open class SavingMotionLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MotionLayout(
    context, attrs, defStyleAttr
) {
    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        // The safe cast gives null for any other Parcelable type, and then nothing here is
        // restored.
        val state = parcelable as? SavedState
        if (state != null) {
            super.onRestoreInstanceState(state.superState)
            // The transition is set before the progress because progress applies to whichever
            // transition is currently selected.
            setTransition(state.startState2, state.endState2)
            progress = state.progress
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        return SavedState(
            super.onSaveInstanceState(),
            startState,
            endState,
            targetPosition.toFloat()
        )
    }

    private class SavedState : Parcelable {
        val startState2: Int
        val endState2: Int
        val progress: Float
        val superState: Parcelable?

        constructor(
            superState: Parcelable?,
            stateId1: Int,
            stateId2: Int,
            progress: Float
        ) {
            this.superState = superState
            startState2 = stateId1
            endState2 = stateId2
            this.progress = progress
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The write order must match the read order in createFromParcel: parent state, start
            // id, end id, progress.
            dest.writeParcelable(superState, flags)
            dest.writeInt(startState2)
            dest.writeInt(endState2)
            dest.writeFloat(progress)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SavedState> {

            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(
                    parcel.readParcelable(SavedState::class.java.classLoader),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readFloat()
                )
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
