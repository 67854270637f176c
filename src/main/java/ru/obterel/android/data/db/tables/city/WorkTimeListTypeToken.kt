/*
 * Gives Gson the full List<WorkTimeDbModel> type, which erasure would otherwise hide.
 */
package ru.obterel.android.data.db.tables.city

import com.google.gson.reflect.TypeToken

class WorkTimeListTypeToken : TypeToken<List<WorkTimeDbModel>>()
