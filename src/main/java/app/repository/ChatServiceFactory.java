/*
 * Dagger factory for ChatRepositoryImpl. create stores the ChatService provider. Each get reads
 * one service from it and passes it to newInstance, which calls the constructor, so every get
 * returns a new repository object.
 */
package app.repository;

import ru.obterel.android.network.service.ChatService;

public final class ChatServiceFactory implements dagger.internal.Factory<ChatRepositoryImpl> {
    private final javax.inject.Provider<ChatService> chatServiceProvider;

    public ChatServiceFactory(javax.inject.Provider<ChatService> chatServiceProvider) {
        this.chatServiceProvider = chatServiceProvider;
    }

    public static ChatServiceFactory create(javax.inject.Provider<ChatService> chatServiceProvider) {
        return new ChatServiceFactory(chatServiceProvider);
    }

    public static ChatRepositoryImpl newInstance(ChatService chatService) {
        return new ChatRepositoryImpl(chatService);
    }

    @Override
    public ChatRepositoryImpl get() {
        return newInstance(chatServiceProvider.get());
    }
}
