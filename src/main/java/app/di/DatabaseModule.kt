/*
 * Builds the Room database stored in local.db and exposes its DAOs. The DAO providers need the
 * instance returned by provideDatabase.
 */
package app.di

import android.content.Context
import androidx.room.Room
import ru.obterel.android.data.db.AppDatabase
import ru.obterel.android.data.db.tables.city.CityDao
import ru.obterel.android.data.db.tables.department.DepartmentDao

object DatabaseModule {

    fun provideDatabase(applicationContext: Context): AppDatabase {
        // When the schema version changes and no migration exists, Room drops and recreates the
        // tables, so stored data is lost.
        return Room.databaseBuilder(
            applicationContext,
            AppDatabase::class.java,
            "local.db"
        ).fallbackToDestructiveMigration().build()
    }

    fun provideDepartmentDao(database: AppDatabase): DepartmentDao = database.departmentDao()

    fun provideCityDao(database: AppDatabase): CityDao = database.cityDao()
}
