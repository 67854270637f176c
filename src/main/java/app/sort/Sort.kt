/*
 * Defines three sort orders: rating, price and popularity. Each carries only an ascending flag and
 * is Parcelable. Each subclass writes the flag as a single int, 1 or 0, and its CREATOR reads it
 * back, so writing and reading must stay in step. equals compares only the subclass and the flag,
 * so Rating(true) and Price(true) are unequal even though both return the same hash.
 */
package app.sort

import android.os.Parcel
import android.os.Parcelable

sealed class Sort : Parcelable {

    /**
     * Reports only the direction; the key being sorted on is given by which subclass this is.
     */
    abstract fun isAscending(): Boolean

    /**
     * Built with no argument, it defaults to ascending.
     */
    class Rating(private val isAsc: Boolean = true) : Sort() {

        override fun isAscending(): Boolean = isAsc

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Rating> = RatingCreator()
        }

        class RatingCreator : Parcelable.Creator<Rating> {
            /**
             * Any nonzero int reads as ascending, matching the 1 or 0 written by writeToParcel.
             */
            override fun createFromParcel(parcel: Parcel): Rating = Rating(parcel.readInt() != 0)
            override fun newArray(size: Int): Array<Rating?> = arrayOfNulls(size)
        }

        /**
         * No file descriptors are written, so no content flags are reported.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Rating) return false

            if (isAsc != other.isAsc) return false

            return true
        }

        override fun hashCode(): Int {
            return isAsc.hashCode()
        }

        override fun toString(): String {
            return "Rating(isAsc=$isAsc)"
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (isAsc) 1 else 0)
        }
    }

    /**
     * Unlike Rating and Popular, it has no default, so callers must always choose the direction.
     */
    class Price(private val isAsc: Boolean) : Sort() {

        override fun isAscending(): Boolean = isAsc

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Price> = PriceCreator()
        }

        class PriceCreator : Parcelable.Creator<Price> {
            /**
             * Decodes with the same nonzero rule as Rating: 1 gives ascending, 0 descending.
             */
            override fun createFromParcel(parcel: Parcel): Price = Price(parcel.readInt() != 0)
            override fun newArray(size: Int): Array<Price?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Price) return false

            if (isAsc != other.isAsc) return false

            return true
        }

        override fun hashCode(): Int {
            return isAsc.hashCode()
        }

        override fun toString(): String {
            return "Price(isAsc=$isAsc)"
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (isAsc) 1 else 0)
        }
    }

    /**
     * Like Rating, it defaults to ascending.
     */
    class Popular(private val isAsc: Boolean = true) : Sort() {

        override fun isAscending(): Boolean = isAsc

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Popular> = PopularCreator()
        }

        class PopularCreator : Parcelable.Creator<Popular> {
            override fun createFromParcel(parcel: Parcel): Popular = Popular(parcel.readInt() != 0)
            override fun newArray(size: Int): Array<Popular?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Popular) return false

            if (isAsc != other.isAsc) return false

            return true
        }

        override fun hashCode(): Int {
            return isAsc.hashCode()
        }

        override fun toString(): String {
            return "Popular(isAsc=$isAsc)"
        }

        /**
         * Writes exactly one int and ignores flags; PopularCreator must read exactly this one int.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (isAsc) 1 else 0)
        }
    }
}
