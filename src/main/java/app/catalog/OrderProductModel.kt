/*
 * Carries one ordered product across Android Parcel boundaries, together with its components,
 * modifiers, comments and optional info. writeToParcel writes the fields in a fixed order, and
 * OrderProductModelCreator reads them back in exactly that order, handing each nested item to that
 * type's own CREATOR. Lists are written as a count followed by their elements. Nullable numbers
 * and Info are preceded by an int flag, 0 for null and 1 for present. Adding or reordering a field
 * requires the same change in both writeToParcel and the creator, or every later read shifts.
 */
package app.catalog

import android.os.Parcel
import android.os.Parcelable

data class OrderProductModel(
    val id: Int,
    val name: String,
    val photo: String?,
    val quantity: Double,
    val quantityString: String,
    val isGift: Boolean,
    val price: Double,
    val score: Int?,
    val components: List<ComponentModel>,
    val isCountable: Boolean,
    val modifiers: List<ModifierModel>,
    val priceBeforeDiscount: Double?,
    val comments: List<CommentModel>,
    val info: Info?
) : Parcelable {

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(photo)
        dest.writeDouble(quantity)
        dest.writeString(quantityString)
        // Booleans travel as ints; the creator treats any nonzero value as true.
        dest.writeInt(if (isGift) 1 else 0)
        dest.writeDouble(price)
        // Presence flag before the value: a score of 7 writes 1 and then 7, while null writes only
        // 0, so the reader must check the flag before reading a second int.
        if (score == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(score)
        }
        // The count comes first, and each element then writes itself inline with no separator, so
        // reading relies on each nested creator consuming exactly what its writeToParcel wrote.
        dest.writeInt(components.size)
        components.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(if (isCountable) 1 else 0)
        dest.writeInt(modifiers.size)
        modifiers.forEach { it.writeToParcel(dest, flags) }
        if (priceBeforeDiscount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(priceBeforeDiscount)
        }
        dest.writeInt(comments.size)
        comments.forEach { it.writeToParcel(dest, flags) }
        // Info is written inline after its flag instead of through writeParcelable, so no class
        // name is stored and the reader calls Info.CREATOR directly.
        if (info == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            info.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderProductModel> = OrderProductModelCreator()
    }

    data class ComponentModel(
        val id: Int,
        val name: String,
        val photo: String,
        val score: Int?
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeString(name)
            dest.writeString(photo)
            // Same flag scheme as the outer score: 0 alone for null, otherwise 1 followed by the
            // value.
            if (score == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(score)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ComponentModel> = ComponentModelCreator()
        }

        class ComponentModelCreator : Parcelable.Creator<ComponentModel> {
            /**
             * The reads follow the write order id, name, photo, score; the !! on the two strings
             * throws if the parcel holds null at those positions.
             */
            override fun createFromParcel(source: Parcel) = ComponentModel(
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                if (source.readInt() == 0) {
                    null
                } else {
                    source.readInt()
                }
            )

            /**
             * Returns an array of nulls for the framework to fill; the entries are not created
             * here.
             */
            override fun newArray(size: Int): Array<ComponentModel?> = arrayOfNulls(size)
        }
    }

    data class ModifierModel(
        val id: Int,
        val name: String,
        val groupId: Int,
        val quantity: Int
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // All four fields are non-null, so no presence flags are needed and each field is
            // written as one value.
            dest.writeInt(id)
            dest.writeString(name)
            dest.writeInt(groupId)
            dest.writeInt(quantity)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ModifierModel> = ModifierModelCreator()
        }

        class ModifierModelCreator : Parcelable.Creator<ModifierModel> {
            /**
             * The reads follow the write order id, name, groupId, quantity, and all three ints are
             * read without flags.
             */
            override fun createFromParcel(source: Parcel) = ModifierModel(
                source.readInt(),
                source.readString()!!,
                source.readInt(),
                source.readInt()
            )

            override fun newArray(size: Int): Array<ModifierModel?> = arrayOfNulls(size)
        }
    }

    data class CommentModel(
        val id: Int,
        val title: String
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeString(title)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CommentModel> = CommentModelCreator()
        }

        class CommentModelCreator : Parcelable.Creator<CommentModel> {
            /**
             * The reads follow the write order id, title; a null title in the parcel makes !!
             * throw.
             */
            override fun createFromParcel(source: Parcel) = CommentModel(
                source.readInt(),
                source.readString()!!
            )

            override fun newArray(size: Int): Array<CommentModel?> = arrayOfNulls(size)
        }
    }

    data class Info(
        val weight: String
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Info holds only the weight string, so the whole nested object is this one string.
            dest.writeString(weight)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Info> = InfoCreator()
        }

        class InfoCreator : Parcelable.Creator<Info> {
            override fun createFromParcel(source: Parcel) = Info(
                source.readString()!!
            )

            override fun newArray(size: Int): Array<Info?> = arrayOfNulls(size)
        }
    }

    class OrderProductModelCreator : Parcelable.Creator<OrderProductModel> {
        /**
         * Kotlin evaluates the arguments left to right, which keeps these reads aligned with the
         * order in writeToParcel.
         */
        override fun createFromParcel(source: Parcel) = OrderProductModel(
            source.readInt(),
            source.readString()!!,
            source.readString(),
            source.readDouble(),
            source.readString()!!,
            source.readInt() != 0,
            source.readDouble(),
            if (source.readInt() == 0) {
                null
            } else {
                source.readInt()
            },
            (0 until source.readInt()).map { ComponentModel.CREATOR.createFromParcel(source) },
            source.readInt() != 0,
            (0 until source.readInt()).map { ModifierModel.CREATOR.createFromParcel(source) },
            if (source.readInt() == 0) {
                null
            } else {
                source.readDouble()
            },
            (0 until source.readInt()).map { CommentModel.CREATOR.createFromParcel(source) },
            if (source.readInt() == 0) {
                null
            } else {
                Info.CREATOR.createFromParcel(source)
            }
        )

        override fun newArray(size: Int): Array<OrderProductModel?> = arrayOfNulls(size)
    }
}
