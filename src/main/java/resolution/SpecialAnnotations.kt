package resolution

import builtins.BuiltInNames
import names.FqName

// Functions carrying this annotation are skipped by ExcludeAnnotatedFunctions
private val annotationFqName: FqName = BuiltInNames.FqNames.excludedAnnotation

/**
 * Returns the same FqName on every call.
 */
fun getAnnotationFqName(): FqName {
    return annotationFqName
}
