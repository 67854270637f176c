package ru.obterel.android.feature.profile

import domain.usecase.GetUserFromLocalUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.obterel.android.StandInApp

/**
 * The referral program the referral screen shows is the one the user's profile carries (the
 * screen gets it from Screens.referralScreen(user.referral)).
 */
@RunWith(RobolectricTestRunner::class)
class ReferralTest {
    private lateinit var env: StandInApp

    @Before
    fun start() {
        env = StandInApp()
    }

    @After
    fun stop() = env.close()

    @Test
    fun theProfileCarriesTheUsersPromoCodeAndItsShareMessage() {
        // Logging in stores the user, which the local use case then reads back with its referral.
        env.login("9001234567")
        val user = with(env.graph) { GetUserFromLocalUseCase(config, ioScheduler, mainScheduler) }.buildSingle(null).blockingGet()
        val referral = user.referral!!
        assertEquals("Приглашайте друзей", referral.title)
        assertEquals("FRIEND4567", referral.promocode)
        assertEquals("Мой промокод в Обтереле: FRIEND4567", referral.shareMessage)
    }
}
