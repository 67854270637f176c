/*
 * Hosts the cart's bonus and promo controls and configures them from a ViewType read from the
 * fragment arguments. That type picks which of the bonuses view and the promocodes view are shown,
 * and which listeners and result handlers are wired. User input goes to
 * BonusesAndPromocodesPresenter, and the presenter drives the screen back through the PromoView
 * methods. Dialogs run in the child fragment manager, and their results come back through fragment
 * result listeners. Loading state and keyboard height go up to the host as fragment results, which
 * a host receives through the companion's listener helpers.
 */
package ru.obterel.android.feature.cart.delivery.dialog.promoevent

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import ui.base.BaseFragment2
import by.kirich1409.viewbindingdelegate.viewBinding
import checkout.models.BonusesCartModel
import app.commerce.ActionLabel
import ui.decor.EdgeSpacingDecoration
import app.di3.CartInjector
import app.di3.ScreensInjector
import app.gifts.GiftsAdapter
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import tooltip.Tooltip
import promo.PromoModel
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentSeparateBonusesAndPromocodesBinding
import ru.obterel.android.feature.cart.confirmation.dialog.partial.PartialPaymentDialog
import ru.obterel.android.feature.cart.delivery.dialog.PromoConfirmationDialog
import ru.obterel.android.presenter.cart.BonusesAndPromocodesPresenter
import ru.obterel.android.view.component.design_system.GoulashPartialBonusesView
import ru.obterel.android.view.component.design_system.GoulashPromocodesView
import tooltip.BonusTooltipFactory
import app.ui.KeyboardInsetListener
import app.ui.setKeyboardInsetListener
import app.ui.SnackbarHelper
import app.ui.ViewUtils
import app.home.view.PromoView

class BonusesAndPromocodesFragment : BaseFragment2(), PromoView {

    private val binding by viewBinding(FragmentSeparateBonusesAndPromocodesBinding::bind)
    /**
     * Resolved once per fragment instance from ARG_MARGIN_HORIZONTAL, so it requires arguments to
     * be set, as newInstance does.
     */
    private val marginHorizontal: Int by lazy { getMarginHorizontal() }
    /**
     * Cached on first access, so the presenter and every setup step in onViewCreated see the same
     * type.
     */
    private val viewType: ViewType by lazy { getViewTypeFromArguments() }
    /**
     * Null for every type except XOR_BONUSES_AND_PROMOEVENTS, which is also the only type that
     * wires the info icon click.
     */
    private val tooltip: Tooltip? by lazy { createTooltip() }
    /**
     * Created once per fragment instance, so the same adapter is attached again to each new view
     * in setupPromoeventsRecycler.
     */
    private val promoeventsAdapter: GiftsAdapter by lazy { createAdapter() }

    @InjectPresenter
    lateinit var presenter: BonusesAndPromocodesPresenter

    @ProvidePresenter
    fun providePresenter(): BonusesAndPromocodesPresenter {
        // viewType is read from arguments lazily, so it is available here even before the view
        // exists. Inside apply a bare viewType would be the presenter's own, not yet set.
        return presenter.apply { changeViewType(this@BonusesAndPromocodesFragment.viewType) }
    }

    override fun getLayoutResId(): Int? = R.layout.fragment_separate_bonuses_and_promocodes

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so injected members exist when the base class sets
        // up. ScreensInjector wins when both components exist, and with neither nothing is
        // injected.
        if (hasComponent(ScreensInjector::class.java)) {
            requireComponent(ScreensInjector::class.java).inject(this)
        } else if (hasComponent(CartInjector::class.java)) {
            requireComponent(CartInjector::class.java).inject(this)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every step after the margins branches on the same cached viewType, so a type change only
        // takes effect on a new fragment instance.
        applyMargins(marginHorizontal)
        setupViewsForType(viewType)
        updateTitle(viewType)
        updateInfoIconVisibility(viewType)
        setupListeners(viewType)
        setupPromoeventsRecycler(viewType)
        setupResultListeners(viewType)
    }

    // endregion

    // region Setup

    private fun setupViewsForType(type: ViewType) {
        with(binding) {
            // The two views get different switch setups per type. In the XOR mode only the
            // promocodes switch changes its enabled state when checked. In single modes the
            // visible view is shown and the other is hidden.
            when (type) {
                ViewType.XOR_BONUSES_AND_PROMOEVENTS -> {
                    bonusesView.type = GoulashPartialBonusesView.SwitchPosition.SWITCH_LEFT
                    bonusesView.setChangeEnabledOnChecked(false)
                    ViewUtils.show(bonusesView)

                    promocodesView.type = GoulashPromocodesView.SwitchType.WITH_SWITCH
                    promocodesView.setChangeEnabledOnChecked(true)
                    ViewUtils.show(promocodesView)
                }

                ViewType.ONLY_BONUSES -> {
                    ViewUtils.hide(promocodesView)

                    bonusesView.type = GoulashPartialBonusesView.SwitchPosition.SWITCH_RIGHT
                    bonusesView.setChangeEnabledOnChecked(false)
                    ViewUtils.show(bonusesView)
                }

                ViewType.ONLY_PROMOEVENTS -> {
                    ViewUtils.hide(bonusesView)

                    promocodesView.type = GoulashPromocodesView.SwitchType.WITHOUT_SWITCH
                    promocodesView.setChangeEnabledOnChecked(false)
                    ViewUtils.show(promocodesView)
                }
            }
        }
    }

    private fun updateTitle(type: ViewType) {
        // The title and, below, the info icon appear only in the XOR mode, where both controls
        // share one screen.
        val vTitle = binding.tvTitle
        when (type) {
            ViewType.XOR_BONUSES_AND_PROMOEVENTS -> {
                vTitle.text = getString(R.string.goulash_split_total_nd_promoevent_title)
                ViewUtils.show(vTitle)
            }

            else -> {
                ViewUtils.hide(vTitle)
            }
        }
    }

    private fun updateInfoIconVisibility(type: ViewType) {
        val vInfo = binding.imageView
        when (type) {
            ViewType.XOR_BONUSES_AND_PROMOEVENTS -> {
                ViewUtils.show(vInfo)
            }

            else -> {
                ViewUtils.hide(vInfo)
            }
        }
    }

    private fun setupListeners(type: ViewType) {
        // Only the views that setupViewsForType showed get listeners, so a hidden view never
        // forwards toggles to the presenter.
        when (type) {
            ViewType.XOR_BONUSES_AND_PROMOEVENTS -> {
                setupBonusesView()
                setupPromocodesView()
                binding.imageView.setOnClickListener { onTooltipClick(it) }
            }

            ViewType.ONLY_BONUSES -> setupBonusesView()
            ViewType.ONLY_PROMOEVENTS -> setupPromocodesView()
        }
    }

    private fun setupResultListeners(type: ViewType) {
        // Mirrors setupListeners: partial payment results belong to the bonuses view and promo
        // results to the promocodes view.
        when (type) {
            ViewType.XOR_BONUSES_AND_PROMOEVENTS -> {
                registerPartialPaymentResult()
                registerPromoResults()
            }

            ViewType.ONLY_BONUSES -> registerPartialPaymentResult()
            ViewType.ONLY_PROMOEVENTS -> registerPromoResults()
        }
    }

    private fun setupBonusesView() {
        // Toggles go straight to the presenter, which answers through setBonusesChecked and
        // setPromocodesChecked.
        binding.bonusesView.setSwitchCheckedListener(presenter::onBonusesToggled)
        binding.bonusesView.setPaymentClickListener { onBonusesInfoClick(it) }
    }

    private fun setupPromocodesView() {
        binding.promocodesView.setSwitchCheckedListener(presenter::onPromoEventsToggled)
        binding.promocodesView.setOnApplyPromoClickListener { onApplyPromo(it) }
    }

    private fun setupPromoeventsRecycler(type: ViewType) {
        // The recycler lives inside promocodesView, so it is set up only for the types that show
        // that view.
        if (type == ViewType.XOR_BONUSES_AND_PROMOEVENTS || type == ViewType.ONLY_PROMOEVENTS) {
            val view = binding.promocodesView
            view.setLayoutManagerToRecycler(LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false))
            view.setAdapter(promoeventsAdapter)
            view.addItemDecoration(
                EdgeSpacingDecoration(
                    ViewUtils.dpToPx(10)
                )
            )
        }
    }

    private fun applyMargins(marginPx: Int) {
        // Local copy of the delegated binding so each access below reuses one value.
        val binding = binding
        applyHorizontalMargin(binding.tvTitle, marginPx)
        applyHorizontalMargin(binding.bonusesView, marginPx)
        binding.promocodesView.apply { setMarginHorizontal(marginPx) }
    }

    private fun applyHorizontalMargin(view: View, marginPx: Int) {
        // The view must already have margin layout parameters or this cast throws. The margin is
        // added to the inflated one: an existing 8px start margin with marginPx 16 becomes 24px.
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        lp.marginStart += marginPx
        lp.marginEnd += marginPx
        view.layoutParams = lp
    }

    // endregion

    private fun getViewTypeFromArguments(): ViewType {
        // The argument holds an enum ordinal written by newInstance. A missing argument reads as 0
        // and so as the first entry, and requireArguments throws when no arguments are set.
        return ViewType.entries[requireArguments().getInt(ARG_VIEW_TYPE)]
    }

    // region Callbacks

    private fun onBonusesInfoClick(view: View) {
        analytics.track(ActionLabel.PARTIAL_PAYMENT)
        presenter.showPartialPaymentDialog()
    }

    private fun onTooltipClick(view: View) {
        // Safe-call so a null tooltip makes the click a no-op.
        tooltip?.show(view)
    }

    private fun onApplyPromo(promocode: String) {
        analytics.track(ActionLabel.INPUT_PROMOEVENT)
        presenter.addPromoCode(promocode)
    }

    // endregion

    // region Results (через FragmentResult API)

    private fun registerPartialPaymentResult() {
        // Tied to the view lifecycle, so results that arrive while no view exists are held until a
        // view is started again.
        childFragmentManager.setFragmentResultListener(
            "PartialPaymentDialog.REQUEST_KEY",
            viewLifecycleOwner,
        ) { _, bundle -> onPartialPaymentResult(bundle) }
    }

    private fun registerPromoResults() {
        // The promo listeners use the fragment's own lifecycle, unlike the partial payment
        // listener above.
        childFragmentManager.setFragmentResultListener("ru.goulash.yoyu.PromoEventDialog.REQUEST_KEY", this) { _, result ->
            onPromoEventResult(result)
        }

        childFragmentManager.setFragmentResultListener("promo_confirmation_dialog.request_key", this) { _, bundle ->
            onPromoConfirmationResult(bundle)
        }
    }

    private fun onPartialPaymentResult(result: Bundle) {
        // Int.MIN_VALUE marks a missing key. Any negative value is ignored, while 0 bonuses is
        // still applied.
        val bonuses = result.getInt("PartialPaymentDialog.CHOSEN_BONUSES", Int.MIN_VALUE)
        if (bonuses >= 0) presenter.applyPartialBonuses(bonuses)
    }

    private fun onPromoEventResult(data: Bundle) {
        // Only the sentinel is skipped here, so any other id, including 0 or a negative one, is
        // passed on for deletion.
        val promoId = data.getInt("ru.goulash.yoyu.PromoEventDialog.ARG_PROMO_ID", Int.MIN_VALUE)
        if (promoId != Int.MIN_VALUE) presenter.deletePromoEvent(promoId)
    }

    private fun onPromoConfirmationResult(result: Bundle) {
        // Missing ints read as 0 and a missing flag as false, so an empty bundle reports an
        // unconfirmed choice with both ids at 0.
        val newPromoId = result.getInt("promo_confirmation_dialog.result_key_promo")
        val confirmed = result.getBoolean("promo_confirmation_dialog.result_key", false)
        val removedPromoId = result.getInt("promo_confirmation_dialog.result_key_remove")
        presenter.onPromoSelected(confirmed, newPromoId, removedPromoId)
    }

    // endregion

    private fun createTooltip() = when (viewType) {
        ViewType.XOR_BONUSES_AND_PROMOEVENTS -> BonusTooltipFactory.create(
            this,
            R.string.cart_partial_nd_promo_tooltiptext,
        )

        else -> null
    }

    // region PromoView contract

    override fun showLoading(isLoading: Boolean) {
        // Published under REQUEST_KEY to the fragment manager holding this fragment, where
        // setLoadingListener receives it.
        setFragmentResult(
            REQUEST_KEY,
            bundleOf(KEY_IS_LOADING to isLoading),
        )
    }

    override fun updatePartialBonusesView(bonusesCartModel: BonusesCartModel) {
        binding.bonusesView.bind(bonusesCartModel)
    }

    override fun showBonusesPartialPaymentDialog(partialPaymentModel: PartialPaymentDialog.PartialPaymentModel) {
        PartialPaymentDialog.newInstance(partialPaymentModel).show(childFragmentManager, "PartialPaymentDialog")
    }

    override fun showPromoApplyLoading(isLoading: Boolean) {
        binding.promocodesView.setApplyButtonLoading(isLoading)
    }

    override fun updateInputStroke(isEnabled: Boolean) {
        binding.promocodesView.setPromocodesEnabled(isEnabled)
    }

    override fun setBonusesChecked(isChecked: Boolean) {
        // The two setters keep the switches exclusive. setBonusesChecked(true) calls
        // setPromocodesChecked(false), which does not call back because it only recurses on true,
        // so the chain stops after one step.
        if (isChecked) setPromocodesChecked(false)
        binding.bonusesView.setChecked(isChecked)
    }

    override fun setPromocodesChecked(isChecked: Boolean) {
        if (isChecked) setBonusesChecked(false)
        binding.promocodesView.setChecked(isChecked)
    }

    override fun renderPromoEvents(promoevents: List<PromoModel>) {
        val vPromocodes = binding.promocodesView
        // The pool is cleared before the new list is submitted, and the recycler is hidden when
        // the list is empty.
        vPromocodes.clearRecycledViewPool()
        promoeventsAdapter.submitList(promoevents)
        vPromocodes.setRecyclerVisible(promoevents.isNotEmpty())
    }

    override fun updatePromoeventsView(promoevents: List<PromoModel>) {
        // Unlike renderPromoEvents, this leaves the view pool and the recycler visibility as they
        // are.
        promoeventsAdapter.submitList(promoevents)
    }

    override fun showDialogPromoEvent(promoevent: PromoModel, isTakeAway: Boolean) {
        // Shown in the child fragment manager, whose promo listeners from registerPromoResults
        // receive the dialog's result.
        PromoEventDialog.newInstance(promoevent).show(childFragmentManager, "PromoEventDialog")
    }

    override fun showToastSuccessApplyPromo() {
        // The success snackbar is shown on the parent fragment, which requireParentFragment
        // requires to exist.
        val parent = requireParentFragment()
        SnackbarHelper.showSuccess(parent, getString(R.string.feature_cart__promoevent_added), -1)
    }

    override fun showError(message: String?) {
        // A null message falls back to the default error text.
        SnackbarHelper.showError(this, message ?: getString(R.string.error_default), 0)
    }

    override fun showPromoConfirmation(newPromoId: Int, oldPromoId: Int) {
        // The tag matches the prefix of the keys read in onPromoConfirmationResult.
        PromoConfirmationDialog.newInstance(newPromoId, oldPromoId)
            .show(childFragmentManager, "promo_confirmation_dialog")
    }

    // endregion

    private fun createAdapter(): GiftsAdapter {
        // Opening a dialog skips the presenter, while activation forwards only the gift's id and
        // the checked state.
        return GiftsAdapter(
            onOpenDialogClick = { promoevent -> showDialogPromoEvent(promoevent, false) },
            onActivatePromoEvent = { isChecked, gift -> presenter.togglePromoEvent(isChecked, gift.id) },
        )
    }

    @JvmName("readMarginHorizontal")
    private fun getMarginHorizontal(): Int {
        val marginRes = requireArguments().getInt(ARG_MARGIN_HORIZONTAL)
        // Both -1 and 0 mean no extra margin. Any other value is treated as a dimension resource
        // and resolved to pixels.
        return if (marginRes == -1 || marginRes == 0) 0
        else resources.getDimensionPixelOffset(marginRes)
    }

    override fun onViewReady() {
        // Looks up a view inside promocodesView. If it is not in the layout, no keyboard listener
        // is installed.
        val view = binding.promocodesView.findViewById<View>(R.id.feature_promo_event_view_1)
            ?: return

        view.setKeyboardInsetListener(object : KeyboardInsetListener {
            override fun onKeyboardHeightChanged(height: Int) {
                // Each keyboard height change is forwarded to the host through
                // setOverlappingListener.
                setFragmentResult(
                    REQUEST_KEY_OVERLAPPING,
                    bundleOf(KEY_OVERLAPPING to height),
                )
            }
        })
    }

    /**
     * Arguments store the ordinal, so reordering entries changes the meaning of a type saved in
     * existing arguments.
     */
    enum class ViewType {
        XOR_BONUSES_AND_PROMOEVENTS,
        ONLY_BONUSES,
        ONLY_PROMOEVENTS,
    }

    companion object {

        private const val REQUEST_KEY = "SeparateBonusesAndPromoevents.REQUEST_KEY"
        private const val KEY_IS_LOADING = "SeparateBonusesAndPromoevents.KEY.IS_LOADING"

        private const val REQUEST_KEY_OVERLAPPING = "SeparateBonusesAndPromoevents.REQUEST_KEY_OVERLAPPING"
        private const val KEY_OVERLAPPING = "SeparateBonusesAndPromoevents.KEY.OVERLAPPING"

        private const val ARG_VIEW_TYPE = "SeparateBonusesAndPromoevents.ARG.VIEW_TYPE"
        private const val ARG_MARGIN_HORIZONTAL = "SeparateBonusesAndPromoevents.ARG.MARGIN_HORIZONTAL"

        fun newInstance(
            viewType: ViewType,
            @DimenRes marginHorizontal: Int = R.dimen.margin_horizontal,
        ): BonusesAndPromocodesFragment {
            return BonusesAndPromocodesFragment().apply {
                // Only the ordinal and the resource id are stored, and getViewTypeFromArguments
                // and getMarginHorizontal read them back.
                arguments = bundleOf(
                    ARG_VIEW_TYPE to viewType.ordinal,
                    ARG_MARGIN_HORIZONTAL to marginHorizontal,
                )
            }
        }

        fun setOverlappingListener(
            fragmentManager: FragmentManager,
            owner: LifecycleOwner,
            onOverlapping: (value: Int) -> Unit,
        ) {
            // Must be registered on the same fragment manager that holds the fragment. A missing
            // value reads as 0.
            fragmentManager.setFragmentResultListener(REQUEST_KEY_OVERLAPPING, owner) { _, result ->
                onOverlapping(result.getInt(KEY_OVERLAPPING))
            }
        }

        fun setLoadingListener(
            fragmentManager: FragmentManager,
            owner: LifecycleOwner,
            onLoading: (isLoading: Boolean) -> Unit,
        ) {
            // The receiving side of showLoading. A missing flag reads as false.
            fragmentManager.setFragmentResultListener(REQUEST_KEY, owner) { _, result ->
                onLoading(result.getBoolean(KEY_IS_LOADING))
            }
        }
    }
}
