/*
 * Returns the module's built-in Int, Long, Byte and Short types in that order; no floating-point
 * types are included.
 */
package constant

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor

fun ModuleDescriptor.numericTypes(): Collection<KotlinType> {
    return listOf(
            builtIns.intType,
            builtIns.longType,
            builtIns.byteType,
            builtIns.shortType
    )
}
