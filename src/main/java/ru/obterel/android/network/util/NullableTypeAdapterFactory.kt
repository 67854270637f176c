/*
 * Makes Gson enforce Kotlin's non-null property types after it deserializes an object. For each
 * requested type, it takes the next adapter in Gson's chain. If the raw class carries the
 * kotlin.Metadata annotation, it wraps that adapter so each read checks, through Kotlin
 * reflection, that no non-nullable member property holds null, and throws JsonParseException if
 * one does. Writes pass straight through, and for other types the factory returns null so Gson
 * keeps looking.
 */
package ru.obterel.android.network.util

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible

class NullableTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // getDelegateAdapter skips this factory, so the wrapper never wraps itself.
        val delegate = gson.getDelegateAdapter(this, type)
        val annotations = type.rawType.declaredAnnotations
        // Only Kotlin classes get their non-nullable properties checked after reading
        annotations.forEach { annotation ->
            if (annotation.annotationClass.qualifiedName == "kotlin.Metadata") {
                // Returns on the first kotlin.Metadata annotation found, so at most one wrapper is
                // built per type.
                return object : TypeAdapter<T>() {
                    override fun write(out: JsonWriter, value: T?) = delegate.write(out, value)

                    override fun read(input: JsonReader): T? {
                        val value = delegate.read(input)
                        // A null result, such as from JSON null, is returned without any property
                        // checks.
                        value?.let {
                            val kClass = type.rawType.kotlin

                            kClass.memberProperties.forEach {
                                if (!it.returnType.isMarkedNullable) {
                                    // Needed so private properties can be read as well.
                                    it.isAccessible = true
                                    val memberValue = (it as KProperty1<Any, *>).get(value)
                                    if (memberValue == null) {
                                        throw JsonParseException("Value in ${kClass.simpleName} class of non-nullable member [${it.name}] cannot be null")
                                    }
                                }
                            }
                        }

                        return value
                    }
                }
            }
        }

        // Null tells Gson this factory does not handle the type.
        return null
    }
}
