/*
 * Holds a payment type option and carries it between Android components as a Parcelable. Its
 * fields are a type string, a title, a selection flag, a disabled flag, an optional saved card and
 * an optional extra PaymentType value. writeToParcel and PaymentTypeModelCreator must handle the
 * fields in the same order. Nullable nested values are written behind an int presence flag.
 */
package app.catalog

import android.os.Parcel
import android.os.Parcelable
import app.shop.PaymentType.PayMethod
import payment.PaymentType

class PaymentTypeModel(
        val type: String,
        var title: String,
        val merchant: String?,
        val gateway: String?,
        val disabled: Boolean,
        var isSelected: Boolean,
        private var paymentCard: PaymentCardModel?,
        val additionalInfo: PaymentType?
) : Parcelable {

    /**
     * Any type other than the cash and cashless API names counts as non-cash, including unknown or
     * empty strings.
     */
    fun isNonCash(): Boolean {
        return type != PayMethod.CASH.apiName && type != PayMethod.CASHLESS.apiName
    }

    fun getPaymentCard(): PaymentCardModel? {
        return paymentCard
    }

    /**
     * Compares all eight fields, including the mutable title and isSelected, so a model must not
     * be changed while it is stored as a hash key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentTypeModel) return false

        if (type != other.type) return false
        if (title != other.title) return false
        if (merchant != other.merchant) return false
        if (gateway != other.gateway) return false
        if (disabled != other.disabled) return false
        if (isSelected != other.isSelected) return false
        if (paymentCard != other.paymentCard) return false
        if (additionalInfo != other.additionalInfo) return false

        return true
    }

    /**
     * Folds the same fields as equals with the usual 31 multiplier; a null field contributes 0.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (merchant?.hashCode() ?: 0)
        result = 31 * result + (gateway?.hashCode() ?: 0)
        result = 31 * result + disabled.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + (paymentCard?.hashCode() ?: 0)
        result = 31 * result + (additionalInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PaymentTypeModel(type=$type, title=$title, merchant=$merchant, gateway=$gateway, disabled=$disabled, isSelected=$isSelected, paymentCard=$paymentCard, additionalInfo=$additionalInfo)"
    }

    /**
     * Writes type, title, merchant and gateway, then the two booleans as 1 or 0, then each
     * nullable object after a 0 (absent) or 1 (present) marker.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(title)
        dest.writeString(merchant)
        dest.writeString(gateway)
        dest.writeInt(if (disabled) 1 else 0)
        dest.writeInt(if (isSelected) 1 else 0)
        if (paymentCard == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // paymentCard is a var, so a smart cast is not possible and the non-null assertion
            // follows the explicit check.
            paymentCard!!.writeToParcel(dest, flags)
        }
        if (additionalInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The enum is stored by its name and restored with valueOf, so renaming a constant
            // makes older parcels throw IllegalArgumentException.
            dest.writeString(additionalInfo.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class PaymentTypeModelCreator : Parcelable.Creator<PaymentTypeModel> {
        /**
         * Arguments are evaluated left to right, which follows the write order; a null type or
         * title in the parcel throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): PaymentTypeModel {
            return PaymentTypeModel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null
                    else PaymentCardModel.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null
                    else PaymentType.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<PaymentTypeModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable framework
         * looks for it.
         */
        @JvmField
        val CREATOR = PaymentTypeModelCreator()
    }
}
