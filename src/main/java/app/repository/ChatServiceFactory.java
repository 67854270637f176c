package app.repository;

import ru.obterel.android.network.service.ChatService;

/**
 * Builds ChatRepositoryImpl from ChatService.
 */
public final class ChatServiceFactory implements m7.b_2<ChatRepositoryImpl> {
    private final D8.a_2<ChatService> chatServiceProvider;

    public ChatServiceFactory(D8.a_2<ChatService> chatServiceProvider) {
        this.chatServiceProvider = chatServiceProvider;
    }

    public static ChatServiceFactory create(D8.a_2<ChatService> chatServiceProvider) {
        return new ChatServiceFactory(chatServiceProvider);
    }

    public static ChatRepositoryImpl newInstance(ChatService chatService) {
        return new ChatRepositoryImpl(chatService);
    }

    @Override
    public ChatRepositoryImpl get() {
        // Resolves the provider on each call, so every get() constructs a new ChatRepositoryImpl.
        return newInstance(chatServiceProvider.get());
    }
}
