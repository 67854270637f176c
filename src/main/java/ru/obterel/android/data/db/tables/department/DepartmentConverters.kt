/*
 * Gson JSON conversion for the list fields of DepartmentDbModel. It mirrors the string and
 * work-time pairs in CityConverters.
 */
package ru.obterel.android.data.db.tables.department

import com.google.gson.Gson
import ru.obterel.android.data.cache.StringListTypeToken
import ru.obterel.android.data.db.tables.city.WorkTimeDbModel

internal class DepartmentConverters {
    private val converter = Gson()

    fun parseStrings(list: String?): List<String> {
        return if (list == null) {
            emptyList()
        } else {
            converter.fromJson(list, StringListTypeToken().type)
        }
    }

    fun serializeStrings(data: List<String>?): String? {
        return if (data == null) {
            null
        } else {
            converter.toJson(data)
        }
    }

    /**
     * A stored null reads back as an empty list. WorkTimeListTypeToken here resolves to this
     * package's class, not the city one.
     */
    fun parseWorkTimes(data: String?): List<WorkTimeDbModel> {
        return if (data == null) {
            return emptyList()
        } else {
            converter.fromJson(data, WorkTimeListTypeToken().type)
        }
    }

    fun serializeWorkTimes(data: List<WorkTimeDbModel>?): String? {
        return if (data == null) {
            null
        } else {
            converter.toJson(data)
        }
    }
}
