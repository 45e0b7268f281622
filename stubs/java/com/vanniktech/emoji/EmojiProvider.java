// Stand-in for the Emoji library's provider type (the served versions don't fit the app, see BUILD-NOTES): hands out emoji characters.
package com.vanniktech.emoji;

public interface EmojiProvider {
    String[] getEmojis();
}
