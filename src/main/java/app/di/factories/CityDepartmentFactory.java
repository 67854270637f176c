package app.di.factories;

import ru.obterel.android.data.db.tables.city.CityDao;
import ru.obterel.android.data.db.tables.department.DepartmentDao;
import app.mapper3.CityMapper;
import app.mapper3.DepartmentMapper;

/**
 * Builds a BonusApi from the city and department DAOs and their mappers.
 */
public final class CityDepartmentFactory implements m7.b_2<BonusApi> {
    private final D8.a_2<CityDao> cityProvider;

    private final D8.a_2<DepartmentDao> departmentProvider;

    private final D8.a_2<CityMapper> cityMapperProvider;

    private final D8.a_2<DepartmentMapper> departmentMapperProvider;

    public CityDepartmentFactory(
            D8.a_2<CityDao> cityProvider,
            D8.a_2<DepartmentDao> departmentProvider,
            D8.a_2<CityMapper> cityMapperProvider,
            D8.a_2<DepartmentMapper> departmentMapperProvider) {
        this.cityProvider = cityProvider;
        this.departmentProvider = departmentProvider;
        this.cityMapperProvider = cityMapperProvider;
        this.departmentMapperProvider = departmentMapperProvider;
    }

    /**
     * Only stores the providers; nothing is resolved until get().
     */
    public static CityDepartmentFactory create(
            D8.a_2<CityDao> cityProvider,
            D8.a_2<DepartmentDao> departmentProvider,
            D8.a_2<CityMapper> cityMapperProvider,
            D8.a_2<DepartmentMapper> departmentMapperProvider) {
        return new CityDepartmentFactory(cityProvider, departmentProvider, cityMapperProvider, departmentMapperProvider);
    }

    /**
     * Argument order must match the BonusApi constructor: city DAO, department DAO, city mapper,
     * department mapper.
     */
    public static BonusApi newInstance(CityDao cityDao, DepartmentDao departmentDao, CityMapper mapper, DepartmentMapper departmentMapper) {
        return new BonusApi(cityDao, departmentDao, mapper, departmentMapper);
    }

    @Override
    public BonusApi get() {
        // Each call resolves all four providers and constructs a new BonusApi.
        return newInstance(cityProvider.get(), departmentProvider.get(), cityMapperProvider.get(), departmentMapperProvider.get());
    }
}
