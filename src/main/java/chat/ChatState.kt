package chat

/**
 * The open support chat, kept in AppCache.rocketChat between launches.
 */
class ChatState
