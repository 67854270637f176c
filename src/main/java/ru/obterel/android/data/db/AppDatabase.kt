/*
 * Room database that hands out the DAOs for the city table and the department table.
 */
package ru.obterel.android.data.db

import androidx.room.RoomDatabase
import ru.obterel.android.data.db.tables.city.CityDao
import ru.obterel.android.data.db.tables.department.DepartmentDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun cityDao(): CityDao

    abstract fun departmentDao(): DepartmentDao
}
