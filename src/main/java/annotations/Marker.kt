package annotations

/**
 * A marker on classes and functions that carries no behaviour of its own.
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class Marker
