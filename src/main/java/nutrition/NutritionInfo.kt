package nutrition

/**
 * What the nutrients sheet shows of a dish: its name and portion, the nutrients per 100 g and per
 * portion (as the catalog gives them, text), and its description. Empty values show as "-".
 */
data class NutritionInfo(
    val name: String,
    val portion: String,
    val proteins: String,
    val fats: String,
    val carbohydrates: String,
    val calories: String,
    val portionProteins: String,
    val portionFats: String,
    val portionCarbohydrates: String,
    val portionCalories: String,
    val description: String,
)
