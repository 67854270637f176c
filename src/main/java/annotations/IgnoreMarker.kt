package annotations

/**
 * A marker on functions that carries no behaviour of its own.
 */
@Target(AnnotationTarget.FUNCTION)
annotation class IgnoreMarker
