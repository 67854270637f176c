/*
 * Wraps a Short as a compiler integer constant whose type is the built-in Short, printed as Kotlin
 * source text.
 */
package constant

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntegerValueConstant

class ShortConstant(value: Short) : IntegerValueConstant<Short>(value) {
    override fun getType(module: ModuleDescriptor): KotlinType = module.builtIns.shortType
    override fun toString(): String {
        // Kotlin has no Short literal, so the number gets a conversion call: 7 prints as
        // 7.toShort().
        return value.toInt().toString() + ".toShort()"
    }
}
