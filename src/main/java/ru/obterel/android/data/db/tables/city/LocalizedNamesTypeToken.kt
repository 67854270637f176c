package ru.obterel.android.data.db.tables.city

import com.google.gson.reflect.TypeToken

/**
 * Captures HashMap<String, String> for Gson, for the localized names CityConverters keeps in the `strings` column.
 */
class LocalizedNamesTypeToken : TypeToken<HashMap<String, String>>()
