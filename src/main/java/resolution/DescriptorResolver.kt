package resolution

import descriptors.ClassDescriptor
import names.ClassId
import names.FqName
import names.Name

/**
 * Looks up class descriptors by id, by package, or by simple name within a package.
 */
interface DescriptorResolver {
    fun findClass(classId: ClassId): ClassDescriptor

    fun findClassesInPackage(fqName: FqName): Collection<ClassDescriptor>

    fun hasClassNamed(fqName: FqName, name: Name): Boolean
}
