/*
 * Gson type token that captures List<Any> for parsing JSON arrays into untyped lists.
 */
package ru.obterel.android.data.cache

import com.google.gson.reflect.TypeToken

class ObjectListAltTypeToken : TypeToken<List<Any>>()
