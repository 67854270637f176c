package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/**
 * Creates the screens' view models from the graph's providers, keyed by view model class; a class
 * the graph does not provide is an error.
 */
class ViewModelFactory(
    private val providers: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Exact class first; else the first provided class that is a subtype of the requested one,
        // in map iteration order.
        val provider = providers[modelClass]
            ?: providers.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
            ?: throw IllegalArgumentException("No view model provided for $modelClass")
        // The cast holds because the provider's key equals or extends modelClass.
        return provider.get() as T
    }
}
