package ru.obterel.android.data.db.tables.city

import android.app.Application
import androidx.room.rxjava3.EmptyResultSetException
import app.di.DatabaseModule
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.obterel.android.data.db.AppDatabase
import ru.obterel.android.data.db.tables.department.DepartmentDbModel

/**
 * local.db built as DatabaseModule builds it (real Room builder, AppDatabase_Impl), written and read through the
 * committed DAOs. Room refuses queries on the main thread, which is the test's thread, so each call runs on io().
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalDbDaoTest {
    /**
     * Each test instance builds its own database, and close releases it after each test.
     */
    private val database: AppDatabase = DatabaseModule.provideDatabase(RuntimeEnvironment.getApplication())

    @After
    fun close() = database.close()

    @Test
    fun cityAndDepartmentRoundTripThroughTheDaos() {
        val cityDao = DatabaseModule.provideCityDao(database)
        val departmentDao = DatabaseModule.provideDepartmentDao(database)
        // The fields mix lists, a map, nested models and nulls, so each type converter gets a
        // round trip.
        val city = CityDbModel(
            cityId = 7, name = "Kazan", subways = listOf("Kremlyovskaya"),
            localizedNames = hashMapOf("en" to "Kazan"), hotlinePhones = listOf("+78430000000"),
            address = null, zipCode = "420000", sortOrder = 2,
            workTimes = listOf(WorkTimeDbModel(day = 1, isFullDay = false, start = "10:00", end = "22:00")),
            latitude = 55.79, longitude = 49.12, subcities = listOf(SubcityDbModel("Zelenodolsk", 55.85, 48.52)),
            rating = null, isActive = true, note = "note", comment = null,
        )
        // RestaurantDaoImpl writes distance into the cityId column, the one getByCityId filters on.
        val department = DepartmentDbModel(
            departmentId = 31, latitude = 55.78, longitude = 49.11, address = "Baumana 1", name = "Centre",
            isPickupAvailable = true, isDeliveryAvailable = false, isSelfPickup = true, openHour = 10,
            closeHour = 22, services = listOf("pickup"), workTimes = null, distance = 7, isCashAllowed = true,
            isExpress = false,
        )
        // Both inserts run in one action on io(), as Room refuses the main thread.
        Completable.fromAction {
            cityDao.insertAll(listOf(city))
            departmentDao.insertAll(listOf(department))
        }.subscribeOn(Schedulers.io()).blockingAwait()

        val all = cityDao.getAll().subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(1, all.size)
        val read = cityDao.getCityById(7).subscribeOn(Schedulers.io()).blockingGet()
        assertEquals("Kazan", read.name)
        assertEquals(listOf("Kremlyovskaya"), read.subways)
        assertEquals(hashMapOf("en" to "Kazan"), read.localizedNames)
        assertEquals(listOf("+78430000000"), read.hotlinePhones)
        assertEquals(null, read.address)
        assertEquals("420000", read.zipCode)
        assertEquals(2, read.sortOrder)
        assertEquals(city.workTimes, read.workTimes)
        // A delta of 0.0 requires the double to come back exactly.
        assertEquals(55.79, read.latitude, 0.0)
        assertEquals(city.subcities, read.subcities)
        assertEquals(null, read.rating)
        assertTrue(read.isActive)

        // The department is found only because its distance is 7; the city row plays no part.
        val departments = departmentDao.getByCityId(7).subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(1, departments.size)
        val dep = departments[0]
        assertEquals(31, dep.departmentId)
        assertEquals("Baumana 1", dep.address)
        assertEquals(listOf("pickup"), dep.services)
        // A null list is stored as SQL NULL and DepartmentConverters reads it back as an empty list.
        assertEquals(emptyList<WorkTimeDbModel>(), dep.workTimes)
        assertEquals(22, dep.closeHour)
        assertTrue(dep.isCashAllowed)
        // The !! is needed because getDepartmentById gives a nullable model.
        assertEquals("Centre", departmentDao.getDepartmentById(31).subscribeOn(Schedulers.io()).blockingGet()!!.name)
    }

    @Test
    fun cityByIdFailsWithEmptyResultSetWhenNoRow() {
        val cityDao = DatabaseModule.provideCityDao(database)
        // With no row, the Single fails with EmptyResultSetException rather than giving null, and
        // blockingGet rethrows it.
        val error = assertThrows(EmptyResultSetException::class.java) {
            cityDao.getCityById(404).subscribeOn(Schedulers.io()).blockingGet()
        }
        // The exception message carries the query that found nothing.
        assertTrue(error.message!!.contains("SELECT * FROM cities WHERE id = ? LIMIT 1"))
    }
}
