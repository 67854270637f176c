package ru.obterel.android.feature.address

import android.Manifest
import android.location.Location
import android.location.LocationManager
import app.shop.Address
import backend.BackendServer
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.obterel.android.ObterelApplication
import ru.obterel.android.useStandIn

/** Below the map: the app's PriceRepository (LocationRepository) against the backend stand-in and the device. */
@RunWith(RobolectricTestRunner::class)
class DeliveryAddressLookupTest {
    private val server = BackendServer()
    private lateinit var app: ObterelApplication

    @Before
    fun start() {
        server.start(0)
        app = RuntimeEnvironment.getApplication() as ObterelApplication
        app.useStandIn(server)
    }

    @After
    fun stop() = server.stop()

    private val geo get() = app.appComponent!!.profileRepository

    @Test
    fun aPointOfTheMapResolvesToTheNearestAddressWithItsDeliveryTerms() {
        // A point in Екатеринбург, city 1, near проспект Ленина, 5.
        val address = geo.getDeliveryPrice(56.8401, 60.5906, 1, true).subscribeOn(Schedulers.io()).blockingGet()
        assertEquals("проспект Ленина, 5", address.title)
        assertEquals("Екатеринбург", address.subtitle)
        assertEquals(150f, address.deliveryInfo!!.price)
        // Two delivery levels, for orders from 0 and from 1500.
        assertEquals(listOf(0f, 1500f), address.deliveryInfo!!.deliveryParams!!.map { it.sumOrderFrom })
    }

    @Test
    fun typedAddressesAreSuggestedAndLocated() {
        val suggested = geo.getNearbyProducts(1, "малышева 7", null, null).subscribeOn(Schedulers.io()).blockingGet()
        assertEquals("улица Малышева, 7", suggested.first().title)
        // The located point must equal the suggestion's to 1e-6 degrees.
        val (lat, lng) = geo.getPriceRange(1, Address(street = "улица Малышева", house = "7")).subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(suggested.first().latitude, lat, 1e-6)
        assertEquals(suggested.first().longitude, lng, 1e-6)
    }

    @Test
    fun theDeviceLocationNeedsThePermission() {
        // Without ACCESS_FINE_LOCATION the call ends in SecurityException. The 5 s bound keeps the
        // test from hanging if it never ends.
        val refused = geo.getLocation().subscribeOn(Schedulers.io()).test().awaitDone(5, java.util.concurrent.TimeUnit.SECONDS)
        refused.assertError(SecurityException::class.java)

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        // GPS is enabled and given a last known fix at the current time, and getLocation must
        // return exactly that fix.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 55.16
            longitude = 61.403
            time = System.currentTimeMillis()
        })
        val point = geo.getLocation().subscribeOn(Schedulers.io()).blockingGet()
        // Exact double comparison: the coordinates are expected to pass through unchanged.
        assertTrue(point.latitude == 55.16 && point.longitude == 61.403)
    }
}
