/*
 * Wraps a Long as a compiler integer constant whose type is the built-in Long, printed as Kotlin
 * source text.
 */
package constant

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntegerValueConstant

class LongConstant(value: Long) : IntegerValueConstant<Long>(value) {
    override fun getType(module: ModuleDescriptor): KotlinType = module.builtIns.longType
    override fun toString(): String {
        // For example, 42 prints as 42.toLong().
        return value.toString() + ".toLong()"
    }
}
