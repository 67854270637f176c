package app.resolver

import storage.MemoizedFunction
import storage.StorageManager

import types.KotlinType

import descriptors.ClassDescriptor

internal class SamResolverSet(
    storageManager: StorageManager,
    private val samWithReceiverResolvers: Iterable<Any>,
) : SamResolver {

    /**
     * Results are memoized per ClassDescriptor through the supplied storage manager.
     */
    private val resolverCache: MemoizedFunction<ClassDescriptor, KotlinType> =
        storageManager.createMemoizedFunction()
}
