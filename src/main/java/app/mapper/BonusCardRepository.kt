package app.mapper

import app.discount.Discount
import app.shop.Brand
import app.shop.City
import app.shop.Department
import app.shop.Subcity
import app.shop.WorkTime
import data.model.DepartmentEntity
import data.model.District
import data.model.WorkTimeEntity

/**
 * Maps the cities and restaurants of the API (and of local.db) to the app's models. The
 * restaurants table's columns fix which API field is which: a restaurant's distance is its city
 * id, and its fields follow the table's order (isSelfDelivery, isSelfDeliveryAuto, isRestaurant,
 * selfDeliveryDiscount, restaurantDiscount, workTime, workTimeRaw, cityId, isMini, isFullDay).
 */
class BonusCardRepository {

    private val storeMapper = StoreMapper()
    private val brandMapper = BrandMapper()

    fun storeMapper(): StoreMapper = storeMapper

    fun brandMapper(): BrandMapper = brandMapper

    /**
     * City fields take the API's fields by their place in the table, not by name. For example,
     * minDeliveryAmount comes from sortOrder and freeDeliverySum from rating. A city with no
     * active flag counts as having delivery.
     */
    fun mapCity(city: data.model.City): City = City(
        id = city.id,
        name = city.name,
        subs = city.subways,
        stringsTitle = city.localizedNames,
        phonesHotline = city.hotlinePhones.orEmpty(),
        departments = storeMapper.mapList(city.departments.orEmpty()),
        deliveryMapDay = city.address,
        deliveryMapNight = city.zipCode,
        minDeliveryAmount = city.sortOrder,
        workTime = city.workTimes.orEmpty().map(::mapWorkTime),
        lat = city.lat,
        lng = city.lng,
        subcities = city.subcities.map { Subcity(it.title, it.lat, it.lng) },
        freeDeliverySum = city.rating,
        hasDelivery = city.active ?: true,
        currentTime = city.note,
        displayTimeZone = city.comment,
    )

    fun mapCities(cities: List<data.model.City>): List<City> = cities.map(::mapCity)

    /**
     * Gives one Discount per district, using none of the district's data; an empty list gives
     * none.
     */
    fun mapDiscounts(districts: List<District>): List<Discount> = districts.map { Discount() }

    class StoreMapper {
        /**
         * cityId comes from distance and workTime from services. Missing isMini and isFullDay read
         * as false.
         */
        fun map(entity: DepartmentEntity): Department = Department(
            id = entity.id,
            cityId = entity.distance,
            lat = entity.lat,
            lng = entity.lng,
            addressString = entity.address,
            name = entity.name,
            isSelf = entity.pickupAvailable,
            isSelfCar = entity.deliveryAvailable,
            isRestaurant = entity.selfPickup,
            selfDiscount = entity.openHour,
            restaurantDiscount = entity.closeHour,
            workTime = entity.services.orEmpty(),
            workTimeRaw = entity.workTimes.orEmpty().map(::mapWorkTime),
            isMini = entity.cashAllowed ?: false,
            isFullDay = entity.express ?: false,
        )

        fun mapList(entities: List<DepartmentEntity>): List<Department> = entities.map(::map)
    }

    /** A restaurant as the restaurants screen shows it: its hours and its services as tags. */
    class BrandMapper {
        fun map(entity: DepartmentEntity): Brand = Brand(
            id = entity.id,
            name = entity.name,
            address = entity.address,
            lat = entity.lat,
            lng = entity.lng,
            workTime = entity.workTimes.orEmpty()
                .map { if (it.isFullDay) "00:00–24:00" else "${it.start.orEmpty()}–${it.end.orEmpty()}" }
                .distinct(),
            attributes = entity.services.orEmpty().map { Brand.CatalogAttributeDto(it.hashCode(), it) },
        )

        fun mapList(entities: List<DepartmentEntity>): List<Brand> = entities.map(::map)
    }
}

/**
 * Shared by the city and the restaurant mapping.
 */
private fun mapWorkTime(entity: WorkTimeEntity) = WorkTime(entity.day, entity.isFullDay, entity.start, entity.end)
