package data.model

/**
 * A successful login or profile update: the token and the profile.
 */
data class AuthResponseDto(
    val token: String,
    val session: SessionDto
)
