/*
 * Asks the user to confirm switching from one promo to another that cannot be combined with it,
 * and reports the choice back through a fragment result. newInstance stores both promo ids as
 * arguments. When the presenter is provided, those ids go to its init, which loads the cart and
 * fills the title. Confirm, back and cancel all go through the presenter, which calls back into
 * showCartCount or showCartTotal; each of these posts a result under KEY_REQUEST and dismisses the
 * sheet.
 */
package ru.obterel.android.feature.cart.delivery.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import cart.CartView
import app.di3.ScreensInjector
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import app.ui.binding.ToolbarScreenBinding
import app.shop.PromoEvent
import ui.base.BaseBottomSheet
import by.kirich1409.viewbindingdelegate.viewBinding

/**
 * Диалог, отображающийся при подключении акции, которая не может быть применена одновременно с другой
 * */
class PromoConfirmationDialog : BaseBottomSheet(), CartView {

    @InjectPresenter
    lateinit var presenter: PromoConfirmationPresenter

    private val binding by viewBinding(ToolbarScreenBinding::bind)

    @LayoutRes
    override fun getLayoutResId() = R.layout.dialog_promo_confirmation

    @ProvidePresenter
    fun providePromoPresenter(): PromoConfirmationPresenter {
        // requireArguments throws if the dialog was built without newInstance, and a missing key
        // reads as 0 through Bundle.getInt.
        presenter.init(
            requireArguments().getInt(ARGUMENTS_PROMO),
            requireArguments().getInt(ARGUMENTS_INACTIVE)
        )
        return presenter
    }

    /**
     * Cancelling the sheet counts as declining, so the host still gets a result with KEY_RESULT
     * false.
     */
    override fun onCancel(dialog: DialogInterface) {
        presenter.declinePromo()
        super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection fills the lateinit presenter that providePromoPresenter returns, so it runs
        // before the base onCreate.
        requireComponent(ScreensInjector::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
    }

    /**
     * The title takes the new promo first and the cancelled one second, matching the order of the
     * string's format arguments.
     */
    override fun showPrices(promoCancelled: PromoEvent, promoNew: PromoEvent) {
        binding.titleText.text = getString(
            R.string.promo_confirmation_dialog_title,
            promoNew.title,
            promoCancelled.title
        )
    }

    private fun setupClickListeners() {
        binding.run {
            menuButton.setOnClickListener {
                presenter.confirmPromo()
            }
            backButton.setOnClickListener {
                presenter.declinePromo()
            }
        }
    }

    override fun showCartCount(promoId: Int) {
        // Confirmation result: KEY_RESULT is true and KEY_RESULT_PROMO holds the new promo id.
        setFragmentResult(KEY_REQUEST, bundleOf(KEY_RESULT to true, KEY_RESULT_PROMO to promoId))
        dismiss()
    }

    /**
     * The presenter passes the inactive promo as promoId and the new promo as promoIdToRemove. The
     * host therefore reads KEY_RESULT false, the inactive id under KEY_RESULT_PROMO and the new id
     * under KEY_RESULT_REMOVE.
     */
    override fun showCartTotal(promoId: Int, promoIdToRemove: Int) {
        setFragmentResult(
            KEY_REQUEST,
            bundleOf(KEY_RESULT to false, KEY_RESULT_PROMO to promoId, KEY_RESULT_REMOVE to promoIdToRemove)
        )
        dismiss()
    }

    companion object {

        /**
         * Константы для передачи аргументов
         */
        private const val ARGUMENTS_PROMO = "promo_confirmation_dialog.arguments_promo"
        private const val ARGUMENTS_INACTIVE = "promo_confirmation_dialog.arguments_inactive"


        /**
         * This is the request key the host listens on; the three result keys below are public so
         * the host can read the bundle.
         */
        internal const val KEY_REQUEST = "promo_confirmation_dialog.request_key"
        const val KEY_RESULT = "promo_confirmation_dialog.result_key"
        const val KEY_RESULT_PROMO = "promo_confirmation_dialog.result_key_promo"
        const val KEY_RESULT_REMOVE = "promo_confirmation_dialog.result_key_remove"

        /**
         * @param [promo] - текущее
         */
        fun newInstance(promo: Int, inactivePromo: Int): PromoConfirmationDialog =
            PromoConfirmationDialog().apply {
                arguments = bundleOf(
                    ARGUMENTS_PROMO to promo,
                    ARGUMENTS_INACTIVE to inactivePromo,
                )
            }
    }
}
