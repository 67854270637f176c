package app.feature.connection

/** Something the banner's retry button can ask to load again. */
interface Refreshable {
    /**
     * Called on retry; what is loaded again is up to the implementer.
     */
    fun refresh()
}
