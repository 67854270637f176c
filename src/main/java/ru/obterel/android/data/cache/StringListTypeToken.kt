/*
 * Gson type token that captures List<String> for parsing JSON arrays of strings.
 */
package ru.obterel.android.data.cache

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()
