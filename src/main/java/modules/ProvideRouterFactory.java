package modules;

import com.github.terrakok.cicerone.Router;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideRouterFactory implements Factory<Router> {
    private final AppModule module;

    public ProvideRouterFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Router get() {
        return provideRouter(module);
    }

    public static ProvideRouterFactory create(AppModule module) {
        return new ProvideRouterFactory(module);
    }

    public static Router provideRouter(AppModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideRouter());
    }
}
