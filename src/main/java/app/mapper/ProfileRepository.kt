package app.mapper

import app.shop.SendSms
import app.shop.Tag
import app.shop.User
import auth.LoginType
import dagger.Lazy
import data.model.SendSmsEntity
import data.model.SessionDto
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Maps the user's profile as the server gives it (and as AppCache keeps it) to the app's User, the
 * login types the server offers, and its answer to a request for a login code.
 */
class ProfileRepository(private val compensationMapper: Lazy<CompensationMapper>) {

    fun toUser(session: SessionDto, token: String?): User = User(
        session.name,
        session.phone,
        token,
        session.email,
        session.sex,
        session.birthdate?.let { SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).parse(it) },
        session.bonusCard?.let {
            // Fields the session does not carry are filled with false, 0, 0f or null.
            User.BonusCard(it.code, it.bonuses, it.status, it.percent, false, it.nextStatusSum, 0f, 0, null,
                it.currentSum, 0f, null, null)
        },
        session.subscribeSms,
        session.subscribeEmail,
        session.flags?.let {
            User.Flags(it.hasCurrentOrders, it.hasHistoryOrders, it.unratedOrder, it.hasBingo, it.disableChat,
                it.canChangeBirthday)
        },
        session.compensations?.let { compensationMapper.get().map(it) },
        session.cards.orEmpty().map { User.UserPaymentCard(it.id, it.mask, cardSystem(it.system), it.isDefault) },
        session.personalPromocodes.orEmpty().map { Tag(it) },
        session.referral?.let { User.ReferralSystem(it.title, it.description, it.promocode, it.shareMessage) },
        session.ordersSocket?.let { User.OrdersSocketInfo(it.hash, it.url) },
        session.bonusCardCodeUrl,
    )

    /** Types the app does not know are left out. */
    fun toLoginTypes(types: List<String>): List<LoginType> =
        types.mapNotNull { type -> LoginType.entries.firstOrNull { it.value == type } }

    /**
     * A missing wait counts as 0 seconds for both values.
     */
    fun toSendSms(entity: SendSmsEntity): SendSms = SendSms(entity.retryAfter ?: 0, entity.retrySeconds ?: 0)

    /**
     * Only lowercase "mir", "visa" and "master" are known. Anything else, or null, is UNDEFINED.
     */
    private fun cardSystem(system: String?): User.CardSystem = when (system) {
        "mir" -> User.CardSystem.MIR
        "visa" -> User.CardSystem.VISA
        "master" -> User.CardSystem.MASTER
        else -> User.CardSystem.UNDEFINED
    }
}
