/*
 * Models a shop user's profile and the nested value types it carries: bonus card, flags, saved
 * payment cards, referral offer and the orders socket endpoint. The primary constructor takes
 * every field, and two secondary constructors fill the rest with nulls or empty lists for partial
 * or blank users. User and each nested value class define equals and hashCode over their
 * constructor properties, so nested equality rolls up into User equality. The mutable isDirty and
 * deliveryStatus are not part of that comparison.
 */
package app.shop

import java.io.Serializable
import java.util.Date

class User(
    val name: String?,
    val phone: String?,
    private val token: String?,
    val email: String?,
    val sex: Int?,
    var birthday: Date?,
    val bonusCard: BonusCard?,
    val isSubscribed: Boolean?,
    val subscribedEmail: Boolean?,
    val flags: Flags?,
    val compensations: List<Compensation>?,
    val cards: List<UserPaymentCard>,
    private val personalPromocodes: List<Tag>,
    val referral: ReferralSystem?,
    val socketInfo: OrdersSocketInfo?,
    val bonusCardCodeUrl: String?
) {

    /**
     * Excluded from equals, hashCode and toString, so marking a User dirty never changes how it
     * compares or hashes.
     */
    private var isDirty = false

    fun setDirty(dirty: Boolean) {
        this.isDirty = dirty
    }

    /**
     * Builds a user from profile fields alone: token, bonusCard, flags, compensations, socketInfo
     * and bonusCardCodeUrl become null, and personalPromocodes becomes an empty list. Arguments
     * map by position, so referralSystem lands in the referral slot after the empty promocode
     * list.
     */
    constructor(
        name: String?,
        phone: String?,
        email: String?,
        sex: Int?,
        birthday: Date?,
        isSubscribed: Boolean?,
        subscribedEmail: Boolean?,
        cards: List<UserPaymentCard>,
        referralSystem: ReferralSystem?
    ) : this(name, phone, null, email, sex, birthday, null, isSubscribed, subscribedEmail,
        null, null, cards, emptyList(), referralSystem, null, null)

    /**
     * Creates a blank user with every nullable field null, while cards gets a new ArrayList and
     * personalPromocodes an empty list because both are non-null. Since List.equals compares
     * contents and not the list type, two users made this way are equal and share a hash code.
     */
    constructor() : this(
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        ArrayList(),
        emptyList(),
        null,
        null,
        null
    )

    /**
     * Compares all sixteen constructor properties with null-safe ==, and lists compare element by
     * element in order, so the order of cards or compensations matters. birthday is a var, so
     * reassigning it on a User held in a HashSet or used as a HashMap key changes its hash, and
     * the entry can no longer be found.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is User) return false

        if (name != other.name) return false
        if (phone != other.phone) return false
        if (token != other.token) return false
        if (email != other.email) return false
        if (sex != other.sex) return false
        if (birthday != other.birthday) return false
        if (bonusCard != other.bonusCard) return false
        if (isSubscribed != other.isSubscribed) return false
        if (subscribedEmail != other.subscribedEmail) return false
        if (flags != other.flags) return false
        if (compensations != other.compensations) return false
        if (cards != other.cards) return false
        if (personalPromocodes != other.personalPromocodes) return false
        if (referral != other.referral) return false
        if (socketInfo != other.socketInfo) return false
        if (bonusCardCodeUrl != other.bonusCardCodeUrl) return false

        return true
    }

    /**
     * cards and personalPromocodes are non-null, so they are hashed directly, while every other
     * field falls back to 0 when null. Keep this field list identical to the one in equals.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (token?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (sex?.hashCode() ?: 0)
        result = 31 * result + (birthday?.hashCode() ?: 0)
        result = 31 * result + (bonusCard?.hashCode() ?: 0)
        result = 31 * result + (isSubscribed?.hashCode() ?: 0)
        result = 31 * result + (subscribedEmail?.hashCode() ?: 0)
        result = 31 * result + (flags?.hashCode() ?: 0)
        result = 31 * result + (compensations?.hashCode() ?: 0)
        result = 31 * result + cards.hashCode()
        result = 31 * result + personalPromocodes.hashCode()
        result = 31 * result + (referral?.hashCode() ?: 0)
        result = 31 * result + (socketInfo?.hashCode() ?: 0)
        result = 31 * result + (bonusCardCodeUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "User(name=" + name + ", phone=" + phone + ", token=" + token + ", email=" + email + ", sex=" + sex + ", birthday=" + birthday + ", bonusCard=" + bonusCard + ", isSubscribed=" + isSubscribed + ", subscribedEmail=" + subscribedEmail + ", flags=" + flags + ", compensations=" + compensations + ", cards=" + cards + ", personalPromocodes=" + personalPromocodes + ", referral=" + referral + ", socketInfo=" + socketInfo + ", bonusCardCodeUrl=" + bonusCardCodeUrl + ")"
    }

    class BonusCard(
        val code: String?,
        val bonuses: String?,
        val status: String?,
        val percent: Float,
        private val isOldProgram: Boolean,
        val nextStatusSum: Float,
        private val sumToKeepStatus: Float,
        private val nextStatusDays: Int,
        private val nextStatusMinSum: Float?,
        val currentSum: Float,
        private val currentStatusMinSum: Float,
        private val qrCodeUrl: String?,
        welcomeBonus: WelcomeBonus?
    ) {
        val welcomeBonus: WelcomeBonus? = null

        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is BonusCard) return false
            val that = o as BonusCard
            // Floats are compared with Float.compare rather than ==, so NaN equals NaN and 0.0f
            // differs from -0.0f; for example, percent 0.0f against -0.0f makes the cards unequal.
            // This matches hashCode, which uses Float.hashCode, built from the bit pattern.
            if (java.lang.Float.compare(percent, that.percent) != 0) return false
            if (isOldProgram != that.isOldProgram) return false
            if (java.lang.Float.compare(nextStatusSum, that.nextStatusSum) != 0) return false
            if (java.lang.Float.compare(sumToKeepStatus, that.sumToKeepStatus) != 0) return false
            if (nextStatusDays != that.nextStatusDays) return false
            if (java.lang.Float.compare(currentSum, that.currentSum) != 0) return false
            if (java.lang.Float.compare(currentStatusMinSum, that.currentStatusMinSum) != 0) return false
            if (code != that.code) return false
            if (bonuses != that.bonuses) return false
            if (status != that.status) return false
            // nextStatusMinSum is a nullable Float, and casting it to Any? makes this a boxed
            // equals check, so null equals only null and two present values follow the same NaN
            // and signed-zero rules as Float.compare.
            if (nextStatusMinSum as Any? != that.nextStatusMinSum) return false
            if (qrCodeUrl != that.qrCodeUrl) return false
            return welcomeBonus == that.welcomeBonus
        }

        override fun hashCode(): Int {
            var result = if (code != null) code.hashCode() else 0
            result = 31 * result + if (bonuses != null) bonuses.hashCode() else 0
            result = 31 * result + if (status != null) status.hashCode() else 0
            result = 31 * result + percent.hashCode()
            result = 31 * result + isOldProgram.hashCode()
            result = 31 * result + nextStatusSum.hashCode()
            result = 31 * result + sumToKeepStatus.hashCode()
            // nextStatusDays is already an Int, so it is added without hashing.
            result = 31 * result + nextStatusDays
            result = 31 * result + if (nextStatusMinSum != null) nextStatusMinSum.hashCode() else 0
            result = 31 * result + currentSum.hashCode()
            result = 31 * result + currentStatusMinSum.hashCode()
            result = 31 * result + if (qrCodeUrl != null) qrCodeUrl.hashCode() else 0
            result = 31 * result + if (welcomeBonus != null) welcomeBonus.hashCode() else 0
            return result
        }

        override fun toString(): String {
            return "BonusCard(code=" + code + ", bonuses=" + bonuses + ", status=" + status + ", percent=" + percent + ", isOldProgram=" + isOldProgram + ", nextStatusSum=" + nextStatusSum + ", sumToKeepStatus=" + sumToKeepStatus + ", nextStatusDays=" + nextStatusDays + ", nextStatusMinSum=" + nextStatusMinSum + ", currentSum=" + currentSum + ", currentStatusMinSum=" + currentStatusMinSum + ", qrCodeUrl=" + qrCodeUrl + ", welcomeBonus=" + welcomeBonus + ")"
        }
    }

    class Flags(
        private val hasCurrentOrders: Boolean,
        private val hasHistoryOrders: Boolean,
        private val unratedOrder: Int?,
        private val hasBingo: Boolean,
        private val disableChat: Boolean,
        val canChangeBirthday: Boolean
    ) {
        /**
         * Checks the exact runtime class, then all six flags, with unratedOrder, a nullable Int,
         * compared by null-safe ==.
         */
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o == null || javaClass != o.javaClass) return false
            val flags = o as Flags
            return hasCurrentOrders == flags.hasCurrentOrders &&
                    hasHistoryOrders == flags.hasHistoryOrders &&
                    unratedOrder == flags.unratedOrder &&
                    hasBingo == flags.hasBingo &&
                    canChangeBirthday == flags.canChangeBirthday &&
                    disableChat == flags.disableChat
        }

        override fun hashCode(): Int {
            var result = hasCurrentOrders.hashCode()
            result = 31 * result + hasHistoryOrders.hashCode()
            // hashCode on a nullable receiver is Kotlin's null-safe extension and returns 0 for
            // null, so an unratedOrder of null and an unratedOrder of 0 both contribute 0 here,
            // while equals still tells them apart.
            result = 31 * result + unratedOrder.hashCode()
            result = 31 * result + hasBingo.hashCode()
            result = 31 * result + disableChat.hashCode()
            result = 31 * result + canChangeBirthday.hashCode()
            return result
        }

        override fun toString(): String {
            return "Flags(hasCurrentOrders=" + hasCurrentOrders + ", hasHistoryOrders=" + hasHistoryOrders + ", unratedOrder=" + unratedOrder + ", hasBingo=" + hasBingo + ", disableChat=" + disableChat + ", canChangeBirthday=" + canChangeBirthday + ")"
        }
    }

    class WelcomeBonus {
        fun getTitle(): String {
            return ""
        }

        fun getAmount(): Int {
            return 0
        }
    }

    /**
     * Constants compare by identity in UserPaymentCard.equals, and enum hashCode is
     * identity-based, so card hash codes can differ between process runs.
     */
    enum class CardSystem {
        MIR, VISA, MASTER, UNDEFINED
    }

    /**
     * isDefault is a var and takes part in equals and hashCode, so flipping the default card
     * changes both. Change it only on cards not held in hash-based collections, or remove the card
     * and add it back.
     */
    class UserPaymentCard(val id: Int, val mask: String, val system: CardSystem, var isDefault: Boolean) {
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o == null || javaClass != o.javaClass) return false
            val card = o as UserPaymentCard
            return id == card.id && mask == card.mask && system == card.system && isDefault == card.isDefault
        }

        override fun hashCode(): Int {
            var result = id
            result = 31 * result + mask.hashCode()
            result = 31 * result + system.hashCode()
            result = 31 * result + isDefault.hashCode()
            return result
        }

        override fun toString(): String {
            return "UserPaymentCard(id=" + id + ", mask=" + mask + ", system=" + system + ", default=" + isDefault + ')'
        }
    }

    /**
     * Serializable so an instance can be passed as a serialized value; its four fields are
     * non-null Strings, which are serializable themselves.
     */
    class ReferralSystem(val title: String, val description: String, val promocode: String, val shareMessage: String) :
        Serializable {
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o == null || javaClass != o.javaClass) return false
            val that = o as ReferralSystem
            return title == that.title && description == that.description && promocode == that.promocode && shareMessage == that.shareMessage
        }

        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + description.hashCode()
            result = 31 * result + promocode.hashCode()
            result = 31 * result + shareMessage.hashCode()
            return result
        }

        override fun toString(): String {
            return "ReferralSystem(title=" + title + ", description=" + description + ", promocode=" + promocode + ", shareMessage=" + shareMessage + ")"
        }
    }

    class OrdersSocketInfo(val hash: String, val url: String) {
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o == null || javaClass != o.javaClass) return false
            val that = o as OrdersSocketInfo
            return hash == that.hash && url == that.url
        }

        override fun hashCode(): Int {
            // For hash "a" and url "b", the result is 97 * 31 + 98 = 3105.
            var result = hash.hashCode()
            result = 31 * result + url.hashCode()
            return result
        }

        override fun toString(): String {
            return "OrdersSocketInfo(hash=" + hash + ", url=" + url + ")"
        }
    }

    /** The user's current delivery status (how long delivery takes now); the profile sets it when it carries one. */
    var deliveryStatus: DeliveryStatus? = null

    /**
     * Carries two nullable strings and keeps the default identity equals, so two DeliveryStatus
     * objects with the same text are not equal.
     */
    class DeliveryStatus(val duration: String?, val notFinishedTime: String?)
}
