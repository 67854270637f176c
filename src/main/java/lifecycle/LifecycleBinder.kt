package lifecycle

import destroyable.Destroyable
import lifecycle.core.Lifecycle

/**
 * Returns the receiver so the call can be chained; destruction happens at most once per call path,
 * either now or on the lifecycle's onDestroy.
 */
fun Destroyable.destroyWithLifecycle(lifecycle: Lifecycle): Destroyable {
    // An already destroyed lifecycle will never report onDestroy, so destroy right away
    if (lifecycle.state == Lifecycle.State.DESTROYED) {
        destroy()
    } else {
        lifecycle.subscribe(object : Lifecycle.LifecycleObserver {
            override fun onDestroy() {
                destroy()
            }
        })
    }

    return this
}
