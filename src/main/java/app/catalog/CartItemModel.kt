/*
 * Carries a cart line (id, photo, name, price and its modifiers) through an Android Parcel. Each
 * class writes its fields in a fixed order, and its Parcel constructor reads them back in that
 * same order, so the two sides must change together. The outer item writes the modifier count and
 * then each modifier's own fields. Reading rebuilds the list by calling the modifier creator that
 * many times.
 */
package app.catalog

import android.os.Parcel
import android.os.Parcelable
import app.order.CartItem

data class CartItemModel(
    val id: Int,
    val photo: String?,
    val name: String?,
    val price: Double,
    val modifiers: List<Modifier>
) : Parcelable {
    data class Modifier(
        override val id: Int,
        override val groupId: Int,
        override val quantity: Int,
        val name: String
    ) : Parcelable, CartItem {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Modifier> = ModifierCreator()
        }

        /**
         * Reads id, groupId, quantity and name in the order writeToParcel writes them; if the
         * Parcel holds a null string at the name position, the !! throws.
         */
        internal constructor(parcel: Parcel) :
            this(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeInt(groupId)
            dest.writeInt(quantity)
            dest.writeString(name)
        }

        class ModifierCreator : Parcelable.Creator<Modifier> {
            override fun createFromParcel(parcel: Parcel) =
                Modifier(parcel)

            override fun newArray(size: Int): Array<Modifier?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartItemModel> = CartItemModelCreator()
    }

    internal constructor(parcel: Parcel) :
        this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readDouble(),
            parcel.readInt().let { size ->
                ArrayList<Modifier>(size).apply {
                    repeat(size) { add(Modifier.CREATOR.createFromParcel(parcel)) }
                }
            }
        )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(photo)
        dest.writeString(name)
        dest.writeDouble(price)
        // The count goes first so the Parcel constructor knows how many modifiers to read back;
        // for example, two modifiers give 2, followed by two blocks of four fields each.
        dest.writeInt(modifiers.size)
        modifiers.forEach { it.writeToParcel(dest, flags) }
    }

    class CartItemModelCreator : Parcelable.Creator<CartItemModel> {
        override fun createFromParcel(parcel: Parcel) =
            CartItemModel(parcel)

        override fun newArray(size: Int) = arrayOfNulls<CartItemModel>(size)
    }
}
