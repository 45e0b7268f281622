// Stand-in for the Emoji library's iOS provider (the served versions don't fit the app, see BUILD-NOTES): common Unicode emoji as text.
package com.vanniktech.emoji.ios;

import com.vanniktech.emoji.EmojiProvider;

public class IosEmojiProvider implements EmojiProvider {
    // Smileys U+1F600..U+1F637, then gestures, hearts and a few others.
    private static final int[] EXTRA = {0x1F44D, 0x1F44E, 0x1F44B, 0x1F44F, 0x1F64F, 0x1F4AA, 0x2764,
            0x1F494, 0x1F525, 0x1F389, 0x1F339, 0x2B50, 0x1F381, 0x1F496, 0x1F648, 0x1F44C};

    @Override
    public String[] getEmojis() {
        String[] emojis = new String[0x38 + EXTRA.length];
        for (int i = 0; i < 0x38; i++) {
            emojis[i] = new String(Character.toChars(0x1F600 + i));
        }
        for (int i = 0; i < EXTRA.length; i++) {
            emojis[0x38 + i] = new String(Character.toChars(EXTRA[i]));
        }
        return emojis;
    }
}
