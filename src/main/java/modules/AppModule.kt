package modules

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import dagger.Module
import dagger.Provides

/**
 * A flow's own navigation: the screen that hosts the flow, and one Cicerone whose router its child
 * screens navigate with and whose holder the host attaches its navigator to.
 */
@Module
class AppModule(private val host: Any) {

    private val cicerone: Cicerone<Router> = Cicerone.create()

    @Provides
    fun provideBaseFragment(): Any = host

    @Provides
    fun provideRouter(): Router = cicerone.router

    @Provides
    fun provideFragmentHolder(): NavigatorHolder = cicerone.getNavigatorHolder()
}
