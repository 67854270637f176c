package store

/** In-memory store the app graph keeps for its lifetime. */
class CacheStore
