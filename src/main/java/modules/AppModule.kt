package modules

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import dagger.Module
import dagger.Provides
import androidx.fragment.app.Fragment

/**
 * A flow screen's own navigation: the flow fragment and a router with its navigator holder for
 * the screens shown inside it.
 */
@Module
class AppModule(private val fragment: Fragment) {

    private val cicerone: Cicerone<Router> = Cicerone.create()

    @Provides
    fun provideBaseFragment(): Fragment = fragment

    @Provides
    fun provideRouter(): Router = cicerone.router

    @Provides
    fun provideFragmentHolder(): NavigatorHolder = cicerone.getNavigatorHolder()
}
