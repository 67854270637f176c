package auth

import app.shop.User

/** Whether a user is logged in, and who. */
sealed class AuthState {
    /**
     * A single instance that carries no user.
     */
    object AuthStateLoggedOut : AuthState()

    /**
     * Equality follows user.
     */
    data class AuthStateLoggedIn(val user: User) : AuthState()
}
