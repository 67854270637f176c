/*
 * Declares lookups on a class descriptor: its constructors, its functions with a given name, the
 * types of its properties and the names of its nested classes. EmptyDeclarationProvider can stand
 * in where a provider is required but no declarations exist.
 */
package resolution

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType

interface DeclarationProvider {
    fun getConstructors(classDescriptor: ClassDescriptor): Collection<ConstructorDescriptor>

    fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<FunctionDescriptor>

    /**
     * Yields KotlinType values, not property descriptors.
     */
    fun getProperties(classDescriptor: ClassDescriptor): Collection<KotlinType>

    fun getNestedClassNames(classDescriptor: ClassDescriptor): Collection<Name>

    /**
     * Every method ignores its arguments and returns a new empty list.
     */
    object EmptyDeclarationProvider : DeclarationProvider {

        override fun getConstructors(classDescriptor: ClassDescriptor): Collection<ConstructorDescriptor> =
            listOf()

        override fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<FunctionDescriptor> =
            listOf()

        override fun getProperties(classDescriptor: ClassDescriptor): Collection<KotlinType> =
            listOf()

        override fun getNestedClassNames(classDescriptor: ClassDescriptor): Collection<Name> =
            listOf()
    }
}
