/*
 * Builds a stream of catalog categories whose items are sorted and then filtered per category,
 * emitted together with the sort model and region map that produced them. On each emission,
 * observeSortedCatalog passes every category's items through sortItems, which picks an ascending
 * or descending comparator, and then through filterByDepartment with that category's department id
 * from the region map. Price sorting uses priceOf, which can fall back to lowestOptionPrice. The
 * class holds no mutable state.
 */
package app.catalog.cart

import app.data.repository.CheckoutRepository
import app.data.repository.UserRepository
import app.shop.CatalogItem
import app.shop.CatalogSortModel
import app.shop.CategoryWithItems
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler

class SortedCatalogProvider(
    private val catalogRepository: UserRepository,
    private val cartRepository: CheckoutRepository,
    private val executionScheduler: Scheduler
) {

    // Cheapest modifier of the first group that is not a complement
    private fun lowestOptionPrice(groups: List<CatalogItem.ModifierGroup>): Double? {
        // Returns null when every group is a complement, there are no groups, or the first
        // non-complement group has an empty modifier list.
        return groups.firstOrNull { !it.isComplement }
            ?.modifiers
            ?.minOfOrNull { it.price }
    }

    /**
     * Gives the price used for PRICE sorting. For an item with modifiers, minPrice wins if set;
     * otherwise the cheapest modifier of the first non-complement group is used, so minPrice null
     * and modifiers at 120.0 and 90.0 give 90.0. If both are null, or the item has no modifiers,
     * item.price is used and minPrice is ignored.
     */
    private fun priceOf(item: CatalogItem): Double {
        if (item.hasModifiers) {
            item.minPrice?.let { return it }
            lowestOptionPrice(item.modifierGroups)?.let { return it }
        }
        return item.price
    }

    /**
     * Ascending comparators pass the fields to compareValues in order, so a null field sorts
     * before any non-null value.
     */
    private class NewsAscComparator : Comparator<CatalogItem> {
        override fun compare(o1: CatalogItem, o2: CatalogItem) = compareValues(o1.id, o2.id)
    }

    private class TopAscComparator : Comparator<CatalogItem> {
        override fun compare(o1: CatalogItem, o2: CatalogItem) = compareValues(o1.rating, o2.rating)
    }

    private class RatingAscComparator : Comparator<CatalogItem> {
        override fun compare(o1: CatalogItem, o2: CatalogItem) = compareValues(o1.score, o2.score)
    }

    private class PreferenceAscComparator : Comparator<CatalogItem> {
        override fun compare(o1: CatalogItem, o2: CatalogItem) = compareValues(o1.preference, o2.preference)
    }

    private class DefaultAscComparator : Comparator<CatalogItem> {
        override fun compare(o1: CatalogItem, o2: CatalogItem) = compareValues(o1.sortOrder, o2.sortOrder)
    }

    /**
     * Descending comparators swap the arguments, which reverses the order and puts null fields
     * last.
     */
    private class NewsDescComparator : Comparator<CatalogItem> {
        override fun compare(o1: CatalogItem, o2: CatalogItem) = compareValues(o2.id, o1.id)
    }

    private class TopDescComparator : Comparator<CatalogItem> {
        override fun compare(o1: CatalogItem, o2: CatalogItem) = compareValues(o2.rating, o1.rating)
    }

    private class RatingDescComparator : Comparator<CatalogItem> {
        override fun compare(o1: CatalogItem, o2: CatalogItem) = compareValues(o2.score, o1.score)
    }

    private class PreferenceDescComparator : Comparator<CatalogItem> {
        override fun compare(o1: CatalogItem, o2: CatalogItem) = compareValues(o2.preference, o1.preference)
    }

    private class DefaultDescComparator : Comparator<CatalogItem> {
        override fun compare(o1: CatalogItem, o2: CatalogItem) = compareValues(o2.sortOrder, o1.sortOrder)
    }

    /**
     * sortedWith returns a new list and is stable, so items with equal keys keep their source
     * order. The when is exhaustive, so a new SortField needs a branch both here and in
     * sortByFieldDesc.
     */
    private fun List<CatalogItem>.sortByField(field: CatalogSortModel.SortField): List<CatalogItem> {
        return when (field) {
            CatalogSortModel.SortField.NEWS -> sortedWith(NewsAscComparator())
            CatalogSortModel.SortField.TOP -> sortedWith(TopAscComparator())
            // priceOf runs on every comparison, so an item's price can be recomputed many times in
            // one sort.
            CatalogSortModel.SortField.PRICE -> sortedWith { a, b -> compareValues(priceOf(a), priceOf(b)) }
            CatalogSortModel.SortField.RATING -> sortedWith(RatingAscComparator())
            CatalogSortModel.SortField.PREFERENCE -> sortedWith(PreferenceAscComparator())
            CatalogSortModel.SortField.DEFAULT -> sortedWith(DefaultAscComparator())
        }
    }

    private fun List<CatalogItem>.sortByFieldDesc(field: CatalogSortModel.SortField): List<CatalogItem> {
        return when (field) {
            CatalogSortModel.SortField.NEWS -> sortedWith(NewsDescComparator())
            CatalogSortModel.SortField.TOP -> sortedWith(TopDescComparator())
            CatalogSortModel.SortField.PRICE -> sortedWith { a, b -> compareValues(priceOf(b), priceOf(a)) }
            CatalogSortModel.SortField.RATING -> sortedWith(RatingDescComparator())
            CatalogSortModel.SortField.PREFERENCE -> sortedWith(PreferenceDescComparator())
            CatalogSortModel.SortField.DEFAULT -> sortedWith(DefaultDescComparator())
        }
    }

    /**
     * Only DESC takes the descending path; every other order sorts ascending.
     */
    private fun sortItems(list: List<CatalogItem>, sort: CatalogSortModel): List<CatalogItem> {
        return if (sort.order == CatalogSortModel.SortOrder.DESC) {
            list.sortByFieldDesc(sort.type)
        } else {
            list.sortByField(sort.type)
        }
    }

    /**
     * A null id returns the list unchanged. Otherwise only items whose tags contain the id are
     * kept, and items with null tags are dropped. The sorted order is preserved.
     */
    private fun filterByDepartment(list: List<CatalogItem>, departmentId: Int?): List<CatalogItem> {
        if (departmentId == null) return list
        return list.filter { it.tags?.contains(departmentId) == true }
    }

    /**
     * combineLatest emits nothing until all three sources have emitted, then reruns the combiner
     * whenever any of them emits. The catalog source first emits the result of clearCart chained
     * into loadAddresses, using that result's type and bonusLimit as a string, and then the values
     * from observeOrders.
     */
    fun observeSortedCatalog(): Observable<Triple<List<CategoryWithItems>, CatalogSortModel, Map<Int, Int>>> {
        return Observable.combineLatest(
            catalogRepository.observeOrders()
                .startWith(
                    cartRepository
                        .clearCart()
                        .flatMap { catalogRepository.loadAddresses(it.type, it.bonusLimit.toString()) }
                        .toObservable()
                ),
            catalogRepository.observeUserProfile(),
            catalogRepository.getRegionMap()
        ) { catalog, sort, regionMap ->
            val result = catalog
                .asSequence()
                .map { category ->
                    val sorted = sortItems(category.items, sort)
                    // A category with no entry in the region map gets null here and keeps all its
                    // items.
                    val regionDepartmentId = regionMap[category.id]
                    category.copy(items = filterByDepartment(sorted, regionDepartmentId))
                }
                .toList()
            // The map is copied with toMap before it leaves the combiner.
            Triple(result, sort, regionMap.toMap())
        }
            .subscribeOn(executionScheduler)
    }
}
