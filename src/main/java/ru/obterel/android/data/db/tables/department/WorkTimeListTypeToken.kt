/*
 * Same token as the city package's, declared here for DepartmentConverters.
 */
package ru.obterel.android.data.db.tables.department

import com.google.gson.reflect.TypeToken
import ru.obterel.android.data.db.tables.city.WorkTimeDbModel

class WorkTimeListTypeToken : TypeToken<List<WorkTimeDbModel>>()
