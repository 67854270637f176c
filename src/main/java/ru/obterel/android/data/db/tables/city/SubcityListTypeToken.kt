/*
 * Subclassing TypeToken keeps the List element type available to Gson at runtime.
 */
package ru.obterel.android.data.db.tables.city

import com.google.gson.reflect.TypeToken

class SubcityListTypeToken : TypeToken<List<SubcityDbModel>>()
