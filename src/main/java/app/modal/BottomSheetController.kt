/*
 * Shows an inflated loading-screen layout inside a parent view group as a bottom sheet that starts
 * hidden. The constructor inflates and attaches the layout, then init sets up the
 * BottomSheetBehavior and the animation listener. expand() and hide() only change the behavior's
 * state, and the state callback does the work: expanded plays the animation, and hidden tears down
 * the views and notifies the DismissCallback. After teardown, behavior and binding are null, so
 * expand() and hide() do nothing and bind() throws.
 */
package app.modal

import android.animation.Animator
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import ru.obterel.android.R
import app.ui.binding.LoadingScreenBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetController(parentViewGroup: ViewGroup) {
	private var behavior: BottomSheetBehavior<*>? = null
	/**
	 * Inflated with attachToParent true, so the sheet is added to parentViewGroup at once. This
	 * initializer must stay above init, because Kotlin runs initializers in textual order and init
	 * reads binding.
	 */
	private var binding: LoadingScreenBinding? = LoadingScreenBinding.inflate(LayoutInflater.from(parentViewGroup.context), parentViewGroup, true)
	private var callback: DismissCallback? = null

	/**
	 * BottomSheetBehavior.from needs the content view to be a child of a CoordinatorLayout.
	 * Starting in STATE_HIDDEN keeps the sheet out of sight until expand().
	 */
	private fun createBehavior(): BottomSheetBehavior<LinearLayout> = BottomSheetBehavior.from(requireBinding().content).apply {
		setState(BottomSheetBehavior.STATE_HIDDEN)
		addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
			override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

			override fun onStateChanged(bottomSheet: View, newState: Int) {
				when (newState) {
					BottomSheetBehavior.STATE_EXPANDED -> requireBinding().animation.playAnimation()
					BottomSheetBehavior.STATE_HIDDEN -> {
						// detach() clears the callback, so keep it for the notification
						val dismissCallback = callback
						detach()
						dismissCallback?.onDismissed()
					}
				}
			}
		})
	}

	/**
	 * Every view access goes through here, so any access after detach() throws
	 * NullPointerException.
	 */
	private fun requireBinding(): LoadingScreenBinding = binding!!

	/**
	 * Removes the root from its parent and drops every reference, so the controller cannot be
	 * shown again.
	 */
	private fun detach() {
		requireBinding().root.apply {
			(parent as? ViewGroup)?.removeView(this)
		}
		behavior = null
		binding = null
		callback?.let {
			callback = null
		}
	}

	private fun observeAnimations() {
		// Registered only once, from init. The listener removes itself when the first run ends or
		// is cancelled, so only that first run swallows touches.
		requireBinding().animation.addAnimatorListener(object : Animator.AnimatorListener {
			@SuppressLint("ClickableViewAccessibility")
			override fun onAnimationStart(animation: Animator) {
				// Swallow touches while the animation is running
				requireBinding().root.setOnTouchListener { v, e ->
					true
				}
			}

			override fun onAnimationRepeat(animation: Animator) = Unit

			@SuppressLint("ClickableViewAccessibility")
			override fun onAnimationEnd(animation: Animator) {
				requireBinding().root.setOnTouchListener(null)
				requireBinding().animation.removeAnimatorListener(this)
			}

			override fun onAnimationCancel(animation: Animator) {
				requireBinding().animation.removeAnimatorListener(this)
			}
		})
	}

	public fun setCallback(callback: DismissCallback) {
		this.callback = callback
	}

	public fun expand() {
		behavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
	}

	public fun hide() {
		behavior?.setState(BottomSheetBehavior.STATE_HIDDEN)
	}

	/**
	 * For example, quantity 3 picks the order_count plural form for 3, formats it with 3 and puts
	 * "+ " in front. Clicking that label replays the animation without changing the sheet state.
	 */
	public fun bind(amount: Int, quantity: Int) {
		requireBinding().apply {
			firstText.text = root.context.getString(R.string.loading_screen_first_text, amount)
			secondText.text = "+ ${root.resources.getQuantityString(R.plurals.order_count, quantity, quantity)}"
			secondText.setOnClickListener { onExpandClick(this, it) }
		}
	}

	init {
		behavior = createBehavior()
		observeAnimations()
	}

	companion object {
		private fun onExpandClick(binding: LoadingScreenBinding, view: View) {
			binding.animation.playAnimation()
		}
	}

	public fun interface DismissCallback {
		public fun onDismissed()
	}
}
