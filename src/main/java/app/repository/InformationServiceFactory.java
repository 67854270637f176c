/*
 * Dagger factory that builds an InformationRepositoryImpl from an InformationService and a
 * TimeService. create stores both providers. Each get reads both and hands them to newInstance,
 * which constructs a new repository, so instances are never reused between calls. newInstance
 * accepts already resolved services for direct construction.
 */
package app.repository;

import ru.obterel.android.network.service.InformationService;

import app.network.TimeService;

public final class InformationServiceFactory implements dagger.internal.Factory<InformationRepositoryImpl> {
    private final javax.inject.Provider<InformationService> informationServiceProvider;

    /**
     * Supplies the TimeService, the second constructor argument.
     */
    private final javax.inject.Provider<TimeService> dependencyProvider;

    public InformationServiceFactory(javax.inject.Provider<InformationService> informationServiceProvider, javax.inject.Provider<TimeService> dependencyProvider) {
        this.informationServiceProvider = informationServiceProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static InformationServiceFactory create(javax.inject.Provider<InformationService> informationServiceProvider, javax.inject.Provider<TimeService> dependencyProvider) {
        return new InformationServiceFactory(informationServiceProvider, dependencyProvider);
    }

    public static InformationRepositoryImpl newInstance(InformationService informationService, TimeService timeService) {
        return new InformationRepositoryImpl(informationService, timeService);
    }

    @Override
    public InformationRepositoryImpl get() {
        // The information service is read before the time service; an exception from either
        // provider means no repository is created.
        return newInstance(informationServiceProvider.get(), dependencyProvider.get());
    }
}
