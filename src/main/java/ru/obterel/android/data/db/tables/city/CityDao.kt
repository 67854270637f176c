/*
 * Reads and writes city rows, returning lookups as RxJava Single values.
 */
package ru.obterel.android.data.db.tables.city

import io.reactivex.rxjava3.core.Single

interface CityDao {

    fun getAll(): Single<CityDbModels>

    fun insertAll(items: CityDbModels?)

    fun getCityById(cityId: Int): Single<CityDbModel>
}
