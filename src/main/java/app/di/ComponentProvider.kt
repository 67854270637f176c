package app.di

/** A screen that holds the injector its child screens and dialogs inject themselves from. */
interface ComponentProvider<T> {
    /**
     * The child screens and dialogs inject themselves from what this returns.
     */
    fun getComponent(): T
}
