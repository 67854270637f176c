/*
 * Converts the list and map fields of CityDbModel to JSON strings and back. It uses one Gson
 * instance and works in matching parse and serialize pairs.
 */
package ru.obterel.android.data.db.tables.city

import com.google.gson.Gson
import ru.obterel.android.data.cache.StringListTypeToken

internal class CityConverters {
    private val converter = Gson()

    /**
     * A null string gives an empty list, not null. So a null list saved through serializeStrings
     * comes back as emptyList().
     */
    fun parseStrings(list: String?): List<String> {
        return if (list == null) {
            emptyList()
        } else {
            // StringListTypeToken supplies the full generic type, which a plain class literal
            // would lose to erasure.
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
     * Unlike the list parsers, null stays null here, so a missing map round-trips as null.
     */
    fun parseLocalizedNames(data: String?): HashMap<String, String>? {
        return if (data == null) {
            null
        } else {
            converter.fromJson(data, LocalizedNamesTypeToken().type)
        }
    }

    fun serializeLocalizedNames(data: HashMap<String, String>?): String? {
        return if (data == null) {
            null
        } else {
            converter.toJson(data)
        }
    }

    fun parseSubcities(data: String?): List<SubcityDbModel> {
        return if (data == null) {
            emptyList()
        } else {
            converter.fromJson(data, SubcityListTypeToken().type)
        }
    }

    fun serializeSubcities(data: List<SubcityDbModel>?): String? {
        return if (data == null) {
            null
        } else {
            converter.toJson(data)
        }
    }

    /**
     * Same null-to-empty rule as parseSubcities: a stored null reads back as an empty list.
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
