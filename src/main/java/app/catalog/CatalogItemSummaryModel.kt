package app.catalog

/** A product's rating summary: the count per score level, the average score and the number of scores. */
data class CatalogItemSummaryModel(
    val scores: List<Int>,
    val score: Float,
    val scoresCount: Int,
)
