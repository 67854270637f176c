package backend

/** The search requests the stand-in keeps for its users, newest first. */
fun searchHistory(server: BackendServer): List<String> = server.users.values.flatMap { it.searches }
