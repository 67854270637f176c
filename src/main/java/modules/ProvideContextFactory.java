package modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideContextFactory implements Factory<Context> {
    private final CoreModule module;

    public ProvideContextFactory(CoreModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext(module);
    }

    public static ProvideContextFactory create(CoreModule module) {
        return new ProvideContextFactory(module);
    }

    public static Context provideContext(CoreModule instance) {
        // Always the application that CoreModule received. A null throws here rather than at the
        // injection site.
        return Preconditions.checkNotNullFromProvides(instance.provideContext());
    }
}
