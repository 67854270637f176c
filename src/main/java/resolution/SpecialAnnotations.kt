package resolution

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.name.FqName

// Functions carrying this annotation are skipped by ExcludeAnnotatedFunctions
private val annotationFqName: FqName = StandardNames.FqNames.platformDependent

/**
 * Returns the same FqName on every call.
 */
fun getAnnotationFqName(): FqName {
    return annotationFqName
}
