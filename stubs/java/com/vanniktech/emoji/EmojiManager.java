// Stand-in for the Emoji library's EmojiManager (the served versions don't fit the app, see BUILD-NOTES): holds the installed provider.
package com.vanniktech.emoji;

public final class EmojiManager {
    private static final EmojiManager INSTANCE = new EmojiManager();

    private EmojiProvider provider;

    private EmojiManager() {
    }

    public static EmojiManager getInstance() {
        return INSTANCE;
    }

    public static void install(EmojiProvider provider) {
        INSTANCE.provider = provider;
    }

    public void verifyInstalled() {
        if (provider == null) {
            throw new IllegalStateException("EmojiManager.install was not called");
        }
    }

    String[] getEmojis() {
        verifyInstalled();
        return provider.getEmojis();
    }
}
