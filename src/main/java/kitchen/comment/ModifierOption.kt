/*
 * Holds one selectable option with an id, a title and an isActive flag, and moves it across
 * Android Parcels. writeToParcel writes the id, then the title, then isActive as 1 or 0. The
 * CREATOR companion reads them back in that same order, so the two must change together.
 */
package kitchen.comment

import android.os.Parcel
import android.os.Parcelable

class ModifierOption: Parcelable {

    constructor(id: Int, title: String, isActive: Boolean) {
        this.id = id
        this.title = title
        this.isActive = isActive
    }

    val id: Int
    val title: String
    /**
     * This is the only mutable field. Because equals and hashCode include it, changing it changes
     * the instance's hash.
     */
    var isActive = false

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeInt((if (isActive) 1 else 0))
    }

    class KitchenCommentCreator: Parcelable.Creator<ModifierOption> {
        override fun createFromParcel(parcel: Parcel): ModifierOption {
            // readString is asserted non-null with !!, which matches the non-null title written
            // out. A parcel with a null string in that slot throws.
            return ModifierOption(parcel.readInt(), parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ModifierOption?> =
            arrayOfNulls(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModifierOption) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (isActive != other.isActive) return false

        return true
    }

    /**
     * Combines the fields with the usual 31 multiplier. For example, id 2, title hash h and active
     * true give (31*2 + h)*31 + 1231.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + isActive.hashCode()
        return result
    }

    override fun toString(): String {
        return "KitchenCommentModel(id=$id, title=$title, isActive=$isActive)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModifierOption> = KitchenCommentCreator()
    }
}
