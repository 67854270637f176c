/*
 * Launch screen that pulses a logo until the presenter has a LaunchState, then opens the matching
 * screen. playLogoAnimation runs one 2.5-second pulse, and when it ends it reads presenter.state:
 * null starts another pulse, any other value goes to routeToScreen. Banner, main and delivery
 * first check the stored token. With a token they fade the logo out and then navigate through
 * appRouter; with an empty token they go at once to a named page screen. The order screen is
 * always reached after a fade through appRouter, and the tutorial flow after a fade through
 * router. onDestroyView removes the logo animator's listeners so no pulse or navigation runs after
 * the view is gone.
 */
package ru.obterel.android.feature.launch

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import ui.base.BaseFragment2
import by.kirich1409.viewbindingdelegate.viewBinding
import compat.ColorCompat
import app.ui.binding.FragmentLaunchBinding
import app.di3.LaunchInjector
import moxy.MvpView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import com.github.terrakok.cicerone.Router
import ru.obterel.android.MainActivity
import ru.obterel.android.R
import ru.obterel.android.Screens
import util.SessionManager

class LaunchFragment : BaseFragment2(), LaunchView {

    @InjectPresenter
    lateinit var presenter: LaunchPresenter

    @ProvidePresenter
    fun providePresenter(): LaunchPresenter {
        return presenter
    }

    /**
     * Opens every destination except the tutorial flow.
     */
    lateinit var appRouter: Router

    /**
     * Used only by openRouteScreen for the tutorial flow.
     */
    lateinit var router: Router

    private var logoAnimator: ValueAnimator? = null

    /**
     * When the view is destroyed, the base class's disposables are disposed if they are not
     * already.
     */
    private val binding by viewBinding(FragmentLaunchBinding::bind, onViewDestroyed = { _ ->
        if (!disposables.isDisposed) disposables.dispose()
    })

    override fun getLayoutResId(): Int? {
        return R.layout.fragment_single_image
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Back press is turned off and injection runs before super.onCreate, so the injected
        // fields are set before the base class's creation code runs.
        allowBackPress = false
        requireComponent(LaunchInjector::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playLogoAnimation()
    }

    override fun onDestroyView() {
        // Listeners go first because cancel() would call onAnimationEnd, which reads
        // presenter.state and could navigate or start a new pulse after the view is gone.
        logoAnimator?.removeAllListeners()
        logoAnimator?.removeAllUpdateListeners()
        logoAnimator?.cancel()
        logoAnimator = null
        super.onDestroyView()
    }

    private fun navigateToBanners() {
        // An empty or null token sends the user to the "banners" page screen right away without
        // the fade.
        when (credentialStore.token.isNullOrEmpty()) {
            false -> animateFadeOut {
                appRouter.navigateTo(Screens.bannerPagerScreen(null, null))
            }
            true -> appRouter.navigateTo(Screens.pageScreen(
                    screen = "banners",
                    showBack = false,
                    showClose = true,
                    sourceScreen = LaunchFragment::class.java.canonicalName.orEmpty())
            )
        }
    }

    private fun navigateToMain() {
        when (credentialStore.token.isNullOrEmpty()) {
            false -> animateFadeOut {
                appRouter.navigateTo(Screens.mainTabsScreen())
            }
            true -> appRouter.navigateTo(Screens.pageScreen(
                    screen = "main",
                    showBack = false,
                    showClose = true,
                    sourceScreen = LaunchFragment::class.java.canonicalName.orEmpty())
            )
        }
    }

    private fun navigateToOrder(orderId: Int) {
        animateFadeOut {
            appRouter.navigateTo(
                    Screens.mainTabsScreen(
                            action = MainActivity.NavigationAction.SHOW_ORDER,
                            orderId = orderId
                    )
            )
        }
    }

    private fun navigateToDelivery() {
        when (credentialStore.token.isNullOrEmpty()) {
            false -> animateFadeOut {
                appRouter.navigateTo(Screens.selectDeliveryScreen())
            }
            true -> appRouter.navigateTo(Screens.pageScreen(
                    screen = "delivery",
                    showBack = false,
                    showClose = true,
                    sourceScreen = LaunchFragment::class.java.canonicalName.orEmpty())
            )
        }
    }

    private fun openRouteScreen(hasReferrals: Boolean, hasBonuses: Boolean) {
        animateFadeOut {
            router.navigateTo(Screens.flowScreen(hasReferrals, hasBonuses))
        }
    }

    private fun showExitDialog() {
        // Both buttons finish the activity, and the positive button logs the session out first.
        val dialog = AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.message_suggest_to_update_google_play_services))
            .setNegativeButton(R.string.action_close) { _, _ ->
                requireActivity().finish()
            }
            .setPositiveButton(R.string.action_cancel) { _, _ ->
                SessionManager.logout(requireContext())
                requireActivity().finish()
            }
            .create()

        // The button exists only once the dialog is shown, so its color is set in the show
        // listener.
        dialog.setOnShowListener {
            val button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            val color = ColorCompat.getColor(requireContext(), R.color.color_primary)
            button.setTextColor(color)
        }
        dialog.show()
    }

    private fun animateFadeOut(
            onAnimationEnd: () -> Unit
    ) {
        // Fades the logo from opaque to transparent over 500 ms and runs the callback only from
        // onAnimationEnd.
        val animator = ObjectAnimator.ofFloat(binding.photo, "alpha", 1f, 0f).also {
            it.duration = 500L
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {}
                override fun onAnimationCancel(animation: Animator?) {}
                override fun onAnimationStart(animation: Animator?) {}

                override fun onAnimationEnd(animation: Animator?) {
                    onAnimationEnd()
                }
            })
        }
        animator.start()
    }

    private fun playLogoAnimation() {
        // Scales the logo from 1 up to 1.25 and back to 1 over 2500 ms.
        val animator = ValueAnimator.ofFloat(1f, 1.25f, 1f)
        logoAnimator = animator
        animator.duration = 2500L
        animator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Float
            binding.photo.scaleX = value
            binding.photo.scaleY = value
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {}
            override fun onAnimationCancel(animation: Animator?) {}
            override fun onAnimationStart(animation: Animator?) {}

            override fun onAnimationEnd(animation: Animator?) {
                // A null state means the presenter has not decided yet, so another pulse starts
                // and the check runs again when that pulse ends.
                val routeInfo = presenter.state
                if (routeInfo == null) {
                    playLogoAnimation()
                } else {
                    routeToScreen(routeInfo)
                }
            }
        })
        animator.start()
    }

    // pass when animation ends
    private fun routeToScreen(routeInfo: LaunchState) {
        // The when covers every LaunchState case, and each case leads either to navigation or to
        // the update dialog.
        when (routeInfo) {
            LaunchState.UpdateDialog -> showExitDialog()
            LaunchState.Banner -> navigateToBanners()
            LaunchState.Catalog -> navigateToMain()
            is LaunchState.Order -> navigateToOrder(routeInfo.orderId)
            LaunchState.SelectDelivery -> navigateToDelivery()
            is LaunchState.Tutorial -> {
                openRouteScreen(
                        routeInfo.hasReferralProgram,
                        routeInfo.hasBonusProgram
                )
            }
        }
    }
}
