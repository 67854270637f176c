/*
 * Wraps a String as a compiler constant typed as the built-in String.
 */
package constant

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue

class StringConstant(value: String) : ConstantValue<String>(value) {
    override fun getType(module: ModuleDescriptor): KotlinType = module.builtIns.stringType

    /**
     * Adds surrounding double quotes, so abc prints as "abc"; the characters inside are printed as
     * they are.
     */
    override fun toString() = "\"$value\""
}
