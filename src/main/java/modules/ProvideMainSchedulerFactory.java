package modules;

import io.reactivex.rxjava3.core.Scheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideMainSchedulerFactory implements Factory<Scheduler> {
    private final CoreModule module;

    public ProvideMainSchedulerFactory(CoreModule module) {
        this.module = module;
    }

    @Override
    public Scheduler get() {
        return provideMainScheduler(module);
    }

    public static ProvideMainSchedulerFactory create(CoreModule module) {
        return new ProvideMainSchedulerFactory(module);
    }

    public static Scheduler provideMainScheduler(CoreModule instance) {
        // Delivers on Android's main looper, where views may be touched. Heavy work posted here
        // blocks drawing and input.
        return Preconditions.checkNotNullFromProvides(instance.provideMainScheduler());
    }
}
