/*
 * Shows a user's referral program. The User.ReferralSystem passed to newInstance is read back in
 * onViewCreated to fill the toolbar title, description and promo code, and the share button sends
 * the share message through a system chooser. Dependencies are injected in onCreate before
 * super.onCreate, and tapping the toolbar exits through the injected router. onViewReady pads the
 * root layout for the navigation bars and the toolbar for the status bar. The share button is
 * clickable only between onResume and onPause.
 */
package referral.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import modules.AppModule
import app.di3.AppComponent
import app.di3.ScreensInjector
import com.github.terrakok.cicerone.NavigatorHolder as FragmentHolder
import com.github.terrakok.cicerone.Router
import app.shop.User
import app.di.ComponentProvider
import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.InsetterDsl
import dev.chrisbanes.insetter.applyInsetter
import javax.inject.Inject
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentReferralSystemBinding
import ui.base.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding

class ReferralSystemFragment : BaseFragment(), ComponentProvider<ScreensInjector> {

  private val binding by viewBinding(FragmentReferralSystemBinding::bind)
  private var injector: ScreensInjector? = null
  override fun getComponent(): ScreensInjector = injector!!

  @Inject
  lateinit var router: Router

  @Inject
  lateinit var holder: FragmentHolder
  override fun getNavigatorHolder(): FragmentHolder = holder
  override fun getParentRouter(): Router = router
  override fun getLayoutResId(): Int = R.layout.fragment_referral_system
  override fun getContainerId(): Int = R.id.rootContainer

  companion object {

    /**
     * bindViews reads this key back with getSerializable, and its as? cast makes it return early
     * if the value is missing or of another type.
     */
    fun newInstance(referralSystem: User.ReferralSystem): ReferralSystemFragment {
      return ReferralSystemFragment().apply {
        arguments = bundleOf(
          "args.referral.system" to referralSystem
        )
      }
    }
  }

  private fun initComponent() {
    injector = AppComponent.newBuilder()
      .activityCoordinator(activityCoordinator)
      .activityHost(activityHost)
      .appModule(AppModule(this))
      .build()
    injector!!.inject(this)
  }

    private fun bindViews() {
        // Without a usable argument, bindViews returns before setting any text or click listener,
        // so the screen stays unfilled and the toolbar does not exit.
        val referral = arguments?.getSerializable("args.referral.system") as? User.ReferralSystem ?: return
        binding.toolbarTitle.titleText = referral.title
        binding.description.setText(referral.description)
        binding.promocode.setText(referral.promocode)
        binding.share.setOnClickListener {
            shareText(referral.shareMessage)
        }
        binding.toolbarTitle.setOnClickListener { router.exit() }
    }

  /**
   * Pads the view by the navigation-bar inset; applyInsetsToToolbar does the same with the
   * status-bar inset for the toolbar.
   */
  private fun applyInsetsToLayout(dsl: InsetterDsl) {
    dsl.apply {
      type(navigationBars = true) {
        consumeTypeInsets(this)
      }
    }
  }

  private fun consumeTypeInsets(type: InsetterApplyTypeDsl) {
    type.padding()
  }

  private fun applyInsetsToToolbar(dsl: InsetterDsl) {
    dsl.apply {
      type(statusBars = true) {
        consumeToolbarInsets(this)
      }
    }
  }

  private fun consumeToolbarInsets(type: InsetterApplyTypeDsl) {
    type.padding()
  }

    private fun shareText(s: String) {
        val sendIntent = Intent()
        sendIntent.apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            putExtra(Intent.EXTRA_TEXT, s)
        }
        // createChooser shows the app picker, titled with select_app_share, on every share instead
        // of going straight to a default handler.
        startActivity(Intent.createChooser(sendIntent, getString(R.string.select_app_share)))
    }

  override fun onViewReady() {
    super.onViewReady()
    binding.parentLayout.applyInsetter { applyInsetsToLayout(this) }
    binding.toolbarTitle.applyInsetter { applyInsetsToToolbar(this) }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    initComponent()
    super.onCreate(savedInstanceState)
  }

    /**
     * Blocks taps on share while the fragment is paused; onResume makes the button clickable
     * again.
     */
    override fun onPause() {
        super.onPause()
        binding.share.isClickable = false
    }

    override fun onResume() {
        super.onResume()
        binding.share.isClickable = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }
}
