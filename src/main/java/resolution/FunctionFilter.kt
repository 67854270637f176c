/*
 * Decides whether a class's function counts as a candidate. AcceptAllFunctions admits every
 * function. ExcludeAnnotatedFunctions rejects functions that carry the annotation named by
 * getAnnotationFqName.
 */
package resolution

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor

interface FunctionFilter {
    fun isCandidate(classDescriptor: ClassDescriptor, functionDescriptor: FunctionDescriptor): Boolean

    object AcceptAllFunctions : FunctionFilter {
        override fun isCandidate(
            classDescriptor: ClassDescriptor,
            functionDescriptor: FunctionDescriptor
        ): Boolean =
            true
    }

    /**
     * The class argument is ignored, and only the function's annotations decide.
     */
    object ExcludeAnnotatedFunctions : FunctionFilter {
        override fun isCandidate(
            classDescriptor: ClassDescriptor,
            functionDescriptor: FunctionDescriptor
        ): Boolean =
            !functionDescriptor.annotations.hasAnnotation(getAnnotationFqName())
    }
}
