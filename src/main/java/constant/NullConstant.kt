/*
 * Represents the literal null as a compiler constant value.
 */
package constant

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue

class NullConstant : ConstantValue<Void?>(null) {
    /**
     * Nullable Nothing is the type of null in Kotlin, so it fits any nullable type.
     */
    override fun getType(module: ModuleDescriptor): KotlinType = module.builtIns.nullableNothingType
}
