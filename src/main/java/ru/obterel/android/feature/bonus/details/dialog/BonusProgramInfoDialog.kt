/*
 * Shows one bonus program in a bottom sheet: its levels in a list, an optional status-period rule,
 * a second rule built from the bonus index with a ruble sign, and a tappable agreement title.
 * newInstance stores the program and index on the new dialog. When the presenter is requested,
 * createPresenter hands both values to the injected presenter. On first attach the presenter calls
 * back showBonusProgram and showSecondRule. Injection runs in onCreate before super.onCreate, so
 * the presenter field is set before the base class's creation work can ask for it.
 */
package ru.obterel.android.feature.bonus.details.dialog

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import ui.base.FullHeightBottomSheet
import by.kirich1409.viewbindingdelegate.viewBinding
import bonusinfo.BonusProgramInfoView
import bonusprogram.BonusProgramAdapter
import app.di3.ScreensInjector
import auth.InfoPageType
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import com.github.terrakok.cicerone.Router
import ru.obterel.android.R
import ru.obterel.android.Screens
import ru.obterel.android.databinding.DialogBonusProgramInfoBinding
import app.shop.BonusProgram
import app.ui.ViewUtils

class BonusProgramInfoDialog : FullHeightBottomSheet(), BonusProgramInfoView {

    override fun getLayoutResId(): Int = R.layout.dialog_bonus_program_info

    override fun getTopGapDp(): Int = DIALOG_HEIGHT_DP

    @Inject
    @InjectPresenter
    lateinit var presenter: BonusProgramInfoPresenter

    @Inject
    lateinit var router: Router

    /**
     * The binding is valid only while the view exists, so every binding access happens from
     * onViewCreated or from view-state callbacks.
     */
    private val binding by viewBinding(DialogBonusProgramInfoBinding::bind)

    /**
     * Set only through newInstance; a dialog built any other way leaves this and bonusIndex null,
     * and the presenter then skips both renders.
     */
    private var bonusProgram: BonusProgram? = null
    /**
     * Created on first use, so the list wiring in setupRecyclerView and the item updates in
     * showBonusProgram share one instance.
     */
    private val adapter by lazy { createAdapter() }
    private var bonusIndex: Int? = null

    private fun createAdapter(): BonusProgramAdapter {
        return BonusProgramAdapter()
    }

    /**
     * The values reach the presenter only here, so they must be assigned before the presenter is
     * first requested.
     */
    @ProvidePresenter
    fun createPresenter(): BonusProgramInfoPresenter {
        presenter
            .setBonusData(bonusProgram, bonusIndex)

        return presenter
    }

    private fun setupRecyclerView() {
        binding.bonusRecycler.apply {
            layoutManager = LinearLayoutManager(this.context)
            adapter = this@BonusProgramInfoDialog.adapter
        }
    }

    override fun showBonusProgram(program: BonusProgram) {
        // With no levels, the list and its header are hidden instead of showing an empty list.
        if (program.levels.isNotEmpty()) {
            adapter.items = program.levels
        } else {
            ViewUtils.hide(binding.bonusRecycler)
            ViewUtils.hide(binding.bonusRecyclerHeader)
        }

        // Only periods from 1 to 365 show the rule, for example 30 formats the title and 0 or 400
        // hides it.
        if (program.statusPeriod in 1..365) {
            binding.bonusFirstRule.text = getString(R.string.bonus_info_program_title, program.statusPeriod)
            ViewUtils.show(binding.bonusFirstRule)
        } else {
            ViewUtils.hide(binding.bonusFirstRule)
        }

        binding.actionText.text = program.agreementLinkTitle
        // Tapping the agreement title opens the agreement screen for the bonus card page through
        // the injected router.
        binding.actionText.setOnClickListener {
            router.navigateTo(Screens.agreementScreen(InfoPageType.BONUS_CARD))
        }
    }

    override fun showSecondRule(bonusIndex: Int) {
        // The template receives the index and the ruble sign as its two arguments.
        binding.bonusSecondRule.text = getString(R.string.bonus_info_program_footer_template,  bonusIndex, "\u20bd")
        ViewUtils.show(binding.bonusSecondRule)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requireComponent(ScreensInjector::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    companion object {
        private const val DIALOG_HEIGHT_DP = 10

        fun newInstance(
            bonusProgram: BonusProgram,
            bonusIndex: Int
        ): BonusProgramInfoDialog {
            val dialog = BonusProgramInfoDialog()

            dialog.apply {
                this.bonusProgram = bonusProgram
                this.bonusIndex = bonusIndex
            }

            return dialog
        }
    }
}
