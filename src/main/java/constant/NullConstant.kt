package constant

import types.KotlinType
import descriptors.ModuleDescriptor

/**
 * The only value is null, so its type is the nullable Nothing type.
 */
class NullConstant : ValueConstant<Void?>(null) {
    override fun resolveType(module: ModuleDescriptor): KotlinType = module.builtIns.nullableNothingType
}
