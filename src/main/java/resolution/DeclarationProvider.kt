package resolution

import descriptors.ClassDescriptor
import descriptors.ConstructorDescriptor
import descriptors.FunctionDescriptor
import names.Name
import types.DeclaredType

/**
 * Supplies the members of a class descriptor to resolution code.
 */
interface DeclarationProvider {
    fun getConstructors(classDescriptor: ClassDescriptor): Collection<ConstructorDescriptor>

    fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<FunctionDescriptor>

    fun getProperties(classDescriptor: ClassDescriptor): Collection<DeclaredType>

    fun getNestedClassNames(classDescriptor: ClassDescriptor): Collection<Name>

    object EmptyDeclarationProvider : DeclarationProvider {

        override fun getConstructors(classDescriptor: ClassDescriptor): Collection<ConstructorDescriptor> =
            listOf()

        override fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<FunctionDescriptor> =
            listOf()

        override fun getProperties(classDescriptor: ClassDescriptor): Collection<DeclaredType> =
            listOf()

        override fun getNestedClassNames(classDescriptor: ClassDescriptor): Collection<Name> =
            listOf()
    }
}
