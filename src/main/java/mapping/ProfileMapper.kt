package mapping

import app.catalog.RegistrationDraft
import app.shop.User

/** Turns the profile into an editable draft and the edited draft back into the profile to save. */
class ProfileMapper {
    fun toDraft(user: User): RegistrationDraft = RegistrationDraft(
        name = user.name,
        phone = user.phone,
        email = user.email,
        birthday = user.birthday,
        gender = user.sex,
        push = user.isSubscribed,
        newsletter = user.subscribedEmail,
    )

    /**
     * Positional arguments, so their order must match User's constructor. The last two are an
     * empty list and null, since the draft does not hold those fields.
     */
    fun toRequest(draft: RegistrationDraft): User = User(
        draft.name,
        draft.phone,
        draft.email,
        draft.gender,
        draft.birthday,
        draft.push,
        draft.newsletter,
        emptyList(),
        null,
    )
}
