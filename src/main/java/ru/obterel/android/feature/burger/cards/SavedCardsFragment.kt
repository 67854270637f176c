/*
 * Shows the user's saved payment cards in a list and passes taps to SavedCardsPresenter, which
 * holds the card state. onCreate builds the dependency component and injects router and holder
 * before the base class starts. onViewCreated then wires the adapter, layout manager and click
 * listeners. The presenter pushes cards, progress and button state back through the SavedCardsView
 * methods and ends a save by calling navigateBack, which exits through the injected router.
 */
package ru.obterel.android.feature.burger.cards

import adapters.CardsAdapter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.base.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import dev.chrisbanes.insetter.applyInsetter
import app.di3.AppComponent
import app.di3.ScreensInjector
import javax.inject.Inject
import modules.AppModule
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import com.github.terrakok.cicerone.NavigatorHolder as FragmentHolder
import com.github.terrakok.cicerone.Router
import app.di.ComponentProvider
import ru.obterel.android.databinding.FragmentSavedCardsBinding
import app.shop.User
import views.SavedCardsView

class SavedCardsFragment : BaseFragment(), SavedCardsView, ComponentProvider<ScreensInjector> {

    override fun getLayoutResId(): Int = 2131493032

    override fun getNavigatorHolder(): FragmentHolder = holder

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: CardsAdapter
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Resolves against the fragment's current view, so it is used only from onViewCreated,
     * onViewReady and the view-state methods the presenter calls.
     */
    private val binding by viewBinding(FragmentSavedCardsBinding::bind)

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var holder: FragmentHolder

    override fun getParentRouter(): Router = router

    @InjectPresenter
    lateinit var presenter: SavedCardsPresenter

    private var component: ScreensInjector? = null

    /**
     * Valid only once initComponent has run in onCreate; earlier calls throw NullPointerException
     * from the !! operator.
     */
    override fun getComponent(): ScreensInjector = component!!

    @ProvidePresenter
    fun createPresenter(): SavedCardsPresenter = presenter


    private fun initComponent() {
        component = AppComponent.newBuilder()
            .activityCoordinator(activityCoordinator)
            .activityHost(activityHost)
            .appModule(AppModule(this))
            .build()

        component!!.inject(this)
    }


    /**
     * The enabled flag and the background are switched together, so the save button's look matches
     * whether taps reach presenter.applyChanges.
     */
    override fun setSaveButtonEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            binding.save.isEnabled = true
            binding.save.setBackgroundResource(2131165461)
        } else {
            binding.save.isEnabled = false
            binding.save.setBackgroundResource(2131165424)
        }
    }

    override fun showCards(cards: List<User.UserPaymentCard>) {
        adapter.submitItems(cards)
        if (cards.isEmpty()) {
        } else {
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden progress bar takes no layout space.
     */
    override fun showProgress(isSaving: Boolean) {
        if (isSaving) {
            binding.included.progressBar.visibility = View.VISIBLE
        } else {
            binding.included.progressBar.visibility = View.GONE
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        // The save button and card list are padded by the navigation bar inset and the toolbar
        // title by the status bar inset, so content stays clear of the system bars.
        binding.save.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }
        binding.savedCardsRecyclerView.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }
        binding.toolbarTitle.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }
    }

    override fun navigateBack() {
        getParentRouter().exit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to run before super.onCreate, so router and holder are already set if the
        // base class reads them through getParentRouter or getNavigatorHolder.
        initComponent()

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbarTitle.setOnClickListener { navigateBack() }

        // Delete and select taps only change the presenter's pending state; nothing is sent until
        // the save button triggers applyChanges.
        val listener = object : CardsAdapter.Listener {
            override fun onDeleteClick(model: User.UserPaymentCard) {
                presenter.markForDeletion(model)
            }

            override fun onSelectClick(model: User.UserPaymentCard) {
                presenter.selectCard(model)
            }
        }

        // Starts empty; the presenter fills it through showCards after it loads the cards when the
        // view attaches.
        adapter = CardsAdapter(emptyList(), listener)
        layoutManager = LinearLayoutManager(requireContext())


        recyclerView = binding.savedCardsRecyclerView.apply {
            // Qualified with this@SavedCardsFragment because inside apply the bare names refer to
            // the RecyclerView's own adapter and layoutManager properties.
            adapter = this@SavedCardsFragment.adapter
            layoutManager = this@SavedCardsFragment.layoutManager
        }
        binding.save.setOnClickListener { presenter.applyChanges() }
    }


}
