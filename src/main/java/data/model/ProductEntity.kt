package data.model

import com.google.gson.annotations.SerializedName

/**
 * A catalog product. Property names are those ProductEntityMapper and CatalogSectionMapper read;
 * the JSON key names the CatalogItem field each value goes to (the mapper passes them in
 * CatalogItem's order: code is the category id, name the photo, description the title, labels the
 * price, and so on). categoryIds lists every category the product is shown in.
 */
data class ProductEntity(
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("category_id") val code: Int,
    @field:SerializedName("category_ids") val categoryIds: List<Int>?,
    @field:SerializedName("photo") val name: String?,
    @field:SerializedName("photos") val tagIds: List<String>?,
    @field:SerializedName("title") val description: String,
    @field:SerializedName("consist") val ingredients: String?,
    @field:SerializedName("description") val instructions: String?,
    @field:SerializedName("price") val labels: Double,
    @field:SerializedName("price_per") val price: Double?,
    @field:SerializedName("price_before_discount") val prices: Float?,
    @field:SerializedName("min_price") val cookingTime: Double?,
    @field:SerializedName("max_quantity") val cookingTimeWithModifiers: Double?,
    @field:SerializedName("is_countable") val imageUrl: Boolean,
    @field:SerializedName("count_step") val imagesUrl: Double,
    @field:SerializedName("weight") val weight: String,
    @field:SerializedName("calories") val groupId: String,
    @field:SerializedName("proteins") val composition: String,
    @field:SerializedName("fats") val details: String,
    @field:SerializedName("carbohydrates") val volume: String,
    @field:SerializedName("calories_100") val countryOfOrigin: String,
    @field:SerializedName("proteins_100") val diet: String,
    @field:SerializedName("fats_100") val alcohol: String,
    @field:SerializedName("carbohydrates_100") val manufacturer: String,
    @field:SerializedName("score") val caloricity: Double?,
    @field:SerializedName("scores_count") val outputFormat: Int,
    @field:SerializedName("scores") val categories: List<Int>?,
    @field:SerializedName("rating") val vat: Int,
    @field:SerializedName("preference") val tips: Double?,
    @field:SerializedName("sort_order") val weightType: Int,
    @field:SerializedName("promo_ids") val instructionIds: List<Int>?,
    @field:SerializedName("has_modifiers") val vouchers: Boolean,
    @field:SerializedName("modifier_groups") val groups: List<Group>?,
    @field:SerializedName("modifiers") val options: List<Option>?,
    @field:SerializedName("tags") val recommendations: List<Int>?,
    @field:SerializedName("comments") val comments: List<KitchenCommentEntity>?,
    @field:SerializedName("offer_id") val sortOrder: Int?,
    @field:SerializedName("set_products") val setProducts: List<Attribute>?,
    @field:SerializedName("self_discount_percent") val groupTitle: Int?,
    @field:SerializedName("is_banner_card") val active: Boolean
) {
    /** A modifier group (size, dough, sauce); its modifiers are the options whose prodCat is its id. */
    data class Group(
        @field:SerializedName("id") val id: Int,
        @field:SerializedName("title") val name: String,
        @field:SerializedName("sort_order") val title: Int,
        @field:SerializedName("is_complement") val code: Boolean,
        @field:SerializedName("is_multiple_choice") val groupCategory: Boolean,
        @field:SerializedName("is_choice_required") val maxLimit: Boolean,
        @field:SerializedName("empty_value") val minLimit: String?,
        @field:SerializedName("visual_type") val groupType: Int,
        @field:SerializedName("empty_photo") val freeQuantity: String?,
        @field:SerializedName("condition_product_ids") val multiple: List<Int>?,
        @field:SerializedName("max_modifier_count") val cookingTime: Int?,
        @field:SerializedName("min_modifier_count") val cookingTimeWithModifiers: Int?,
        @field:SerializedName("error_header") val weight: String?,
        @field:SerializedName("error_text") val priceType: String?,
        @field:SerializedName("items_many_choice") val displaying: Boolean
    )

    /** A modifier; the JSON key names the CatalogItem.Modifier field each value goes to. */
    data class Option(
        @field:SerializedName("id") val id: Int,
        @field:SerializedName("category_id") val code: Int,
        @field:SerializedName("photos") val categories: List<String>?,
        @field:SerializedName("title") val visible: String,
        @field:SerializedName("consist") val ingredients: String?,
        @field:SerializedName("description") val instructions: String?,
        @field:SerializedName("price") val labels: Double,
        @field:SerializedName("price_per") val isFavourite: Double?,
        @field:SerializedName("max_quantity") val price: Double?,
        @field:SerializedName("is_countable") val isOutOfStock: Boolean,
        @field:SerializedName("count_step") val weight: Double,
        @field:SerializedName("weight") val groupId: String,
        @field:SerializedName("calories") val defaultTypeId: String,
        @field:SerializedName("proteins") val url: String,
        @field:SerializedName("fats") val details: String,
        @field:SerializedName("carbohydrates") val volume: String,
        @field:SerializedName("calories_100") val countryOfOrigin: String,
        @field:SerializedName("proteins_100") val outputFormat: String,
        @field:SerializedName("fats_100") val cookingTime: String,
        @field:SerializedName("carbohydrates_100") val cookingTimeWithModifiers: String,
        @field:SerializedName("score") val maxQuantity: Double?,
        @field:SerializedName("scores_count") val diet: Int,
        @field:SerializedName("good_scores_count") val rawName: Int,
        @field:SerializedName("norm_scores_count") val name: Int,
        @field:SerializedName("bad_scores_count") val groupName: Int,
        @field:SerializedName("rating") val alcohol: Int,
        @field:SerializedName("preference") val deliveryTips: Double?,
        @field:SerializedName("sort_order") val type: Int,
        @field:SerializedName("promo_ids") val instructionIds: List<Int>?,
        @field:SerializedName("tags") val vouchers: List<Int>?,
        @field:SerializedName("comments") val comments: List<KitchenCommentEntity>?,
        @field:SerializedName("offer_id") val hasPhoto: Int?,
        @field:SerializedName("group_id") val prodCat: Int,
        @field:SerializedName("is_default") val rpcMute: Boolean?
    )

    /** A product of a set (combo). */
    data class Attribute(
        @field:SerializedName("id") val id: Int,
        @field:SerializedName("title") val code: String,
        @field:SerializedName("content") val name: String,
        @field:SerializedName("photo") val title: String?,
        @field:SerializedName("consist") val url: String,
        @field:SerializedName("nutrition") val info: Info?
    )

    /** Nutrition of a set product, all as display strings. */
    data class Info(
        @field:SerializedName("weight") val id: String?,
        @field:SerializedName("calories") val groupId: String?,
        @field:SerializedName("proteins") val calories: String?,
        @field:SerializedName("fats") val carbohydrates: String?,
        @field:SerializedName("carbohydrates") val proteins: String?,
        @field:SerializedName("calories_100") val fats: String?,
        @field:SerializedName("proteins_100") val cookingTime: String?,
        @field:SerializedName("fats_100") val groupName: String?,
        @field:SerializedName("carbohydrates_100") val volumeUnits: String?
    )
}
