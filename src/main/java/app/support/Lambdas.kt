/*
 * Holds shared no-op and constant lambdas that accessors hand out for reuse.
 */
package app.support

private val alwaysTrueFn: (Any?) -> Boolean = { true }
private val identityFn: (Any?) -> Any? = { it }
private val nullFn: (Any?) -> Any? = { null }
private val unitFn1: (Any?) -> Unit = { }
private val unitFn2: (Any?, Any?) -> Unit = { _, _ -> }
private val unitFn3: (Any?, Any?, Any?) -> Unit = { _, _, _ -> }

/**
 * One instance serves every T because the lambda never reads its argument.
 */
fun <T> alwaysTrueFunction(): (T) -> Boolean = alwaysTrueFn

fun unitFunction3(): (Any?, Any?, Any?) -> Unit = unitFn3
