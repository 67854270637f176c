package app.transform

import coil.size.Size

import android.graphics.Bitmap

/** A function that applies a transformation to a [Bitmap]. */
abstract class Transformation {

    /** The unique key for this transformation. */
    abstract fun cacheKey(): String

    /** Returns the transformed bitmap. */
    abstract suspend fun transform(
        input: Bitmap,
        size: Size,
    ): Bitmap

    /**
     * Equality and hashing use only cacheKey, so instances with equal keys are interchangeable in
     * sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Transformation && cacheKey() == other.cacheKey()
    }

    override fun hashCode(): Int {
        return cacheKey().hashCode()
    }

    override fun toString(): String {
        return "Transformation(cacheKey=${cacheKey()})"
    }
}
