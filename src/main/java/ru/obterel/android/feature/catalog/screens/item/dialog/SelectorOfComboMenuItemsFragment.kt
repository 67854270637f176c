/*
 * Shows a horizontally paged, snapping list of combo choices for one group, with dot indicators
 * and the group title in the toolbar, and returns the picked choice to the caller. Dependencies
 * are injected in onCreate before the base class runs, so the lazily built adapter can read the
 * cached screen width. Clicks go from the adapter to the presenter, which flips the selection,
 * re-sends the list to showModels and then calls onModifierSelected. That method posts the choice
 * and its action as a pair under the selected_combo_modifier key and closes the screen.
 */
package ru.obterel.android.feature.catalog.screens.item.dialog

import cart.adapter.CartNutrientsAdapter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import ui.base.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import compat.ColorCompat
import ui.decor.DotIndicatorDecoration
import dev.chrisbanes.insetter.applyInsetter
import app.di3.AppComponent
import app.di3.ScreensInjector
import javax.inject.Inject
import modules.AppModule
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import com.github.terrakok.cicerone.NavigatorHolder as FragmentHolder
import com.github.terrakok.cicerone.Router
import ru.obterel.android.R
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.databinding.FragmentSelectComboMenuItemsBinding
import ru.obterel.android.feature.catalog.screens.item.CartItemPresenter
import app.catalog.ComboModifierModel
import selector.SelectorOfComboMenuItemsView

class SelectorOfComboMenuItemsFragment : BaseFragment(),
    SelectorOfComboMenuItemsView {

    override fun getLayoutResId(): Int =
        R.layout.fragment_select_combo_menu_items

    /**
     * Both must be assigned before navigation asks for them, because reading an unset lateinit
     * throws.
     */
    lateinit var router: Router
    lateinit var holder: FragmentHolder

    override fun getNavigatorHolder(): FragmentHolder = holder

    override fun getParentRouter(): Router? = router

    private var component: ScreensInjector? = null

    @Inject
    lateinit var appCache: AppCache

    @InjectPresenter
    lateinit var presenter: SelectorOfComboMenuItemsPresenter

    private val binding: FragmentSelectComboMenuItemsBinding by viewBinding(FragmentSelectComboMenuItemsBinding::bind)

    /**
     * Built lazily because appCache is only injected in onCreate, and it is first touched in
     * onViewCreated, after injection.
     */
    private val adapter by lazy {
        CartNutrientsAdapter(
            emptyList(), appCache.screenWidth
        ) { comboModifier, event -> presenter.onModifierClick(comboModifier, event) }
    }

    override fun onModifierSelected(
        comboModifier: ComboModifierModel,
        event: CartItemPresenter.ModifierEvent.Action
    ) {
        appRouter.sendResult(
            "selected_combo_modifier",
            comboModifier to event
        )
        // Exits right after sending, so the screen closes on every click.
        appRouter.exit()
    }

    override fun onViewReady() {
        super.onViewReady()

        binding.apply {
            comboItemsRecyclerView.applyInsetter {
                type(navigationBars = true) {
                    padding()
                }
            }
            toolbar.applyInsetter {
                type(statusBars = true) {
                    padding()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate so that appCache is set before base-class setup runs.
        setupComponent()
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.setOnClickListener { router.exit() }
            comboItemsRecyclerView.adapter = adapter
            comboItemsRecyclerView.layoutManager = LinearLayoutManager(root.context, LinearLayoutManager.HORIZONTAL, false)
            // Snaps so that one card settles in view at a time.
            PagerSnapHelper().attachToRecyclerView(comboItemsRecyclerView)
            comboItemsRecyclerView.addItemDecoration(
                DotIndicatorDecoration(
                    ColorCompat.getColor(
                        requireContext(),
                        R.color.colorPrimary
                    )
                )
            )
        }
    }

    private fun setupComponent() {
        component = AppComponent
            .newBuilder()
            .activityCoordinator(activityCoordinator)
            .activityHost(activityHost)
            .appModule(AppModule(this))
            .build()
            .also { it.inject(this) }
    }

    override fun showModels(models: List<ComboModifierModel>, groupTitle: String) {
        // This is -1 when no model is selected or the list is empty.
        val pos = models.indexOfFirst { it.isSelected }
        binding.toolbar.titleText = groupTitle
        // Items are swapped in before scrolling so the target position exists in the adapter.
        adapter.updateItems(models)
        binding.comboItemsRecyclerView.scrollToPosition(pos)
    }

    @ProvidePresenter
    fun providePresenter(): SelectorOfComboMenuItemsPresenter {
        return presenter.apply {
            // Throws if the models argument is missing, and each element must be a
            // ComboModifierModel or the cast fails.
            val comboModels = requireArguments()
                .getParcelableArray(ARG_MODELS)!!
                .map { it as ComboModifierModel }
                .toList()
            // Without a group title, setModels is skipped and the presenter keeps its empty list
            // and blank title.
            requireArguments()
                .getString(ARG_GROUP_TITLE)
                ?.let { groupTitle ->
                    setModels(
                        comboModels = comboModels,
                        groupTitle = groupTitle
                    )
                }
        }
    }

    companion object {
        private const val ARG_MODELS = "arg_models"
        private const val ARG_GROUP_TITLE = "arg_group_title"
    }
}
