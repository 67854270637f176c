package backend

import com.google.gson.JsonObject

/** What the backend stand-in keeps for the user of a phone, as a test reads it back. */
private fun user(server: BackendServer, phone: String) = server.users.getValue(BackendServer.normalizePhone(phone))

/** The messages of the user's support chat, oldest first. */
fun chatMessages(server: BackendServer, phone: String): List<JsonObject> = user(server, phone).messages

/** Support writes [text] in the user's chat, as an operator answers. */
fun supportWrites(server: BackendServer, phone: String, text: String) = server.addMessage(user(server, phone), text, false, null)

/** The push token the user's device last sent. */
fun pushToken(server: BackendServer, phone: String): String? = user(server, phone).pushToken

/** The user's bonus card, if they joined the bonus programme, and the name they gave. */
fun bonusCard(server: BackendServer, phone: String): JsonObject? = user(server, phone).bonusCard

/**
 * The name the user gave, as kept for the phone.
 */
fun userName(server: BackendServer, phone: String): String? = user(server, phone).name

/** The pushes the devices reported as received: message_id to user_id. */
fun pushesReceived(server: BackendServer): Map<String, String> = server.pushesReceived
