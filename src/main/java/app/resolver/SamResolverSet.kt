/*
 * Implements SamConversionResolver over a group of resolvers held as plain objects. It asks the
 * storage manager for a cache that maps class descriptors to Kotlin types and can also store null
 * values.
 */
package app.resolver

import kotlin.reflect.jvm.internal.impl.storage.CacheWithNullableValues
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

import kotlin.reflect.jvm.internal.impl.types.KotlinType

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.sam.SamConversionResolver

internal class SamResolverSet(
    storageManager: StorageManager,
    private val samWithReceiverResolvers: Iterable<Any>,
) : SamConversionResolver {

    private val resolverCache: CacheWithNullableValues<ClassDescriptor, KotlinType> =
        storageManager.createCacheWithNullableValues()
}
