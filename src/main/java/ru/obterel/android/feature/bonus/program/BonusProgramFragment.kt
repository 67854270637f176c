/*
 * Displays the bonus program as a full screen with its own navigation container. In onCreate,
 * before super.onCreate, it builds a dependency component that injects the presenter, navigator
 * holder and router, and it exposes that component to children through getComponent. Once
 * attached, the presenter loads the program and calls showBonusProgram. That fills the level list,
 * the period title and a clickable agreement link. Tapping the toolbar leaves the screen through
 * the router.
 */
package ru.obterel.android.feature.bonus.program

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import ui.base.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import bonusprogram.BonusProgramAdapter
import bonus2.BonusProgramView
import app.di.ComponentProvider
import dev.chrisbanes.insetter.applyInsetter
import app.di3.AppComponent
import app.di3.ScreensInjector
import auth.InfoPageType
import javax.inject.Inject
import modules.AppModule
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import com.github.terrakok.cicerone.NavigatorHolder as FragmentHolder
import com.github.terrakok.cicerone.Router
import ru.obterel.android.R
import ru.obterel.android.Screens
import ru.obterel.android.databinding.FragmentBonusProgramBinding
import app.shop.BonusProgram
import span.LinkUtils
import app.ui.ViewUtils

class BonusProgramFragment : BaseFragment(), BonusProgramView, ComponentProvider<ScreensInjector> {

    override fun getLayoutResId(): Int = R.layout.fragment_bonus_program

    @Inject
    @InjectPresenter
    lateinit var presenter: BonusProgramPresenter

    @Inject
    lateinit var holder: FragmentHolder

    @Inject
    lateinit var router: Router

    /**
     * The holder, router and container id give the base class what it needs to host nested screens
     * inside R.id.container.
     */
    override fun getNavigatorHolder(): FragmentHolder = holder

    override fun getParentRouter(): Router = router

    override fun getContainerId(): Int = R.id.container

    private val binding by viewBinding(FragmentBonusProgramBinding::bind)
    private val adapter by lazy { createAdapter() }

    /**
     * Null until initComponent runs in onCreate.
     */
    private var component: ScreensInjector? = null

    /**
     * Returns the instance already injected by initComponent, so the component must exist before
     * the presenter is requested.
     */
    @ProvidePresenter
    fun createPresenter(): BonusProgramPresenter {
        return presenter
    }

    private fun createAdapter(): BonusProgramAdapter {
        return BonusProgramAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initComponent()
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = this@BonusProgramFragment.adapter
            // The list does not take part in nested scrolling, so its items scroll together with
            // the surrounding layout.
            isNestedScrollingEnabled = false
        }

        // The icon and toolbar are padded by window insets, and each call selects its inset types
        // through its positional flags.
        binding.firstRuleIcon.applyInsetter {
            type(false, true) {
                padding()
            }
        }
        binding.toolbar.applyInsetter {
            type(false, false, true) {
                padding()
            }
        }
        // A tap anywhere on the toolbar closes this screen.
        binding.toolbar.setOnClickListener {
            router.exit()
        }
    }

    private fun initComponent() {
        component = AppComponent.newBuilder()
            .activityCoordinator(activityCoordinator)
            .activityHost(activityHost)
            .appModule(AppModule(this))
            .build()
        component!!.inject(this)
    }

    override fun getComponent(): ScreensInjector {
        // Throws if called before initComponent has run.
        return component!!
    }

    override fun showBonusProgram(program: BonusProgram) {
        // Unlike the dialog, an empty level list still leaves the list visible, just with no
        // items.
        adapter.items = program.levels
        // Only a period from 1 to 365 fills the title, for example 90, and any other value hides
        // it.
        if (program.statusPeriod in 1..365) {
            binding.title.text = getString(
                R.string.bonus_info_program_title,
                program.statusPeriod
            )
        } else {
            ViewUtils.hide(binding.title)
        }
        // The whole agreement title, from 0 to its length, becomes one clickable span that opens
        // the bonus card agreement screen.
        LinkUtils.setClickableSpan(
            binding.regPersonalCheckText,
            onClick = {
                router.navigateTo(Screens.agreementScreen(InfoPageType.BONUS_CARD))
            },
            text = program.agreementLinkTitle,
            link = "",
            start = 0,
            end = program.agreementLinkTitle.length
        )
    }

    companion object
}
