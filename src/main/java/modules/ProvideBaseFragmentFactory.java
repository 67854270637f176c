package modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideBaseFragmentFactory implements Factory<Object> {
    private final AppModule module;

    public ProvideBaseFragmentFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return provideBaseFragment(module);
    }

    public static ProvideBaseFragmentFactory create(AppModule module) {
        return new ProvideBaseFragmentFactory(module);
    }

    public static Object provideBaseFragment(AppModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideBaseFragment());
    }
}
