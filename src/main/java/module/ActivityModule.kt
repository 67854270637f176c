package module

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import dagger.Module
import dagger.Provides
import ru.obterel.android.view.base.BaseActivity

/**
 * The activity's navigation: one Cicerone, whose router every screen of the activity navigates
 * with and whose holder the activity attaches its navigator to.
 */
@Module
class ActivityModule(private val activity: BaseActivity) {

    /**
     * Created once per module instance, so the router and the holder always come from the same
     * Cicerone and commands reach the navigator attached there.
     */
    private val cicerone: Cicerone<Router> = Cicerone.create()

    @Provides
    fun provideRouter(): Router = cicerone.router

    @Provides
    fun provideNavigatorHolder(): NavigatorHolder = cicerone.getNavigatorHolder()
}
