/*
 * Declares an empty internal class with no members or behavior.
 */
package app.placeholder

internal class Placeholder
