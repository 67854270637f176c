package modules;

import io.reactivex.rxjava3.core.Scheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideIoSchedulerFactory implements Factory<Scheduler> {
    private final CoreModule module;

    public ProvideIoSchedulerFactory(CoreModule module) {
        this.module = module;
    }

    @Override
    public Scheduler get() {
        return provideIoScheduler(module);
    }

    public static ProvideIoSchedulerFactory create(CoreModule module) {
        return new ProvideIoSchedulerFactory(module);
    }

    public static Scheduler provideIoScheduler(CoreModule instance) {
        // Schedulers.io() is a shared pool that grows with demand, meant for blocking work such as
        // network and disk calls.
        return Preconditions.checkNotNullFromProvides(instance.provideIoScheduler());
    }
}
