package app.repository

import app.di.providers.BannersRepository
import app.mapper.BannersMapper
import app.network.ApiException
import app.network.TimeState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.network.service.InformationService
import ru.obterel.android.network.service.SbpService
import ru.obterel.android.network.service.UserService

/** UserService, InformationService and SbpService calls from the app's repositories to the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserInformationSbpTest {
    private val standIn = StandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun wrongSmsCodeIsRefusedAndTheRightOneLogsIn() {
        val users = UserRepository(standIn.service<UserService>())
        assertTrue(users.getAvailableLoginTypes().blockingGet().contains("sms"))
        users.sendSmsCode(StandIn.PHONE, "sms").blockingGet()
        val code = standIn.server.issuedCode(StandIn.PHONE)
        // The wrong code always differs from the issued one, whatever the server issued.
        val wrong = if (code == "0000") "1111" else "0000"
        // test().await() keeps the error as a value, where blockingGet would throw it.
        val refused = users.registerUser(StandIn.PHONE, wrong, null, false, "gms", null).test().await()
        refused.assertError(ApiException::class.java)

        // The token is kept only after the right code, so getProfile carries it.
        standIn.token = users.registerUser(StandIn.PHONE, code, null, false, "gms", null).blockingGet().token
        assertEquals(StandIn.PHONE, users.getProfile().blockingGet().phone)
    }

    @Test
    fun settingsMenuAndServerClock() {
        val info = InformationRepositoryImpl(standIn.service<InformationService>(), standIn.timeService)
        info.getSettings().blockingGet()
        assertEquals("Рестораны", info.getCategories().blockingGet().first().name)
        // getSettings alone must already have moved the shared timeService into Initialized.
        assertTrue(standIn.timeService.state is TimeState.Initialized)
        info.getServerDate().blockingGet()
        val banners = BannersRepository(info, BannersMapper(), AppCache(RuntimeEnvironment.getApplication()))
        banners.getHomeData().blockingGet()
        assertTrue(banners.getPromoPage(1).blockingGet().isNotEmpty())
    }

    @Test
    fun sbpBanks() {
        // This call uses an absolute URL, which StandIn's interceptor redirects to the server's
        // bank list.
        val members = SbpRepository(standIn.service<SbpService>()).getSbpMembers().blockingGet()
        assertEquals("Сбербанк", members.first().name)
    }
}
