package database

import app.mapper3.CityMapper
import app.mapper3.DepartmentMapper
import data.model.City
import data.model.DepartmentEntity
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import ru.obterel.android.data.db.tables.city.CityDao
import ru.obterel.android.data.db.tables.department.DepartmentDao

/**
 * The cities and restaurants of local.db in the API models: cities with their restaurants are
 * saved together, restaurants are read back by id or by city.
 */
class BonusApi(
    private val cityDao: CityDao,
    private val departmentDao: DepartmentDao,
    private val cityMapper: CityMapper,
    private val departmentMapper: DepartmentMapper,
) {
    /**
     * Restaurant by id in the API model. The Maybe ends empty, without an error, when the DAO
     * emits nothing.
     */
    fun getStore(id: Int): Maybe<DepartmentEntity> = departmentDao.getDepartmentById(id).map(departmentMapper::toDto)

    fun getStores(cityId: Int): Single<List<DepartmentEntity>> =
        departmentDao.getByCityId(cityId).map(departmentMapper::toDtoList)

    /**
     * Runs only on subscribe. An exception from either insert becomes the Single's error, so true
     * means both inserts returned.
     */
    fun saveCities(cities: List<City>): Single<Boolean> = Single.fromCallable {
        cityDao.insertAll(cityMapper.toEntityList(cities))
        // The restaurants of every city go into one insert.
        departmentDao.insertAll(cities.flatMap { departmentMapper.toEntityList(it.departments) })
        true
    }

    fun getCities(): Single<List<City>> = cityDao.getAll().map(cityMapper::toDtoList)

    fun getCity(id: Int): Single<City> = cityDao.getCityById(id).map(cityMapper::toDto)
}
