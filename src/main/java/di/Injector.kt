package di

/** A dependency graph that injects the app's objects. */
interface Injector
