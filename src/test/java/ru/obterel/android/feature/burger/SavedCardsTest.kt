package ru.obterel.android.feature.burger

import app.shop.User
import backend.BackendServer
import com.google.gson.JsonObject
import domain.usecase.CheckCardsUseCase
import domain.usecase.GetUserFromLocalUseCase
import domain.usecase.GetUserFromRemoteUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.obterel.android.StandInApp
import ru.obterel.android.feature.burger.cards.SavedCardsPresenter
import usecase.IsRestaurantSavedUseCase
import views.SavedCardsView

/** The saved cards screen's presenter as the graph builds it, for a user with two cards at the stand-in. */
@RunWith(RobolectricTestRunner::class)
class SavedCardsTest {
    /**
     * A fresh app graph per test, signed in as PHONE.
     */
    private lateinit var env: StandInApp

    @Before
    fun start() {
        env = StandInApp()
        env.login(PHONE)
        // the cards a paid order saved (the payment path is PaymentActivityTest's)
        @Suppress("UNCHECKED_CAST")
        val users = BackendServer::class.java.getDeclaredField("users").apply { isAccessible = true }.get(env.server) as Map<String, Any>
        // The same phone keys both the login and the user looked up here.
        val user = users.getValue(PHONE)
        @Suppress("UNCHECKED_CAST")
        val cards = user.javaClass.getDeclaredField("cards").apply { isAccessible = true }.get(user) as MutableList<JsonObject>
        // Three cards, 901 being the default; the tests mark and delete by position in this order.
        cards += card(901, "**** 1111", true)
        cards += card(902, "**** 2222", false)
        cards += card(903, "**** 3333", false)
        // the profile is fetched again (as the menu does on opening)
        remote().buildSingle(null).blockingGet()
    }

    @After
    fun stop() = env.close()

    private fun card(id: Int, mask: String, default: Boolean) = JsonObject().apply {
        addProperty("id", id); addProperty("mask", mask); addProperty("system", "mir"); addProperty("is_default", default)
    }

    private fun remote() = with(env.graph) { GetUserFromRemoteUseCase(config, ioScheduler, mainScheduler) }

    /**
     * A view that records what the presenter shows instead of drawing it.
     */
    class CardsView : SavedCardsView {
        var cards: List<User.UserPaymentCard>? = null
        var saveEnabled = false
        var left = false
        var errors = mutableListOf<Throwable>()
        /**
         * Copies each card, so later changes the presenter makes to its own objects do not alter
         * what the test recorded.
         */
        override fun showCards(cards: List<User.UserPaymentCard>) { this.cards = cards.map { User.UserPaymentCard(it.id, it.mask, it.system, it.isDefault) } }
        override fun setSaveButtonEnabled(isEnabled: Boolean) { saveEnabled = isEnabled }
        override fun navigateBack() { left = true }
        override fun showProgress(show: Boolean) = Unit
        override fun showDefaultError() = Unit
        override fun showMessage(messageResId: Int) = Unit
        override fun showMessage(message: String?) = Unit
        override fun showError(e: Throwable) { errors += e }
    }

    /**
     * Builds a new presenter from the graph's use cases each time; a second call in one test
     * starts from a fresh state.
     */
    private fun open(): Pair<SavedCardsPresenter, CardsView> = with(env.graph) {
        val presenter = SavedCardsPresenter(
            GetUserFromLocalUseCase(config, ioScheduler, mainScheduler),
            CheckCardsUseCase(config, ioScheduler, mainScheduler),
            IsRestaurantSavedUseCase(config, ioScheduler, mainScheduler),
            GetUserFromRemoteUseCase(config, ioScheduler, mainScheduler),
        )
        val view = CardsView()
        presenter.attachView(view)
        // The cards arrive asynchronously through the schedulers, so this waits for the first
        // showCards.
        env.await("the cards") { view.cards != null }
        presenter to view
    }

    @Test
    fun makesAnotherCardTheDefault() {
        val (presenter, view) = open()
        assertEquals(listOf("**** 1111", "**** 2222", "**** 3333"), view.cards!!.map { it.mask })
        presenter.selectCard(view.cards!![1])
        // Choosing a card other than the current default is what enables saving.
        assertTrue(view.saveEnabled)
        presenter.applyChanges()
        env.await("leaving") { view.left }
        val cards = remote().buildSingle(null).blockingGet().cards
        // After saving, the server has exactly one default card, 902.
        assertEquals(listOf(902), cards.filter { it.isDefault }.map { it.id })
    }

    @Test
    fun deletesTheMarkedCardsAndLeavesAtOnceWithNothingChanged() {
        val (presenter, view) = open()
        presenter.applyChanges()
        assertTrue(view.left)

        val (presenter2, view2) = open()
        val shown = view2.cards!!
        // Marking a card removes it from the shown list immediately; positions 0 and 2 are cards
        // 901 and 903.
        presenter2.markForDeletion(shown[0])
        presenter2.markForDeletion(shown[2])
        assertEquals(listOf(902), view2.cards!!.map { it.id })
        presenter2.applyChanges()
        env.await("leaving") { view2.left }
        // No errors means every deletion request succeeded, including removing 901, the card that
        // was the default.
        assertTrue(view2.errors.isEmpty())
        assertEquals(listOf(902), remote().buildSingle(null).blockingGet().cards.map { it.id })
    }

    companion object {
        const val PHONE = "9001234567"
    }
}
