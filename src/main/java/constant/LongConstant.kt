package constant

import types.KotlinType
import descriptors.ModuleDescriptor

class LongConstant(value: Long) : NumberConstant<Long>(value) {
    override fun resolveType(module: ModuleDescriptor): KotlinType = module.builtIns.longType
    override fun toString(): String {
        // Renders as source text, e.g. 5 becomes "5.toLong()".
        return value.toString() + ".toLong()"
    }
}
