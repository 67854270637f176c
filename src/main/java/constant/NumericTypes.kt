package constant

import types.TypeConstructor
import descriptors.ModuleDescriptor

fun ModuleDescriptor.numericTypes(): Collection<TypeConstructor> {
    // Only integral types, in this order: int, long, byte, short.
    return listOf(
            builtIns.intType,
            builtIns.longType,
            builtIns.byteType,
            builtIns.shortType
    )
}
