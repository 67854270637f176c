/*
 * Gson type token that captures the generic List<Any> type for deserializing untyped arrays.
 */
package ru.obterel.android.data.cache

import com.google.gson.reflect.TypeToken

class ObjectListTypeToken : TypeToken<List<Any>>()
