/*
 * Defines the row models that a catalog list holds: categories, items, subcategories, tag groups
 * and horizontal blocks. Each one reports a view type, the category it belongs to and a string
 * key. Most of them build the category and the key from their own ids through default arguments,
 * so callers usually pass only the data fields.
 */
package app.catalog.model

import app.menu.model.MainCatalogAdapterModel

interface CatalogAdapterModel {
    val catalogViewType:CatalogViewType
    val itemCategoryId: Int

    /**
     * should be unique for the whole catalogVG view
     */
    val catalogUniqueId:String

    /**
     * Category header whose key is just its id, so id 7 gives "7". It counts as its own category.
     */
    data class CatalogCategoryAdapterModel(val id:Int, val title:String,
                                           override val catalogUniqueId: String = id.toString(),
                                           override val itemCategoryId: Int = id,
                                           override val catalogViewType: CatalogViewType = CatalogViewType.CATEGORY): CatalogAdapterModel


    /**
     * Product row. The default key wraps both ids in literal braces, so id 5 in category 2 gives
     * "{5}_{2}". The view type is a var, so it can change after construction, and because it is a
     * constructor property it is part of equals.
     */
    data class CatalogItemAdapterModel(
        val id: Int,
        val categoryId: Int,
        val photo: String?,
        val photos: List<String>,
        val title: String,
        val price: Double,
        val priceBeforeDiscount: Float?,
        val countStep: Double,
        val weight: String,
        val score: Float,
        val scoresCount: Int,
        val scores: List<Int>,
        val rating: Int,
        val hasModifiers: Boolean,
        val tagsPhotos: List<String>,
        val selfDiscountPercent:Int?,
        val cartCount:Int,
        val maxQuantity:Double?,
        override val catalogUniqueId: String = "{${id}}_{${categoryId}}"
        ,override val itemCategoryId: Int=categoryId,
        override var catalogViewType:CatalogViewType = CatalogViewType.ITEM):CatalogAdapterModel



    /**
     * Uses the item key format plus a suffix, so id 5 in category 2 gives "{5}_{2}_subcat".
     * Because isSelected is part of equality, toggling it yields an unequal model.
     */
    data class CatalogSubcategoryAdapterModel  (val id: Int,
                                                val categoryId: Int,
                                                val title: String,
                                                val isSelected: Boolean,
                                                override val catalogUniqueId:String="{$id}_{$categoryId}_subcat",
                                                override val itemCategoryId:Int = categoryId,
                                                override val catalogViewType: CatalogViewType=CatalogViewType.SUBCATEGORY): CatalogAdapterModel
    data class CatalogTagModel(val categoryId: Int, val tags:List<CatalogSubcategoryAdapterModel>,
                               override val itemCategoryId:Int = categoryId):CatalogAdapterModel{
        /**
         * Joins the category id and the tag count with no separator, so category 12 with 3 tags
         * gives "123".
         */
        override val catalogUniqueId: String
            get() = "${categoryId}${tags.size}"
        override val catalogViewType: CatalogViewType
            get() = CatalogViewType.SUBCATEGORY
    }


    data class CatalogHorizontalModel(val catalog: MainCatalogAdapterModel, val isNewCategory: Boolean,
                                      override val itemCategoryId: Int =catalog.category.id):CatalogAdapterModel{
        override val catalogViewType: CatalogViewType
            get() = if(isNewCategory) CatalogViewType.NEW else CatalogViewType.NEW
        /**
         * Keyed by the wrapped catalog's category id, which also supplies the default
         * itemCategoryId.
         */
        override val catalogUniqueId: String
            get() = catalog.category.id.toString()
    }
}
