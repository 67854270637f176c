package constant

import types.KotlinType
import descriptors.ModuleDescriptor

class StringConstant(value: String) : ValueConstant<String>(value) {
    override fun resolveType(module: ModuleDescriptor): KotlinType = module.builtIns.stringType

    /**
     * The value is wrapped in double quotes as is, e.g. abc becomes "abc".
     */
    override fun toString() = "\"$value\""
}
