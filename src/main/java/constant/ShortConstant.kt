package constant

import types.KotlinType
import descriptors.ModuleDescriptor

class ShortConstant(value: Short) : NumberConstant<Short>(value) {
    override fun resolveType(module: ModuleDescriptor): KotlinType = module.builtIns.shortType
    override fun toString(): String {
        // Goes through Int so the digits print, e.g. 7 becomes "7.toShort()".
        return value.toInt().toString() + ".toShort()"
    }
}
