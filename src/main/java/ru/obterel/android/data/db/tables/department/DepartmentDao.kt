/*
 * Department queries: a city's departments come as a Single, and one department comes as a Maybe,
 * which can complete without a value.
 */
package ru.obterel.android.data.db.tables.department

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

interface DepartmentDao {

    fun getByCityId(cityId: Int): Single<DepartmentDbModels>

    fun getDepartmentById(departmentId: Int): Maybe<DepartmentDbModel>

    fun insertAll(items: DepartmentDbModels?)
}
