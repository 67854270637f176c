/*
 * Represents one selectable combo modifier, with photos, nutrition text, tags and selection flags,
 * and moves it through an Android Parcel. writeToParcel and the Parcel constructor use the same
 * field order. The nullable tag list is framed by a presence flag, and booleans travel as 0 or 1
 * ints. Adding or reordering a field means updating both sides in step, or every later value is
 * read from the wrong position.
 */
package app.catalog

import android.os.Parcel
import android.os.Parcelable

data class ComboModifierModel(
    val id: Int,
    val photos: List<String>,
    val title: String,
    val consist: String,
    val price: Double,
    val description: String,
    val score: Float,
    val weight: String,
    val calories100: String,
    val proteins100: String,
    val fats100: String,
    val carbohydrates100: String,
    val tags: List<Int>?,
    val groupId: Int,
    var isSelected: Boolean,
    val isMultipleChoice: Boolean,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComboModifierModel> = ComboModifierModelCreator()
    }

    /**
     * Each readString()!! throws if the Parcel holds a null string at that position; writeToParcel
     * puts the non-null String fields there.
     */
    internal constructor(parcel: Parcel) :
        this(
            parcel.readInt(),
            parcel.createStringArrayList() as List<String>,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readString()!!,
            parcel.readFloat(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() != 0) {
                // This is read only after a nonzero flag; for example, flag 1, size 3, then 4, 7
                // and 9 rebuild the tags as 4, 7, 9 in that order.
                val count = parcel.readInt()
                buildList<Int>(count) {
                    repeat(count) { add(parcel.readInt()) }
                }
            } else {
                null
            },
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeStringList(photos)
        dest.writeString(title)
        dest.writeString(consist)
        dest.writeDouble(price)
        dest.writeString(description)
        dest.writeFloat(score)
        dest.writeString(weight)
        dest.writeString(calories100)
        dest.writeString(proteins100)
        dest.writeString(fats100)
        dest.writeString(carbohydrates100)

        // 0 marks a missing list; 1 is followed by the size and the items
        if (tags == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tags.size)
            tags.forEach(dest::writeInt)
        }

        dest.writeInt(groupId)
        // Booleans are stored as 1 for true and 0 for false, and the reader treats any nonzero int
        // as true.
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(if (isMultipleChoice) 1 else 0)
    }

    class ComboModifierModelCreator : Parcelable.Creator<ComboModifierModel> {
        override fun createFromParcel(parcel: Parcel) = ComboModifierModel(parcel)

        override fun newArray(size: Int) = arrayOfNulls<ComboModifierModel>(size)
    }
}
