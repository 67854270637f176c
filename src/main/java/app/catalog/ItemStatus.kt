package app.catalog

/** How a promo event of the cart stands: it applies, it cannot apply yet, or the user turned it off. */
enum class ItemStatus {
    Active,
    Error,
    /**
     * Inactive is the user's own choice, unlike Error.
     */
    Inactive,
}
