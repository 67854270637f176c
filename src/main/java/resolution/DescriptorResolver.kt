/*
 * Declares lookups from a class id or package name to class descriptors, plus a check for whether
 * a package holds a named class.
 */
package resolution

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

interface DescriptorResolver {
    fun findClass(classId: ClassId): ClassDescriptor

    fun findClassesInPackage(fqName: FqName): Collection<ClassDescriptor>

    fun hasClassNamed(fqName: FqName, name: Name): Boolean
}
