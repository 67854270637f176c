/*
 * Carries a payment card across Android Parcel boundaries, with every field nullable. id and
 * isSaveCard are preceded by a presence flag. The four strings are written directly, since
 * writeString and readString carry null themselves. PaymentCardModelCreator reads the fields in
 * the same order they are written.
 */
package app.catalog

import android.os.Parcel
import android.os.Parcelable

data class PaymentCardModel(
    val id: Int?,
    val mask: String?,
    val system: String?,
    val holder: String?,
    val token: String?,
    val isSaveCard: Boolean?
) : Parcelable {

    /**
     * Builds a card from id, mask and system only, leaving holder, token and isSaveCard null.
     */
    constructor(id: Int, mask: String, system: String) : this(
        id, mask, system, null, null, null
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        dest.writeString(mask)
        dest.writeString(system)
        dest.writeString(holder)
        dest.writeString(token)
        // Three states fit in two ints: null writes 0, while true writes 1 then 1 and false writes
        // 1 then 0.
        if (isSaveCard == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isSaveCard) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentCardModel> = PaymentCardModelCreator()
    }

    class PaymentCardModelCreator : Parcelable.Creator<PaymentCardModel> {
        /**
         * The reads mirror the write order: flagged id, four strings, then flagged isSaveCard.
         */
        override fun createFromParcel(source: Parcel) = PaymentCardModel(
            if (source.readInt() == 0) {
                null
            } else {
                source.readInt()
            },
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) {
                null
            } else {
                source.readInt() != 0
            }
        )

        override fun newArray(size: Int): Array<PaymentCardModel?> = arrayOfNulls(size)
    }
}
