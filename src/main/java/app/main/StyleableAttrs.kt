package app.main

import ru.obterel.android.R

/**
 * The styleables of the app's own views, read with obtainStyledAttributes.
 */
object StyleableAttrs {
    /**
     * Each index below is a position in its styleable's array. Use it only on a TypedArray
     * obtained with that array; for example, a ProductModifier_ index is valid only on one read
     * with ProductModifier.
     */
    val GoulashItemCounterView: IntArray = R.styleable.GoulashItemCounterView
    val GoulashTag: IntArray = R.styleable.GoulashTag
    val GoulashToolbar: IntArray = R.styleable.GoulashToolbar

    val ProductModifier: IntArray = R.styleable.ProductModifier
    /**
     * The const val compiles only while these R fields are compile-time constants.
     */
    const val ProductModifier_android_enabled = R.styleable.ProductModifier_android_enabled
    const val ProductModifier_count = R.styleable.ProductModifier_count
    const val ProductModifier_gName = R.styleable.ProductModifier_gName
    const val ProductModifier_gPrice = R.styleable.ProductModifier_gPrice
    const val ProductModifier_imageUrl = R.styleable.ProductModifier_imageUrl
    const val ProductModifier_limitedCount = R.styleable.ProductModifier_limitedCount
    const val ProductModifier_maxCount = R.styleable.ProductModifier_maxCount
    const val ProductModifier_withImage = R.styleable.ProductModifier_withImage

    val PromocodesView: IntArray = R.styleable.PromocodesView
    const val PromocodesView_horizontalMargin = R.styleable.PromocodesView_horizontalMargin
    const val PromocodesView_horizontalMarginEnd = R.styleable.PromocodesView_horizontalMarginEnd
    const val PromocodesView_horizontalMarginStart = R.styleable.PromocodesView_horizontalMarginStart
    const val PromocodesView_promocodesType = R.styleable.PromocodesView_promocodesType
}
