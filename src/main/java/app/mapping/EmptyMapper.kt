package app.mapping

/**
 * Declares no members.
 */
internal class EmptyMapper
