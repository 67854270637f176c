/*
 * Dagger factory that builds a BonusApi from a city DAO, a department DAO and two mappers. Dagger
 * calls create once with the four providers. Each get then pulls one value from every provider and
 * passes them to newInstance, which calls the BonusApi constructor, so every get returns a new
 * BonusApi. newInstance can also be called directly with ready arguments, bypassing the providers.
 */
package app.di.factories;

import ru.obterel.android.data.db.tables.city.CityDao;
import ru.obterel.android.data.db.tables.department.DepartmentDao;
import app.mapper3.CityMapper;
import app.mapper3.DepartmentMapper;
import database.BonusApi;

public final class CityDepartmentFactory implements dagger.internal.Factory<BonusApi> {
    private final javax.inject.Provider<CityDao> cityProvider;

    private final javax.inject.Provider<DepartmentDao> departmentProvider;

    private final javax.inject.Provider<CityMapper> cityMapperProvider;

    private final javax.inject.Provider<DepartmentMapper> departmentMapperProvider;

    public CityDepartmentFactory(
            javax.inject.Provider<CityDao> cityProvider,
            javax.inject.Provider<DepartmentDao> departmentProvider,
            javax.inject.Provider<CityMapper> cityMapperProvider,
            javax.inject.Provider<DepartmentMapper> departmentMapperProvider) {
        this.cityProvider = cityProvider;
        this.departmentProvider = departmentProvider;
        this.cityMapperProvider = cityMapperProvider;
        this.departmentMapperProvider = departmentMapperProvider;
    }

    public static CityDepartmentFactory create(
            javax.inject.Provider<CityDao> cityProvider,
            javax.inject.Provider<DepartmentDao> departmentProvider,
            javax.inject.Provider<CityMapper> cityMapperProvider,
            javax.inject.Provider<DepartmentMapper> departmentMapperProvider) {
        return new CityDepartmentFactory(cityProvider, departmentProvider, cityMapperProvider, departmentMapperProvider);
    }

    /**
     * The argument order must match the BonusApi constructor: city DAO, department DAO, city
     * mapper, department mapper.
     */
    public static BonusApi newInstance(CityDao cityDao, DepartmentDao departmentDao, CityMapper mapper, DepartmentMapper departmentMapper) {
        return new BonusApi(cityDao, departmentDao, mapper, departmentMapper);
    }

    @Override
    public BonusApi get() {
        // Providers are read in constructor-parameter order; if one throws, no BonusApi is built.
        return newInstance(cityProvider.get(), departmentProvider.get(), cityMapperProvider.get(), departmentMapperProvider.get());
    }
}
