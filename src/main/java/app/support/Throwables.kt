package app.support

/** Whether this throwable's class or any of its superclasses is com.intellij.openapi.progress.ProcessCanceledException. */
fun Throwable.isProcessCanceled(): Boolean {
    var klass: Class<*> = javaClass
    while (true) {
        if (klass.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") return true
        klass = klass.superclass ?: return false
    }
}

/**
 * Never returns normally; the return type lets callers write throw sneakyThrow(e).
 */
fun sneakyThrow(e: Throwable): RuntimeException = throw e
